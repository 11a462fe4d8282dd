/*
 * Keeps one shared progress dialog tied to the last Context passed in. getInstance reuses it while
 * the same Context object is passed and otherwise replaces it with a new instance and a new
 * dialog.
 */
package com.talvirio.android.hightway.util;

import android.app.ProgressDialog;
import android.content.Context;

/** 模块共用的进度框 */
public class UtilProgress {
	private static UtilProgress instance;
	private ProgressDialog dialog;
	private Context context;

	private UtilProgress(Context context) {
		this.context = context;
		dialog = new ProgressDialog(context);
	}

	public static synchronized UtilProgress getInstance(Context context) {
		// Compares the contexts by reference, so a different Activity, even of the same class,
		// gets a new dialog.
		if (instance == null || instance.context != context) {
			instance = new UtilProgress(context);
		}
		return instance;
	}

	public void dismissProgressDialog() {
		// Does nothing when the dialog is not showing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
