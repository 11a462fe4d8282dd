/*
 * Describes one bus line passing a station, for a list row. A row holds the line name, its start
 * and end stations, a direction code and an arrival time as display text. Setters return this, so
 * a row is built in one chained call.
 */
package com.bribevel.toh.roadstate.model;

public class StationLineItem {
    private String lineName;
    private String endStation;
    private String startStation;
    /**
     * direction is a bare int with no constants defined in this class, and it is 0 when unset.
     */
    private int direction;
    private String reachTime;

    public String getStartStation() {
        return startStation;
    }

    public StationLineItem setStartStation(String startStation) {
        this.startStation = startStation;
        return this;
    }

    public String getEndStation() {
        return endStation;
    }

    public StationLineItem setEndStation(String endStation) {
        this.endStation = endStation;
        return this;
    }

    public int getDirection() {
        return direction;
    }

    public StationLineItem setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public String getLineName() {
        return lineName;
    }

    public StationLineItem setLineName(String lineName) {
        this.lineName = lineName;
        return this;
    }

    public String getReachTime() {
        return reachTime;
    }

    public StationLineItem setReachTime(String reachTime) {
        this.reachTime = reachTime;
        return this;
    }
}
