// Replacement for the FH data client: keeps the game server's URL, the device uid (made once, kept
// in SharedPreferences) and the game version, and reads the server's switches on a background thread.
package com.fhdata;

import android.app.Activity;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

public class FHUnit {
	private static String baseUrl;

	public static void init(Activity activity, String url) {
		baseUrl = url;
		SharedPreferences prefs = activity.getSharedPreferences("fhdata", Activity.MODE_PRIVATE);
		if (!prefs.contains("uid")) {
			prefs.edit().putString("uid", UUID.randomUUID().toString()).commit();
		}
		PhoneData.uid = prefs.getString("uid", null);
		try {
			PhoneData.gameVer = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static void getCS(final String gameVer, final DataListener listener) {
		new Thread(new Runnable() {
			public void run() {
				JSONObject cs;
				try {
					cs = JSON.parseObject(FHHttp.get(baseUrl + "/user/getCS.do", "gameVer", gameVer));
				} catch (Exception e) {
					listener.onFail(e.getMessage());
					return;
				}
				listener.onSuccess(cs);
			}
		}).start();
	}
}
