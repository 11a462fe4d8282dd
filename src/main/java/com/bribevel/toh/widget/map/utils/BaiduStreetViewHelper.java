/*
 * Builds a street-view panorama for a coordinate and shows it in a plain titled dialog, returning
 * the dialog so callers can dismiss it.
 */
package com.bribevel.toh.widget.map.utils;

import android.app.Dialog;
import android.content.Context;

import com.baidu.lbsapi.panoramaview.PanoramaView;

/**
 * 百度街景
 */
public class BaiduStreetViewHelper {

	/**
	 * 弹出指定位置的街景
	 */
	public static Dialog show(Context context, double lon, double lat) {
		PanoramaView panoramaView = new PanoramaView(context, null);
		// setPanorama receives longitude first, matching this method's (lon, lat) parameter order.
		panoramaView.setPanorama(lon, lat);
		Dialog dialog = new Dialog(context);
		dialog.setTitle("街景");
		dialog.setContentView(panoramaView);
		dialog.show();
		return dialog;
	}
}
