package com.bribevel.toh.base.widget.toolbar;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevel.toh.R;

/**
 * A screen with the title bar of layout view_titlebar: once the subclass sets its layout, ibBack
 * closes the screen (unless the subclass sets its own listener) and setTitle(String) writes
 * tvTitle.
 */
public class BaseTitleActivity extends FragmentActivity {
	protected Context context = this;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		View back = findViewById(R.id.ibBack);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	/** Shows the title in tvTitle, or as the window title when the layout has no tvTitle. */
	public void setTitle(String title) {
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		if (tvTitle != null) {
			tvTitle.setText(title);
		} else {
			super.setTitle(title);
		}
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showText(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}
}
