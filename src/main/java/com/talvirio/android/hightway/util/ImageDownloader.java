/*
 * Downloads an image on a new thread per call, then posts the resulting Drawable, or null on
 * failure, to the main looper for the callback.
 */
package com.talvirio.android.hightway.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bribevel.toh.base.http.ServerUrl;

import java.io.InputStream;
import java.net.URL;

/** 在后台线程下载图片，在主线程回调（失败时为 null） */
public class ImageDownloader {

	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable);
	}

	/** 第三个参数为调用方的重试/优先级编号，这里不区分 */
	public void loadDrawable(final String imageUrl,
			final ImageCallback callback, int flag) {
		// The handler is bound to the main looper rather than the caller's thread, so the callback
		// runs on the main thread wherever loadDrawable is called from.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				// Any failure, such as a malformed URL, a network error or undecodable data,
				// leaves drawable null, and the callback still runs with that null.
				Drawable drawable = null;
				try {
					InputStream in = new URL(ServerUrl.resolve(imageUrl))
							.openStream();
					drawable = Drawable.createFromStream(in, imageUrl);
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Drawable result = drawable;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.imageLoaded(result);
					}
				});
			}
		}.start();
	}
}
