/*
 * Holds the state of one road section between a start node and an end node, each given by id, code
 * and name, together with direction, status and sequence number.
 */
package com.talvirio.android.hightway.model;

/** 路段状态：1 红 2 黄 3 绿 */
public class ModelRoadStatus {
	/**
	 * Node ids, codes and names are strings, so the SOAP mapper copies their text unchanged.
	 */
	private String startNodeId;
	private String endNodeId;
	private String startNodeCode;
	private String endNodeCode;
	private String startNodeName;
	private String endNodeName;
	private int roadDirection;
	/**
	 * Nothing here limits the status to the values in the class comment; an unset or unparsed
	 * status stays 0, which is outside that scheme.
	 */
	private int roStatus;
	/**
	 * The int fields are filled through Integer.parseInt by the SOAP mapper, so a non-numeric
	 * value leaves the field at 0 and does not stop the other fields.
	 */
	private int seqNo;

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

	public String getStartNodeCode() {
		return startNodeCode;
	}

	public void setStartNodeCode(String startNodeCode) {
		this.startNodeCode = startNodeCode;
	}

	public String getEndNodeCode() {
		return endNodeCode;
	}

	public void setEndNodeCode(String endNodeCode) {
		this.endNodeCode = endNodeCode;
	}

	public String getStartNodeName() {
		return startNodeName;
	}

	public void setStartNodeName(String startNodeName) {
		this.startNodeName = startNodeName;
	}

	public String getEndNodeName() {
		return endNodeName;
	}

	public void setEndNodeName(String endNodeName) {
		this.endNodeName = endNodeName;
	}

	public int getRoadDirection() {
		return roadDirection;
	}

	public void setRoadDirection(int roadDirection) {
		this.roadDirection = roadDirection;
	}

	public int getRoStatus() {
		return roStatus;
	}

	public void setRoStatus(int roStatus) {
		this.roStatus = roStatus;
	}

	public int getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(int seqNo) {
		this.seqNo = seqNo;
	}
}
