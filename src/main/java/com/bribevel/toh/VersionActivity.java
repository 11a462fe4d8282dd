/*
 * Shows the installed version, fetches the latest release notes from a server, and offers a manual
 * update check. onCreate binds the views, then loadData reads the active network once and, if one
 * is available, sends a Volley GET request whose JSON reply fills the notes text. setListener then
 * wires the check button. The network info saved by loadData is reused by the button, so the
 * button's connectivity test reflects the state when the screen was created, not when it is
 * tapped.
 */
package com.bribevel.toh;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bribevel.toh.activity.notice.AppUpdataFromMoreNotice;
import com.bribevel.toh.activity.notice.AppUpdataNotice;
import com.bribevel.toh.base.http.ServerUrl;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionActivity extends BaseTitleActivity {
	private TextView tv_which_version;
	private TextView tv_content_title;
	private TextView tv_content;
	private Button btnCheck;
	private NetworkInfo info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_versioninfo);
		setTitle("版本信息");
		initView();
		loadData();
		setListener();
	}

	private void setListener() {
		btnCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tests the network info saved in loadData, not the current state.
				if (info != null && info.isAvailable()) {
					try {
						AppUpdataFromMoreNotice updata = new AppUpdataFromMoreNotice(VersionActivity.this);
						// The check is given AppUpdataNotice.appUpdataResult, a static value held
						// by that class; any exception is only printed.
						updata.update(AppUpdataNotice.appUpdataResult);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(VersionActivity.this, "无网络连接", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void loadData() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when no network is active, which both checks treat as offline.
		info = connectivityManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			try {
				getVersionInfo();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, "无网络连接", Toast.LENGTH_SHORT).show();
		}
	}

	private void getVersionInfo() {
		// 1.获得RequestQueue对象
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		// 2.获得Jsonobjectrequest参数
		String JSONDataUrl = "https://api.transit.example:10009//api/v1/appversion/fetchAndroidVersion";
		/**
		 * 第一个参数： Http请求的类型 Method.GET GET请求 Method.POST POST请求 第二个参数：URl地址
		 * 第三个参数：传递的JSONObject对象，如果我们是GET请求，那么我们传递的是null 第四个参数：获得数据正确时的回调接口
		 * 第五个参数：当没有获得数据时是的调回接口
		 */
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, ServerUrl.resolve(JSONDataUrl), null,
				new Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// Only the first element of the "data" array is read; a missing key or
							// an empty array throws JSONException, which is printed, and the text
							// stays unset.
							String version=response.getJSONArray("data").getJSONObject(0).getString("version");
							String des=response.getJSONArray("data").getJSONObject(0).getString("des");
							tv_content_title.setText("中山交通更新内容：");
							
							StringBuffer buffer=new StringBuffer("");
							// Splits the description on the ideographic full stop and puts each
							// piece on its own line; e.g. "A。B。" becomes "A\nB\n", since split
							// drops the trailing empty piece.
							String[] s=des.split("。");
							for (int i = 0; i < s.length; i++) {
								buffer.append(s[i]+"\n");
							}
							tv_content.setText(buffer);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A failed request is only printed; the notes area stays empty.
						System.out.println("sorry,Error");
					}
				});
		// 3.将JsonObjectRequest对象放到RequestQueue中..
		requestQueue.add(jsonObjectRequest);
	}

	private void initView() {
		tv_which_version = (TextView) findViewById(R.id.tv_which_version);
		tv_content_title = (TextView) findViewById(R.id.tv_content_title);
		tv_content = (TextView) findViewById(R.id.tv_content);
		btnCheck = (Button) findViewById(R.id.btn_check);
		try {
			// Reads versionName for this app's own package; a flags value of 0 asks for no extra
			// package data.
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			tv_which_version.setText("中山交通 V" + pi.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
