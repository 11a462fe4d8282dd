package com.bribevel.toh.base.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import com.bribevel.toh.base.http.ServerUrl;

/** Blocking requests; call them off the main thread. */
public class HttpUtil {

	/** The body of a GET of the url, or null when the request fails. */
	public static String getJSONData(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(ServerUrl.resolve(url)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return Stream2String.convertStreamToString(conn.getInputStream());
		} catch (IOException e) {
			LogUtil.e(e.getMessage());
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
