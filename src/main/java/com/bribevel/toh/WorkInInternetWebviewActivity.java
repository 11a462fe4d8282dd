/*
 * Shows one web page in a WebView, using the title and address from the starting intent;
 * WebViewFactory sets up the view and loads the address.
 */
package com.bribevel.toh;

import android.os.Bundle;
import android.webkit.WebView;

import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.utils.WebViewFactory;

/**
 * 网上办事网页：打开者以 "url" 与 "title" 给出网址与标题
 */
public class WorkInInternetWebviewActivity extends BaseTitleActivity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_in_internet_webview);
		setTitle(getIntent().getStringExtra("title"));
		webView = (WebView) findViewById(R.id.wvWork);
		new WebViewFactory().init(webView, getIntent().getStringExtra("url"));
	}
}
