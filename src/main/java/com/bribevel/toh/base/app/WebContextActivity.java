package com.bribevel.toh.base.app;

import android.os.Bundle;

import com.bribevel.toh.WebNoticeDetail;

/**
 * Shows the page at {@link #url} under the title {@link #title}; callers set both before starting
 * it. The loading, timeout and error page are those of the notice page.
 */
public class WebContextActivity extends WebNoticeDetail {
	public static String title;
	public static String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("url", url);
		super.onCreate(savedInstanceState);
		setTitle(title);
	}
}
