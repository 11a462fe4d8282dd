/*
 * Converts dip to pixels by the screen density, rounding half up: 10 dip at density 1.5 gives 10 ×
 * 1.5 + 0.5 = 15.5, cast to 15.
 */
package com.talvirio.android.hightway.util;

import android.content.Context;

public class ScreenUtil {
	public static int dip2px(Context context, int dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}
}
