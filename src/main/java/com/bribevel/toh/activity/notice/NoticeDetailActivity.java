/*
 * Shows one notice, passed in through the launching Intent, as its time, title and content in
 * three text views.
 */
package com.bribevel.toh.activity.notice;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.model.notice.Notice;

public class NoticeDetailActivity extends Activity {

	private TextView txtNoticeTitle;
	private TextView txtNoticeTime;
	private TextView txtNoticeContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detail);

		// Needs an extra named "NOTICE" holding a Notice. With no extras at all, getExtras()
		// returns null and this line throws.
		Notice notice = (Notice) this.getIntent().getExtras().get("NOTICE");
		showNoticeDetail(notice);
	}

	private void showNoticeDetail(Notice notice) {
		txtNoticeTime = (TextView) this.findViewById(R.id.txtNoticeTime);
		txtNoticeTitle = (TextView) this.findViewById(R.id.txtNoticeTitle);
		txtNoticeContext = (TextView) this.findViewById(R.id.txtNoticeContext);

		txtNoticeTime.setText(notice.getNoticeTime());
		txtNoticeTitle.setText(notice.getNoticeTitle());
		txtNoticeContext.setText(notice.getNoticeContext());
	}

}
