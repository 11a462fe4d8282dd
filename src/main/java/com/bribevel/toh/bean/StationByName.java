package com.bribevel.toh.bean;

import java.io.Serializable;

/** A coach station of a city (getStation), passed in a list to WaterAddressSelectActivity. */
public class StationByName implements Serializable {
	private String stationName;
	private String stationCode;

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getStationCode() {
		return stationCode;
	}

	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}
}
