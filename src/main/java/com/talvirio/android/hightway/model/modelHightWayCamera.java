/*
 * Holds the camera data for one road section: a direction flag, the start and end node ids, and
 * the device ids kept together as a single string.
 */
package com.talvirio.android.hightway.model;

/** 高速快拍点 */
public class modelHightWayCamera {
	/**
	 * The SOAP mapper finds fields by their exact declared names, so renaming diectionFlag or any
	 * other field stops that value from being filled.
	 */
	private int diectionFlag;
	private String startNodeId;
	private String endNodeId;
	private String deviceIds;

	public int getDiectionFlag() {
		return diectionFlag;
	}

	public void setDiectionFlag(int diectionFlag) {
		this.diectionFlag = diectionFlag;
	}

	public String getStartNodeId() {
		return startNodeId;
	}

	public void setStartNodeId(String startNodeId) {
		this.startNodeId = startNodeId;
	}

	public String getEndNodeId() {
		return endNodeId;
	}

	public void setEndNodeId(String endNodeId) {
		this.endNodeId = endNodeId;
	}

	public String getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(String deviceIds) {
		this.deviceIds = deviceIds;
	}
}
