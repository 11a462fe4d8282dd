/*
 * Holds one highway for list display. The code, name, start-end text, area, icon path and event
 * type are plain values, while the per-key event counts, the location flag, the section statuses
 * and the distance carry extra list state.
 */
package com.talvirio.android.hightway.model;

import java.util.List;
import java.util.Map;

/** 一条高速：编号、名称、起止、片区、图标路径，以及列表上显示的事件、定位与距离 */
public class modelHightwayforJson {
	/**
	 * roadCode is an int here but a String in ModelNearbyRoads and modelEventInfo, so matching
	 * roads across those models needs a conversion.
	 */
	private int roadCode;
	/**
	 * ComparatorCharacters sorts on roadName after converting it to pinyin, so a highway whose
	 * name is null makes that sort throw NullPointerException.
	 */
	private String roadName;
	private String startEnd;
	private int area;
	private String pic;
	private String eventType;
	/**
	 * The reflective SOAP mapper only sets int and String fields. When a highway is built that
	 * way, eventCount, location, modelRoadStatus and distance stay at null, false, null and 0.0.
	 */
	private Map<String, Integer> eventCount;
	private boolean location;
	private List<ModelRoadStatus> modelRoadStatus;
	private double distance;

	public int getRoadCode() {
		return roadCode;
	}

	public void setRoadCode(int roadCode) {
		this.roadCode = roadCode;
	}

	public String getRoadName() {
		return roadName;
	}

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}

	public String getStartEnd() {
		return startEnd;
	}

	public void setStartEnd(String startEnd) {
		this.startEnd = startEnd;
	}

	public int getArea() {
		return area;
	}

	public void setArea(int area) {
		this.area = area;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public Map<String, Integer> getEventCount() {
		return eventCount;
	}

	public void setEventCount(Map<String, Integer> eventCount) {
		this.eventCount = eventCount;
	}

	public boolean isLocation() {
		return location;
	}

	public void setLocation(boolean location) {
		this.location = location;
	}

	public List<ModelRoadStatus> getModelRoadStatus() {
		return modelRoadStatus;
	}

	public void setModelRoadStatus(List<ModelRoadStatus> modelRoadStatus) {
		this.modelRoadStatus = modelRoadStatus;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}
}
