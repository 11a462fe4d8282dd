/*
 * Turns fixes from the Baidu LocationClient into the map's location layer and records the first
 * fix of each session in the static MY_LOCATION. init() takes the MapView from the given SMapView,
 * enables the location layer and starts a client that asks for GPS fixes in bd09ll coordinates
 * every 1000 ms; stop() halts the client and disables the layer. MyLocationListenner draws every
 * valid fix, but only the first one after init() recentres the map and calls the optional
 * OnMyLocationSuccessListener. SMapUtils and SMapView read the static MY_LOCATION and
 * myDefaultLocation fields.
 */
package com.bribevel.toh.widget.map.controller;

import android.content.Context;
import android.util.Log;
import android.widget.Button;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.listener.OnMyLocationSuccessListener;
import com.tencent.street.map.basemap.GeoPoint;

public class MyLocationController {

	/**
	 * Null until the first valid fix. SMapUtils.setMapLevel leaves the zoom and
	 * SMapView.saveLastLocation skips saving while it is null.
	 */
	public static LatLng MY_LOCATION = null;
	public static LatLng myDefaultLocation = new LatLng(22.516808, 113.375144);
	public static String offlinecity = "中山市";//离线时默认所在的城市
	public static GeoPoint SOSOStreetViewPoint = null;

	/**
	 * Static, and reset to true by init(), so only the first fix after each init() recentres
	 * the map and fires the success listener.
	 */
	public static boolean isFirstLoc = true;// 是否首次定位
	MapView mMapView;
	BaiduMap mBaiduMap;
	private OnMyLocationSuccessListener successlistener = null;

	// UI相关
	Button requestLocButton;
	RadioGroup.OnCheckedChangeListener radioButtonListener;
	BitmapDescriptor mCurrentMarker = null;

	private MyLocationConfiguration.LocationMode mCurrentMode;

	// 定位相关
	LocationClient mLocClient;
	/**
	 * Created along with the controller and registered in every init() call before start().
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	LocationClientOption option;

	private Context mContent;
	SMapView sMapView;

	public MyLocationController(Context pContent, SMapView sMapView) {
		this.sMapView = sMapView;
		mContent = pContent;
	}

	public MyLocationController(Context pContent, SMapView sMapView, OnMyLocationSuccessListener successlistener) {
		this.sMapView = sMapView;
		mContent = pContent;
		this.successlistener = successlistener;
	}

	// ---- 初始化方法 ---
	public void init() {

		// 地图初始化
		mMapView = sMapView.mMapView;
		// init() needs the SMapView's mMapView to be set, because the map and its location layer
		// are taken from it.
		mBaiduMap = mMapView.getMap();
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		if (mCurrentMarker != null)
			mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);

		// 定位初始化
		mLocClient = new LocationClient(mContent);
		mLocClient.registerLocationListener(myListener);
		option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		// Reset before start(), so the first fix of this session recentres the map even if an
		// earlier session cleared the flag.
		isFirstLoc = true;
		mLocClient.start();

	}

	public void stop() {
		// Each step checks for null, so calling stop() before init() does nothing; any exception
		// is logged and not rethrown.
		try {
			if (mLocClient != null)
				mLocClient.stop();
			if (mBaiduMap != null)
				mBaiduMap.setMyLocationEnabled(false);
		} catch (Exception e) {
			Log.e("MyLocationController", "MyLocationController stop error!");
		}

	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {

			// map view销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			// Fixes whose latitude or longitude equals Double.MIN_VALUE are dropped before they
			// reach the location layer.
			if (location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE)
				return;
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			// Every accepted fix moves the location marker, with accuracy taken from the fix
			// radius and a fixed direction of 100.
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());

				// MY_LOCATION is set only here, so later fixes in the same session leave it
				// unchanged.
				MY_LOCATION = ll;// 保存当前位置

				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
				if (successlistener != null)
					successlistener.doAction();
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}

	}
}
