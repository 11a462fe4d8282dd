/*
 * Computes the great-circle distance between two points with the haversine formula, on a sphere of
 * radius EARTH_RADIUS kilometres.
 */
package com.bribevel.toh.widget.map.utils;

/**
 * 经纬度工具
 */
public class LonLat {

	private static final double EARTH_RADIUS = 6378.137;

	/**
	 * 两点间的距离，单位公里
	 */
	public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lon1) - Math.toRadians(lon2);
		// s is the central angle in radians; for example, points one degree of latitude apart give
		// s ≈ 0.01745, so s × 6378.137 ≈ 111.3 km.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		return s * EARTH_RADIUS;
	}
}
