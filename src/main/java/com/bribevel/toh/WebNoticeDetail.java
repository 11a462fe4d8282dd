/*
 * Loads a notice page given by the "url" extra into a WebView, with a progress dialog and an
 * 8-second load timeout. Each page start arms a new Timer whose task posts message 1 to mHandler.
 * If the page is still below 100% progress when that message is handled, the handler calls the
 * client's onReceivedError, which closes the dialog and loads a bundled error page. Page finish,
 * page error and onDestroy each cancel the timer. A URL that is not http or https shows a toast
 * and closes the screen.
 */
package com.bribevel.toh;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 通知公告详细页面
 *
 */
public class WebNoticeDetail extends BaseTitleActivity {
	WebView webView;
	/** 页面加载超时定时器 */
	Timer timer;
	/** 超时时间按毫秒计算 */
	private long timeout = 8000;
	private String url;
	private int type;
	WebViewClient webViewClient;
	/**
	 * Built on the main thread during construction, so handleMessage runs where the WebView may be
	 * touched.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// a page still under 100% progress is treated as failed.
				if (webView.getProgress() < 100) {
					// A fixed error code of 1 and an empty description are passed, together with
					// the url field.
					webViewClient.onReceivedError(webView, 1, "", url);
				}
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webnoticedetail);
		   // Exceptions thrown by init are caught and ignored, so the screen stays open.
		   try {
	            init();
	        } catch (Exception ex) {

	        }
	}

	protected void init() {
		webView = (WebView) findViewById(R.id.webview);
		DialogHelper.showProgressDialog(webView.getContext(), "页面加载中...");
		setTitle("通知公告");
		url = getIntent().getStringExtra("url");
		if (!TextUtils.isEmpty(url)) {
			Log.i("URL", url + "");
			webViewClient = new WebViewClient() {

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);

					// Cancelling the previous timer keeps redirects from leaving several timeouts
					// pending.
					if (timer != null) {
						timer.cancel();
					}
					final Timer pageTimer = new Timer();
					timer = pageTimer;
					TimerTask tt = new TimerTask() {

						@Override
						public void run() {
							// Runs once after timeout ms; the progress is tested where message 1 is handled.
							Message msg = new Message();
							msg.what = 1;
							mHandler.sendMessage(msg);
							pageTimer.cancel();
							pageTimer.purge();
						}
					};
					// The first run comes timeout ms after the page starts; e.g. 8000 gives about
					// 8 s. The 1 ms period never repeats, because run cancels pageTimer.
					pageTimer.schedule(tt, timeout, 1);
				}

				@Override
				public void onPageFinished(WebView view, String url) {

					super.onPageFinished(view, url);
					DialogHelper.closeProgressDialog();
					timer.cancel();
					timer.purge();
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description, failingUrl);
					DialogHelper.closeProgressDialog();
					// Loading the error asset starts a new page, so onPageStarted arms a fresh
					// timer for it.
					view.loadUrl("file:///android_asset/error.htm");
					timer.cancel();
					timer.purge();
				}
				
				
			};

			// URLUtil.isNetworkUrl accepts only http and https addresses.
			if (url != null && URLUtil.isNetworkUrl(url)) {
				webView.setWebViewClient(webViewClient);
				webView.loadUrl(url);
			} else {
				Toast.makeText(context, "公告详情查询失败，请检查网络.", Toast.LENGTH_LONG).show();
				DialogHelper.closeProgressDialog();
				finish();
			}
		} else {
			// A missing or empty url only closes the dialog and leaves the page blank.
			DialogHelper.closeProgressDialog();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is still null if no page ever started.
		if (timer != null) {
			timer.cancel();
		}
		webView.removeAllViews();
		webView.destroy();
	}
}
