/*
 * A road's name and CCTV camera count, both write-only here.
 */
package com.bribevel.toh.bean;

/**
 * 道路
 */
public class RoadMDL {

	private int cctvNum;
	private String roadName;

	public void setCctvNum(int cctvNum) {
		this.cctvNum = cctvNum;
	}

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}
}
