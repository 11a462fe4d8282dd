/*
 * Starts turn-by-turn navigation through BaiduNaviManager between two points, always using the
 * Activity supplied at construction as the host.
 */
package com.bribevel.toh.widget.map.controller;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.BaiduNaviManager;

/**
 * 导航控制
 */
public class NavigatorController {

	private final Activity activity;

	public NavigatorController(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 从起点导航到终点
	 */
	public void launchNavigator(LatLng start, LatLng end, String startName, String endName) {
		boolean launched = BaiduNaviManager.getInstance().launchNavigator(activity, start.latitude, start.longitude,
				startName, end.latitude, end.longitude, endName);
		// When launchNavigator returns false, the user sees a short failure toast and nothing else
		// happens; no retry or callback follows.
		if (!launched) {
			Toast.makeText(activity, "导航启动失败!", Toast.LENGTH_SHORT).show();
		}
	}
}
