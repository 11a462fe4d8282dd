package com.bribevel.toh.base.util;

import android.util.Log;

import com.bribevel.toh.util.LogUtils;

/**
 * Log lines under the tag "TAG"; i(String) is {@link LogUtils#i(String)}. A null message (as
 * e.getMessage() gives) is written as "null".
 */
public class LogUtil extends LogUtils {

	public static void d(String message) {
		Log.d("TAG", String.valueOf(message));
	}

	public static void e(String message) {
		Log.e("TAG", String.valueOf(message));
	}
}
