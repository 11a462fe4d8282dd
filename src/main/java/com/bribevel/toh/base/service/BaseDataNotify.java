package com.bribevel.toh.base.service;

import android.app.Activity;
import android.content.Context;

/** Receives the text of a reply and shows it; CommonHttpAsyncTask hands it on. */
public class BaseDataNotify {
	/** Handed on in place of a reply when a request gets none. */
	public static final String NO_DATE = "no_data";

	protected Context context;
	protected Activity activity;

	public BaseDataNotify(Context context) {
		this.context = context;
		if (context instanceof Activity) {
			this.activity = (Activity) context;
		}
	}

	public void notifyDataChange(String data) {
	}
}
