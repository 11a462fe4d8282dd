/*
 * Declares what a map widget offers callers: centering, lifecycle forwarding, traffic and
 * my-location layers, and access to the underlying BaiduMap.
 */
package com.bribevel.toh.widget.map;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 地图控件接口
 */
public interface ISMapView {

	void setCenter(double lat, double lng);

	void onPause();

	void onResume();

	void onDestroy();

	void setTrafficEnabled(boolean enabled);

	void setMyLocation(boolean enabled);

	BaiduMap getMap();
}
