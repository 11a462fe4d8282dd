package com.bribevel.toh;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

public class AboutActivity extends Activity {
	ImageButton ibBack;
	ImageButton imgDownLoad;
	TextView tvTitle;
	TextView tvTitle1;
	WebView webTermView;
	private TextView tv;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);	
		// The back button id is taken from the R class of com.talvirio.android.hightway, not
		// from this package's R.
		ibBack=(ImageButton) findViewById(com.talvirio.android.hightway.R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		tvTitle=(TextView)findViewById(R.id.tvTitle);
		tvTitle1=(TextView)findViewById(R.id.tvTitle1);
		tvTitle.setText("关于我们");
		try {
			// Looks up the hard-coded package "com.bribevel.toh". If that lookup fails, the stack trace
			// is printed and tvTitle1 keeps its layout text.
			tvTitle1.setText("当前版本: v"
					+ getApplication().getPackageManager().getPackageInfo(
							"com.bribevel.toh", 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		tv = (TextView) findViewById(R.id.tv_which_version);
		try {
			// This lookup uses getPackageName(), so it always follows the running package.
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			tv.setText("畅行助手 " + pi.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
	}
}
