/*
 * Shows a toast in one call from either a string or a string resource id, with a long or short
 * duration. The class extends Toast so that makeText and the LENGTH constants can be used
 * unqualified; the static helpers never use its constructor.
 */
package com.bribevel.toh.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil extends Toast {

	public ToastUtil(Context context) {
		super(context);
	}

	public static void toastLong(Context context, int stringRecId) {
		makeText(context, context.getString(stringRecId), LENGTH_LONG).show();
	}

	public static void toastLong(Context context, String message) {
		makeText(context, message, LENGTH_LONG).show();
	}
	
	public static void toastShort(Context context, String message) {
		makeText(context, message, LENGTH_SHORT).show();
	}

	public static void toastShort(Context context, int stringRecId) {
		makeText(context, context.getString(stringRecId), LENGTH_SHORT).show();
	}
}
