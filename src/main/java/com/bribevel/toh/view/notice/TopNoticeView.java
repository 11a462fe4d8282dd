/*
 * Fills the activity's top notice bar with one notice's time and title, and makes the ll1
 * container open WebNoticeDetail with that notice's url.
 */
package com.bribevel.toh.view.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.WebNoticeDetail;
import com.bribevel.toh.model.notice.Notice;

public class TopNoticeView {

	private Activity activity;
	private TextView txtNoticeTime, txtNoticeContext;
	private LinearLayout ll1;

	public TopNoticeView(Context context) {
		this.activity = (Activity) context;
	}

	public void showTopNotice(final Notice notice) {
		ll1 = (LinearLayout) activity.findViewById(R.id.ll1);
		txtNoticeTime = (TextView) activity.findViewById(R.id.txtNoticeTime);
		txtNoticeContext = (TextView) activity.findViewById(R.id.txtNoticeContext);

		// An empty time or title leaves the view's current text in place instead of clearing it.
		if (txtNoticeTime != null && !TextUtils.isEmpty(notice.getNoticeTime())) {
			txtNoticeTime.setText(notice.getNoticeTime());
		}

		if (txtNoticeContext != null && !TextUtils.isEmpty(notice.getNoticeTitle())) {
			txtNoticeContext.setText(notice.getNoticeTitle());
		}

		// Unlike the text views, ll1 is not null-checked, so the layout must contain it. Each call
		// replaces the listener, so a click opens the url of the notice from the latest call.
		ll1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity, WebNoticeDetail.class);
				intent.putExtra("url", notice.getUrl());
				activity.startActivity(intent);
			}
		});
	}
}
