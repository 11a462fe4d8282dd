package com.bribevel.toh.base.app;

import android.app.Activity;
import android.widget.TextView;

import com.bribevel.toh.R;

/** Activity 基类: the title shows in the layout's title bar (tvTitle) where it has one. */
public class BaseActivity extends Activity {

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		if (tvTitle != null) {
			tvTitle.setText(title);
		}
	}
}
