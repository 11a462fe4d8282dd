/*
 * Shows a fixed mobile Weibo profile page in a WebView set up by WebViewFactory, and lets that
 * page's JavaScript read the app version. The page is loaded in init and again on every onResume.
 * Because onResume also runs right after onCreate, the first showing loads it twice. onDestroy
 * releases the WebView.
 */
package com.bribevel.toh;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bribevel.toh.base.App;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.utils.WebViewFactory;

public class WeiboActivity extends BaseTitleActivity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weibo);
		init();
	}

	protected void init() {
		setTitle("微博");
		webView = (WebView) findViewById(R.id.wbWeibo);
		// Registered before any load, so scripts on the page can call hostService.getVersion().
		webView.addJavascriptInterface(new MoreJavascriptInterface(), "hostService");
		String url = "http://m.weibo.cn/u/0000000000";
		new WebViewFactory().init(webView, url);
	}
	
	@Override
	protected void onResume() {
		String url = "http://m.weibo.cn/u/0000000000";
		new WebViewFactory().init(webView, url);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.removeAllViews();
		webView.destroy();
	}

	/**
	 * Exposed to the page's JavaScript as "hostService".
	 */
	private class MoreJavascriptInterface {
		/**
		 * On API 17 and above, only methods with this annotation can be called from JavaScript.
		 */
		@JavascriptInterface()
		public String getVersion(){
			return App.getVersionName();
		}
	}
}
