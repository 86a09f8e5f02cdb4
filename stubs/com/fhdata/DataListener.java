// Replacement for the FH data client: answer of a request to the game server.
package com.fhdata;

import com.alibaba.fastjson.JSONObject;

public interface DataListener {
	void onSuccess(JSONObject result);

	void onFail(String error);
}
