/*
 * Forwards a short-toast request to ToastUtil.toastShort, passing the same context and message
 * unchanged.
 */
package com.bribevel.toh.util;

import android.content.Context;

public class ToastUtils {

	public static void showShort(Context context, String message) {
		ToastUtil.toastShort(context, message);
	}
}
