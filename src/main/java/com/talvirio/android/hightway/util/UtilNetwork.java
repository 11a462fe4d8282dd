/*
 * Sends a JSON body by HTTP POST on a new thread per request and reports either the response text
 * or an error string to an OnReceive listener. request resolves the URL through ServerUrl and
 * hands it to post, which does the blocking exchange with fixed 15-second connect and read
 * timeouts. The listener is called on that worker thread, not on the main thread, so callers must
 * switch threads before touching views.
 */
package com.talvirio.android.hightway.util;

import com.bribevel.toh.base.http.ServerUrl;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/** 以 JSON 为请求体的 POST，在后台线程中执行并回调 */
public class UtilNetwork {
	private static final int TIMEOUT = 15000;
	private static UtilNetwork instance;

	public interface OnReceive {
		void onSuccess(String response);

		void onFail(String error);
	}

	public static synchronized UtilNetwork getInstance() {
		if (instance == null) {
			instance = new UtilNetwork();
		}
		return instance;
	}

	public void request(final String url, final JSONObject body,
			final OnReceive onReceive) {
		new Thread() {
			@Override
			public void run() {
				String response;
				try {
					response = post(ServerUrl.resolve(url), body.toString());
				} catch (Exception e) {
					// Any exception becomes onFail with its text, including a null body, an
					// unreachable host or a non-200 status. The return keeps onSuccess from also
					// running.
					onReceive.onFail(String.valueOf(e));
					return;
				}
				onReceive.onSuccess(response);
			}
		}.start();
	}

	private static String post(String url, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type",
					"application/json;charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Only 200 counts as success, so 201 or 204 fail with a message such as "HTTP 204".
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// Reads until read returns -1. With a non-empty buffer, read blocks rather than
				// returning 0, so the > 0 test ends only at end of stream.
				for (int n; (n = in.read(buffer)) > 0;) {
					bytes.write(buffer, 0, n);
				}
				return bytes.toString("UTF-8");
			} finally {
				in.close();
			}
		} finally {
			// The outer finally disconnects on success and after every exception, including the
			// status check above.
			connection.disconnect();
		}
	}
}
