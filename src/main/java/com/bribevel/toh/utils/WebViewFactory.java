/*
 * Sets up a WebView to fit pages to the screen width, with JavaScript and DOM storage on, zoom off
 * and passwords and form data not saved, then loads the URL.
 */
package com.bribevel.toh.utils;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewFactory {

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	public void init(WebView webView, String url) {
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSettings = webView.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setAllowFileAccess(true);
		// The settings are applied before loadUrl, so the first page load already uses them.
		webView.loadUrl(url);
	}

}
