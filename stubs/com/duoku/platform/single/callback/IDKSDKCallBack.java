// Stand-in for the Baidu DK SDK's callback: the SDK answers with a JSON text.
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
	void onResponse(String response);
}
