/*
 * Converts a BD-09 coordinate to WGS-84 in two stages: it first undoes the BD-09 offset to reach
 * GCJ-02, then estimates the GCJ-02 shift with two polynomial-plus-sine series and subtracts it.
 * The result is an approximation, since the shift is computed once at the GCJ-02 point rather than
 * solved iteratively.
 */
package com.bribevel.toh.widget.map.utils;

/**
 * 百度坐标(BD-09)与GPS坐标(WGS-84)转换
 */
public class GpsBaiduConverter {

	/**
	 * Pi scaled by 3000/180, used only in the small sine and cosine perturbation terms of the
	 * BD-09 step.
	 */
	private static final double X_PI = Math.PI * 3000.0 / 180.0;
	private static final double A = 6378245.0;
	private static final double EE = 0.00669342162296594323;

	/**
	 * 百度坐标转GPS坐标，返回 {lat, lon}
	 */
	public static double[] baidu2gps(double lat, double lon) {
		// BD-09 -> GCJ-02
		double x = lon - 0.0065;
		double y = lat - 0.006;
		// Works in polar form: the radius loses a term that depends on y, and the angle loses a
		// term that depends on x, before both are turned back into Cartesian GCJ-02 coordinates.
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
		double gcjLon = z * Math.cos(theta);
		double gcjLat = z * Math.sin(theta);
		// GCJ-02 -> WGS-84
		double dLat = transformLat(gcjLon - 105.0, gcjLat - 35.0);
		// Both series are evaluated relative to 105°E, 35°N, so a point exactly there feeds x = 0,
		// y = 0 into them.
		double dLon = transformLon(gcjLon - 105.0, gcjLat - 35.0);
		double radLat = gcjLat / 180.0 * Math.PI;
		// magic = 1 - EE·sin²(lat). Together with sqrtMagic it gives the meridian radius
		// A(1-EE)/magic^1.5 and the prime-vertical radius A/sqrtMagic, which turn the series'
		// length offsets into degrees.
		double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
		double sqrtMagic = Math.sqrt(magic);
		dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
		dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
		// Subtracts the offset computed at the GCJ-02 point itself, a one-step inverse; the array
		// order is {lat, lon}.
		return new double[] { gcjLat - dLat, gcjLon - dLon };
	}

	/**
	 * Latitude offset series: a polynomial in x and y plus sine terms. Math.abs keeps the square
	 * root defined for points west of 105°E, where x is negative.
	 */
	private static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	/**
	 * Longitude counterpart of transformLat; its second and third sine lines use x where
	 * transformLat uses y.
	 */
	private static double transformLon(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
		return ret;
	}
}
