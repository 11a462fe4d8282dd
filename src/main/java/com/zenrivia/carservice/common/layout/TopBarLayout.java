package com.zenrivia.carservice.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Temporary: a bar with a title. */
public class TopBarLayout extends LinearLayout {
	private final TextView title;

	public TopBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		title = new TextView(context);
		addView(title);
	}

	public void setTitle(String text) {
		title.setText(text);
	}
}
