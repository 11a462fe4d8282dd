/*
 * Builds a top bar in code from the inflation constructor: a back button at the left edge, centred
 * vertically, and a white 18sp title centred in the bar.
 */
package com.zenrivia.carservice.common.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A screen's top bar: a back button that closes the screen, and a title in the middle. */
public class TopBarLayout extends FrameLayout {
	private final TextView title;

	public TopBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFF1E6FD9);
		Button back = new Button(context);
		back.setText("返回");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button finishes the screen only when the view's own context is an Activity.
				// If the context is a wrapper around one, such as a ContextThemeWrapper, the click
				// does nothing.
				if (getContext() instanceof Activity) {
					((Activity) getContext()).finish();
				}
			}
		});
		addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.LEFT | Gravity.CENTER_VERTICAL));
		title = new TextView(context);
		title.setTextColor(0xFFFFFFFF);
		title.setTextSize(18);
		addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	/**
	 * Changes only the title text; the back button's label stays fixed.
	 */
	public void setTitle(String text) {
		title.setText(text);
	}
}
