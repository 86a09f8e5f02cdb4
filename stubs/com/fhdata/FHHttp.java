// Replacement for the FH data client's HTTP part: GET requests with the uid and the given parameters.
package com.fhdata;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class FHHttp {

	static String get(String url, String... params) throws IOException {
		StringBuilder query = new StringBuilder(url).append("?uid=").append(URLEncoder.encode(PhoneData.uid, "UTF-8"));
		for (int i = 0; i < params.length; i += 2) {
			query.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(query.toString()).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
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
