package com.bribevel.toh.fragment.bean;

/**
 * A stop near the position that the nearby search flags as out of the ordinary.
 */
public class ChaBuaStation {
	private String stationName;
	private String stcode;
	private double lat;
	private double lon;

	public String getStationName() {
		return stationName;
	}

	public String getStcode() {
		return stcode;
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}
}
