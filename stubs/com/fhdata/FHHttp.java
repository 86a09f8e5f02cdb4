// Replacement for the FH data client's HTTP part: GET requests with the uid and the given parameters.
package com.fhdata;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class FHHttp {

	static String get(String url, String... params) throws IOException {
		url += "?uid=" + URLEncoder.encode(PhoneData.uid, "UTF-8");
		for (int i = 0; i < params.length; i += 2) {
			url += "&" + params[i] + "=" + URLEncoder.encode(params[i + 1], "UTF-8");
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			return new String(connection.getInputStream().readAllBytes(), "UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	public static void synFee(final String url, final String feetype, final String feeid) {
		new Thread(new Runnable() {
			public void run() {
				try {
					get(url, "feetype", feetype, "feeid", feeid);
				} catch (IOException e) {
					System.out.println("synFee failed: " + e);
				}
			}
		}).start();
	}
}
