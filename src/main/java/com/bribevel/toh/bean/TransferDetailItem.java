/*
 * Every setter returns this, so a row can be built in one chain, e.g. new
 * TransferDetailItem().setType(3).setTopInfo(a).setPoint(p). The three point fields are Baidu map
 * LatLng values that a map screen can use directly.
 */
package com.bribevel.toh.bean;

import com.baidu.mapapi.model.LatLng;

/**
 * One row of a saved transfer plan: type 1 start, 2 end, 3 bus, 4 metro, 5 walk.
 */
public class TransferDetailItem {
	/**
	 * Nothing limits the value to the listed codes; any int is stored as given.
	 */
	private int type;
	private String info;
	private String topInfo;
	private String middleInfo;
	private String bottomInfo;
	private LatLng point;
	private LatLng topPoint;
	private LatLng bottomPoint;

	public int getType() {
		return type;
	}

	/**
	 * Returns this rather than void so the setters can be chained. Each setter in the class
	 * follows the same pattern.
	 */
	public TransferDetailItem setType(int type) {
		this.type = type;
		return this;
	}

	public String getInfo() {
		return info;
	}

	public TransferDetailItem setInfo(String info) {
		this.info = info;
		return this;
	}

	public String getTopInfo() {
		return topInfo;
	}

	public TransferDetailItem setTopInfo(String topInfo) {
		this.topInfo = topInfo;
		return this;
	}

	public String getMiddleInfo() {
		return middleInfo;
	}

	public TransferDetailItem setMiddleInfo(String middleInfo) {
		this.middleInfo = middleInfo;
		return this;
	}

	public String getBottomInfo() {
		return bottomInfo;
	}

	public TransferDetailItem setBottomInfo(String bottomInfo) {
		this.bottomInfo = bottomInfo;
		return this;
	}

	public LatLng getPoint() {
		return point;
	}

	/**
	 * Stores the LatLng reference itself, so the item and the caller share one object.
	 */
	public TransferDetailItem setPoint(LatLng point) {
		this.point = point;
		return this;
	}

	public LatLng getTopPoint() {
		return topPoint;
	}

	public TransferDetailItem setTopPoint(LatLng topPoint) {
		this.topPoint = topPoint;
		return this;
	}

	public LatLng getBottomPoint() {
		return bottomPoint;
	}

	public TransferDetailItem setBottomPoint(LatLng bottomPoint) {
		this.bottomPoint = bottomPoint;
		return this;
	}
}
