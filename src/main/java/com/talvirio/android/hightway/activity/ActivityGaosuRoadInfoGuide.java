/*
 * Displays the highway traffic guide layout and closes the screen when the tvTip view is tapped.
 */
package com.talvirio.android.hightway.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talvirio.android.hightway.R;

/** 高速路况使用指南，点击任意处返回 */
public class ActivityGaosuRoadInfoGuide extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gaosu_guide_lib);
		findViewById(R.id.tvTip).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish pops this screen, returning the user to the previous one on the back
				// stack.
				finish();
			}
		});
	}
}
