/*
 * Writes info logs under the tag "TAG", but only while isDebug is true.
 */
package com.bribevel.toh.util;

import android.util.Log;

public class LogUtils {
	
	static boolean isDebug = true;
	public static final void i(String message) {
		if (isDebug)
			Log.i("TAG", message);
	}
}
