/*
 * Hosts a title-less screen whose content is a ViewGaoSuLuKuang, added into the home_view
 * container, after which the view is asked to load its data.
 */
package com.talvirio.android.hightway.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.talvirio.android.hightway.R;
import com.talvirio.android.hightway.widget.ViewGaoSuLuKuang;

/** 高速路况首页：按片区的高速列表 */
public class ActivityHome extends Activity {
	private ViewGaoSuLuKuang viewGaoSuLuKuang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, otherwise Android throws at
		// runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_hightway_home_lib);
		// The empty braces create an anonymous subclass of ViewGaoSuLuKuang.
		viewGaoSuLuKuang = new ViewGaoSuLuKuang(this) {
		};
		((ViewGroup) findViewById(R.id.home_view)).addView(viewGaoSuLuKuang);
		viewGaoSuLuKuang.loadSoapData();
	}
}
