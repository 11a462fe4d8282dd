/*
 * Stores one bus's position, current station and timing values as a plain bean with no logic
 * beyond getters and setters.
 */
package com.bribevel.toh.fragment.bean;

public class BusMinReachtime {
	private String busId;
	/**
	 * Named lon and lat here but busLng and busLat in BusAllReachtime.BusReachtime, so copying
	 * between the two needs an explicit field-by-field mapping.
	 */
	private double lon;
	private double lat;
	private String statusNum;
	private int staNum;
	private String curStaName;
	/**
	 * A String here, unlike the int timeCost of BusReachtime; any arithmetic on it needs parsing
	 * first.
	 */
	private String timeCost;
	private String gpstime;
	private String arrivalTime;

	public String getGpstime() {
		return gpstime;
	}

	public void setGpstime(String gpstime) {
		this.gpstime = gpstime;
	}

	public String getBusId() {
		return busId;
	}

	public void setBusId(String busId) {
		this.busId = busId;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public String getStatusNum() {
		return statusNum;
	}

	public void setStatusNum(String statusNum) {
		this.statusNum = statusNum;
	}

	public int getStaNum() {
		return staNum;
	}

	public void setStaNum(int staNum) {
		this.staNum = staNum;
	}

	public String getCurStaName() {
		return curStaName;
	}

	public void setCurStaName(String curStaName) {
		this.curStaName = curStaName;
	}

	public String getTimeCost() {
		return timeCost;
	}

	public void setTimeCost(String timeCost) {
		this.timeCost = timeCost;
	}

	public String getArrivalTime() {
		return arrivalTime;
	}

	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

}
