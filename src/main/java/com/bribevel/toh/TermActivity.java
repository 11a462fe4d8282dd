/*
 * Shows the service terms in a WebView and wires a back button that closes the screen. The layout
 * and page load only when the launching intent carries a non-null "tag" string extra. Any
 * exception during setup is reported with a toast holding its message.
 */
package com.bribevel.toh;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import com.bribevel.toh.base.app.BaseActivity;
import com.bribevel.toh.base.util.DialogHelper;

/**
 * 服务条款界面
 */
public class TermActivity extends BaseActivity {

	// 控件类定义
	Button btnAccept;
	Button btnNoAccept;
	ImageButton ibBack;
	WebView webTermView;

	// 配置变量定义
	SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			sp = getSharedPreferences("config", MODE_PRIVATE);
			if (sp != null) {
				// 判断是否为点击跳转
				Bundle bundle = getIntent().getExtras();
				if (bundle != null && bundle.getString("tag") != null) {
					setContentView(R.layout.activity_term);
					setTitle("服务条款");
					ibBack = (ImageButton) findViewById(com.talvirio.android.hightway.R.id.ibBack);
					ibBack.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					});
					getTerm();
				}
			} else
				getTerm();

		} catch (Exception e) {
			DialogHelper.showTost(this, "加载服务条款异常:" + e.getMessage());
		}
	}

	// 获取服务条款
	public void getTerm() {
		// The layout must already be set, since webView1 is looked up in the current content view.
		webTermView = (WebView) findViewById(R.id.webView1);
		webTermView.loadUrl("https://service.example:10009//serviceProtocol.html");
	}
}
