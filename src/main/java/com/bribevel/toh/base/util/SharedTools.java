/*
 * Reads and writes typed settings in one private SharedPreferences file. The file is reached
 * through the application singleton, so callers need no Context.
 */
package com.bribevel.toh.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bribevel.toh.base.app.BaseApplication;
import com.bribevel.toh.base.common.GlobalData;

/** The app's settings, kept in the prefs file GlobalData.PREFERENCE_NAME ("zhongshan"). */
public class SharedTools {

	/**
	 * Depends on BaseApplication.getApplication() having been set in Application.onCreate; before
	 * that it is null.
	 */
	private static SharedPreferences prefs() {
		return BaseApplication.getApplication().getSharedPreferences(GlobalData.PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}

	public static int getValue(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public static boolean getValue(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static String getValue(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static void setValue(String key, int value) {
		// commit writes synchronously and reports success as a boolean, which these setters do not
		// return.
		prefs().edit().putInt(key, value).commit();
	}

	public static void setValue(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}

	public static void setValue(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}
}
