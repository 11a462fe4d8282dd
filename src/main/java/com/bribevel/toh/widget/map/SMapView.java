/*
 * A LinearLayout that fills its parent with one Baidu MapView, passes lifecycle calls through to
 * it and keeps the user's last position across runs. On construction it reads the saved position
 * from the "TrafficOnHand" preferences and centres the map there. onDestroy writes
 * MyLocationController.MY_LOCATION back before destroying the map view. The MapView follows the
 * screen only through the onPause, onResume and onDestroy calls forwarded here.
 */
package com.bribevel.toh.widget.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.widget.map.controller.MyLocationController;

public class SMapView extends LinearLayout implements ISMapView {

	/**
	 * Static, so each new instance overwrites it, and preference reads and writes go through the
	 * context of the SMapView constructed most recently.
	 */
	private static Context context;

	public MapView mMapView;
	private BaiduMap mBaiduMap;

	public SMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		SMapView.context = context;
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mMapView = new MapView(context, attrs);
		mMapView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mBaiduMap = mMapView.getMap();

		// Runs before addView and sets the map status without animation from the saved position.
		setCenter2LastLocation();
		addView(mMapView);
	}

	@Override
	public void setCenter(double lat, double lng) {
		LatLng cenpt = new LatLng(lat, lng);
		MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);//没有动画效果
	}


	@Override
	public void onPause() {
		mMapView.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
	}

	@Override
	public void onDestroy() {
		// Saving comes first, so the next SMapView can start from this position.
		saveLastLocation();
		mMapView.onDestroy();
	}

	@Override
	public void setTrafficEnabled(boolean enabled) {
		mMapView.getMap().setTrafficEnabled(enabled);
	}

	//显示我的位置
	@Override
	public void setMyLocation(boolean enabled) {
	}

	@Override
	public BaiduMap getMap() {
		return mBaiduMap;
	}


	private void saveLastLocation() {
		if (MyLocationController.MY_LOCATION != null) {
			SharedPreferences sharedPreferences = context.getSharedPreferences("TrafficOnHand", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// A zero latitude or longitude is replaced by myDefaultLocation; values are stored as
			// float, which keeps about seven significant digits.
			if (MyLocationController.MY_LOCATION.latitude != 0 && MyLocationController.MY_LOCATION.longitude != 0) {
				editor.putFloat("lat", (float) MyLocationController.MY_LOCATION.latitude);
				editor.putFloat("lon", (float) MyLocationController.MY_LOCATION.longitude);
				editor.commit();
			} else {
				editor.putFloat("lat", (float) MyLocationController.myDefaultLocation.latitude);
				editor.putFloat("lon", (float) MyLocationController.myDefaultLocation.longitude);
				editor.commit();
			}

		}
	}


	public double[] getLastLocation() {
		SharedPreferences sharedPreferences = context.getSharedPreferences("TrafficOnHand", Context.MODE_PRIVATE);
		// With nothing saved, the defaults come from myDefaultLocation.
		double lat = sharedPreferences.getFloat("lat", (float) MyLocationController.myDefaultLocation.latitude);
		double lon = sharedPreferences.getFloat("lon", (float) MyLocationController.myDefaultLocation.longitude);
		double[] latlon = new double[2];
		latlon[0] = lat;
		latlon[1] = lon;
		return latlon;
	}

	private void setCenter2LastLocation() {
		double[] last = this.getLastLocation();
		// Stored latitudes of 10.0 or less are ignored; the default latitude 22.516808 passes, so
		// an empty store still centres on the default.
		if (last[0] > 10.0) {
			this.setCenter(last[0], last[1]);
		}
	}

}
