/*
 * Static shortcut that passes the activity and text field straight to SystemUtil.closeSoftKeyboard
 * and adds no logic of its own.
 */
package com.bribevel.toh.common;

import android.app.Activity;
import android.widget.EditText;

import com.bribevel.toh.base.util.SystemUtil;

public class CommonClass {

	public static void closeSoftKeyboard(Activity activity, EditText editText) {
		SystemUtil.closeSoftKeyboard(activity, editText);
	}
}
