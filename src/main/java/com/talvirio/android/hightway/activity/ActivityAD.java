/*
 * Shows an ad detail screen: the DESCRIPTION extra appears as text, and when the IMAGEURL extra is
 * an http(s) address, the image is fetched through ImageDownloader and shown in the image view.
 */
package com.talvirio.android.hightway.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.android.hightway.R;
import com.talvirio.android.hightway.util.ImageDownloader;

/** 广告详情：图片与说明 */
public class ActivityAD extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad_layout_lib);
		((TextView) findViewById(R.id.tv_decription)).setText(getIntent()
				.getStringExtra("DESCRIPTION"));
		final ImageView image = (ImageView) findViewById(R.id.imageview);
		String url = getIntent().getStringExtra("IMAGEURL");
		// Null or non-http URLs are skipped and the layout's default image stays;
		// startsWith("http") also accepts https addresses.
		if (url != null && url.startsWith("http")) {
			new ImageDownloader().loadDrawable(url,
					new ImageDownloader.ImageCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable) {
							// A null drawable from the loader leaves whatever image is currently
							// shown.
							if (imageDrawable != null) {
								image.setImageDrawable(imageDrawable);
							}
						}
					}, 0);
		}
	}
}
