package com.bribevel.toh.base.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.bribevel.toh.util.ToastUtil;

/** One progress dialog at a time, and short toasts. */
public class DialogHelper {
	private static ProgressDialog progressDialog;

	public static void showProgressDialog(Context context, String message) {
		showProgressDialog(context, message, false);
	}

	/** Replaces the dialog that is open, if any. */
	public static void showProgressDialog(Context context, String message, boolean cancelable) {
		closeProgressDialog();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	/** Does nothing when no dialog is open. */
	public static void closeProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				try {
					progressDialog.dismiss();
				} catch (IllegalArgumentException e) {
					// its activity has already gone
				}
			}
			progressDialog = null;
		}
	}

	public static void showTost(Context context, String message) {
		ToastUtil.toastShort(context, message);
	}
}
