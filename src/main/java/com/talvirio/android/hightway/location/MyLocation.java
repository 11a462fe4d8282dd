/*
 * Keeps a rolling window of the most recent location fixes, acting as one process-wide listener.
 * Updates are requested once, in the constructor, from every provider that is enabled at that
 * moment except the passive one, on the main looper every 1000 ms with no minimum distance. Fixes
 * arrive in onLocationChanged, and readers get either a copy of the window or the newest fix; all
 * access to the window is synchronized on the instance.
 */
package com.talvirio.android.hightway.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.talvirio.android.hightway.model.ModelLocationInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** 保存最近几次定位，供高速定位（需要至少三个点）与附近高速使用 */
public class MyLocation implements LocationListener {
	/**
	 * Once a sixth fix arrives the oldest is dropped, so getLocInfo returns at most five fixes.
	 */
	private static final int MAX_FIXES = 5;
	private static MyLocation instance;
	private final Context context;
	private final LinkedList<ModelLocationInfo> fixes = new LinkedList<ModelLocationInfo>();

	private MyLocation(Context context) {
		this.context = context;
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// getProviders(true) lists only enabled providers, so a provider enabled later is not
		// subscribed by this instance.
		for (String provider : manager.getProviders(true)) {
			if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
				manager.requestLocationUpdates(provider, 1000, 0, this,
						Looper.getMainLooper());
			}
		}
	}

	public static synchronized MyLocation getInstance(Context context) {
		Context app = context.getApplicationContext();
		// The instance is rebuilt only when the application context differs from the stored one;
		// otherwise the same listener is reused.
		if (instance == null || instance.context != app) {
			instance = new MyLocation(app);
		}
		return instance;
	}

	/** 最近的定位，由旧到新 */
	public synchronized List<ModelLocationInfo> getLocInfo() {
		// Returns a copy, so callers can iterate over it while new fixes keep arriving.
		return new ArrayList<ModelLocationInfo>(fixes);
	}

	/** 最新的一次定位；还没有定位时经纬度为 0 */
	public synchronized ModelLocationInfo getSingelLocation() {
		// Before any fix arrives, returns a new empty ModelLocationInfo rather than null.
		return fixes.isEmpty() ? new ModelLocationInfo() : fixes.getLast();
	}

	@Override
	public synchronized void onLocationChanged(Location location) {
		ModelLocationInfo info = new ModelLocationInfo();
		info.setLng(location.getLongitude());
		info.setLat(location.getLatitude());
		fixes.add(info);
		// Trims after adding. For example, with fixes f1–f5 stored, a new f6 makes six entries and
		// f1 is removed, leaving f2–f6.
		if (fixes.size() > MAX_FIXES) {
			fixes.removeFirst();
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
