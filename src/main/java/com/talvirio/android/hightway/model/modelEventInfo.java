/*
 * Holds one road event: the road code and direction, the start and end node ids, the event type, a
 * status, the content text and the publish time as text.
 */
package com.talvirio.android.hightway.model;

/** 路段事件 */
public class modelEventInfo {
	private String roadCode;
	private int roadDirection;
	/**
	 * The node ids are ints here but strings in ModelRoadStatus. The SOAP mapper parses int fields
	 * with Integer.parseInt, so an id such as "12" gives 12, while a non-numeric id is logged and
	 * the field stays 0.
	 */
	private int startNodeId;
	private int endNodeId;
	private int eventType;
	private int roStatus;
	private String content;
	private String publishTime;

	public String getRoadCode() {
		return roadCode;
	}

	public void setRoadCode(String roadCode) {
		this.roadCode = roadCode;
	}

	public int getRoadDirection() {
		return roadDirection;
	}

	public void setRoadDirection(int roadDirection) {
		this.roadDirection = roadDirection;
	}

	public int getStartNodeId() {
		return startNodeId;
	}

	public void setStartNodeId(int startNodeId) {
		this.startNodeId = startNodeId;
	}

	public int getEndNodeId() {
		return endNodeId;
	}

	public void setEndNodeId(int endNodeId) {
		this.endNodeId = endNodeId;
	}

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public int getRoStatus() {
		return roStatus;
	}

	public void setRoStatus(int roStatus) {
		this.roStatus = roStatus;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
}
