/*
 * Carries a vehicle's position on a highway: road code, direction, start and end node, and the
 * events for that location. The fields are plain and unchecked, and the event list is stored as
 * given, so every holder of that list sees the same changes.
 */
package com.talvirio.android.hightway.model;

import java.util.List;

/** 定位结果：所在高速、方向与前后节点 */
public class ModelCarLocation {
	private String roadCode;
	private int direction;
	private String start;
	private String end;
	private List<ModelEventForLocation> eventForLocations;

	public String getRoadCode() {
		return roadCode;
	}

	public void setRoadCode(String roadCode) {
		this.roadCode = roadCode;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public List<ModelEventForLocation> getEventForLocations() {
		return eventForLocations;
	}

	public void setEventForLocations(List<ModelEventForLocation> eventForLocations) {
		this.eventForLocations = eventForLocations;
	}
}
