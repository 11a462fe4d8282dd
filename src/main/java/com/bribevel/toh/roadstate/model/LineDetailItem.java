/*
 * Describes one row of a bus line detail view and carries live-bus data for it. A row holds a bus
 * id, a count of buses still to arrive, an arrival time text, and flags for station, waiting,
 * front, start and end stations. Every flag starts false and busCount starts at 0, so a row built
 * with no setters shows no buses and no station role. Setters return this for chaining. The flag
 * setters are named setStation, setStartStation and so on, while their getters start with is.
 */
package com.bribevel.toh.roadstate.model;

public class LineDetailItem {
    //当前在线车辆id
    private String busId;
    //xx站
    private String stationName;
    //公交站点id
    private String stationNum;
    //是否-有车等候-站点
    private boolean isWaitingStation = false;
    //是否-包括起点站在内-有车未到达-站点
    private boolean isFrontStation = false;
    //有车未到达的车辆数
    private int busCount = 0;
    //xx约(分)钟
    private String reachTime;
    //是否-站点
    private boolean isStation = false;
    //是否-起点站
    private boolean isStartStation = false;
    //是否-终点站
    private boolean isEndStation = false;

    /**
     * Getter and setter pairs follow; each setter only assigns its field and returns this.
     */
    public String getBusId() {
        return busId;
    }

    public LineDetailItem setBusId(String busId) {
        this.busId = busId;
        return this;
    }

    public String getStationNum() {
        return stationNum;
    }

    public LineDetailItem setStationNum(String stationNum) {
        this.stationNum = stationNum;
        return this;
    }

    public boolean isStartStation() {
        return isStartStation;
    }

    public LineDetailItem setStartStation(boolean isStartStation) {
        this.isStartStation = isStartStation;
        return this;
    }

    public boolean isEndStation() {
        return isEndStation;
    }

    public LineDetailItem setEndStation(boolean isEndStation) {
        this.isEndStation = isEndStation;
        return this;
    }

    public boolean isStation() {
        return isStation;
    }

    public LineDetailItem setStation(boolean isStation) {
        this.isStation = isStation;
        return this;
    }

    public String getStationName() {
        return stationName;
    }

    public LineDetailItem setStationName(String stationName) {
        this.stationName = stationName;
        return this;
    }

    public boolean isWaitingStation() {
        return isWaitingStation;
    }

    public LineDetailItem setWaitingStation(boolean isWaitingStation) {
        this.isWaitingStation = isWaitingStation;
        return this;
    }

    public boolean isFrontStation() {
        return isFrontStation;
    }

    public LineDetailItem setFrontStation(boolean isFrontStation) {
        this.isFrontStation = isFrontStation;
        return this;
    }

    public int getBusCount() {
        return busCount;
    }

    public LineDetailItem setBusCount(int busCount) {
        this.busCount = busCount;
        return this;
    }

    public String getReachTime() {
        return reachTime;
    }

    public LineDetailItem setReachTime(String reachTime) {
        this.reachTime = reachTime;
        return this;
    }
}
