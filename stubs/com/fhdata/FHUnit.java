// Replacement for the FH data client: keeps the game server's URL, the device uid and the game
// version, and reads the game server's switches on a background thread.
package com.fhdata;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

public class FHUnit {
	private static String baseUrl;

	public static void init(Activity activity, String url) {
		baseUrl = url;
		SharedPreferences prefs = activity.getSharedPreferences("fhdata", Activity.MODE_PRIVATE);
		String uid = prefs.getString("uid", null);
		if (uid == null) {
			uid = UUID.randomUUID().toString();
			prefs.edit().putString("uid", uid).commit();
		}
		PhoneData.uid = uid;
		try {
			PhoneData.gameVer = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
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
