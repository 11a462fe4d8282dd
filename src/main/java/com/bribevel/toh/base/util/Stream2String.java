package com.bribevel.toh.base.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Stream2String {

	/** Reads the stream to its end (or to a read error) and closes it; the bytes are read as UTF-8. */
	public static String convertStreamToString(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} catch (IOException e) {
			LogUtil.e(e.getMessage());
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
