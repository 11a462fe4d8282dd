package com.bribevel.toh.base.util;

import android.content.Context;
import android.os.AsyncTask;

import com.bribevel.toh.base.service.BaseDataNotify;

/**
 * GETs a url behind a progress dialog and hands the body to the notify on the main thread;
 * without a reply it hands on BaseDataNotify.NO_DATE.
 */
public class CommonHttpAsyncTask extends AsyncTask<String, Void, String> {
	private final Context context;
	private final BaseDataNotify notify;
	private final String progressMsg;

	public CommonHttpAsyncTask(Context context, BaseDataNotify notify, String progressMsg) {
		this.context = context;
		this.notify = notify;
		this.progressMsg = progressMsg;
	}

	@Override
	protected void onPreExecute() {
		DialogHelper.showProgressDialog(context, progressMsg);
	}

	@Override
	protected String doInBackground(String... urls) {
		return HttpUtil.getJSONData(urls[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		DialogHelper.closeProgressDialog();
		notify.notifyDataChange(result == null ? BaseDataNotify.NO_DATE : result);
	}
}
