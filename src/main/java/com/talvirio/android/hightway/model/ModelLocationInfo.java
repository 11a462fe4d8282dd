/*
 * Holds one position fix as a longitude and a latitude; both are doubles that stay 0.0 until they
 * are set.
 */
package com.talvirio.android.hightway.model;

/** 一次定位 */
public class ModelLocationInfo {
	private double lng;
	private double lat;

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}
}
