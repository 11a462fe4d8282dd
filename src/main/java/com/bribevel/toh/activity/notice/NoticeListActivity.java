/*
 * Shows a spinner, requests the first page of 10 notices with Ion, hands the raw response text to
 * NoticeListNotify, and then closes the spinner.
 */
package com.bribevel.toh.activity.notice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bribevel.toh.R;
import com.bribevel.toh.base.http.ServerUrl;
import com.bribevel.toh.base.common.ServiceURL;
import com.bribevel.toh.service.notice.NoticeListNotify;

public class NoticeListActivity extends Activity {

	private ProgressDialog mDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_list);

		mDialog = new ProgressDialog(this);
		mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mDialog.setMessage(ServiceURL.QUERY_TIPS);
		mDialog.setIndeterminate(false);
		// The spinner can be cancelled by the user, but the request keeps running and still
		// reaches the callback.
		mDialog.setCancelable(true);

		final NoticeListNotify noticeList = new NoticeListNotify(this);

		String url = String
				.format("https://transit-api.example:10009//api/v1/news/fetchNotice?pageIndex=%s&pageSize=%s",
						"1", "10");
		mDialog.show();
		Ion.with(this).load(ServerUrl.resolve(url)).asString()
				.setCallback(new FutureCallback<String>() {
					@Override
					public void onCompleted(Exception e, String result) {
						// The exception is not checked, so the notifier gets result on failure
						// too, where it is null. The spinner is closed in both cases.
						noticeList.notifyDataChange(result);
						mDialog.cancel();
					}
				});
	}
}
