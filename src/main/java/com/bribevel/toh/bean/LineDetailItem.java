/*
 * Describes one position along a bus line for display: a station name, flags for waiting,
 * previous, start and end stations, a bus count and id, arrival times, coordinates and two more
 * string values. Most setters return this so several values can be chained on one item. setLat,
 * setLon, setOrder and setMinReacheTime return void and must be called as separate statements.
 * Flags start false and busCount starts at 0, so an item left unset reports no flags and no buses.
 */
package com.bribevel.toh.bean;

/**
 * 线路详情bean
 */
public class LineDetailItem {
    private String stationName;//站点名称
    private boolean isWaitingStation = false;//是否是上车站点
    private boolean isFrontStation = false;//是否是上一个站点
    private int busCount = 0;//公交车辆
    private String reachTime;//到达时间
    private boolean isStation = false;//是否为站点
    private boolean isStartStation = false;//是否为始发站
    private boolean isEndStation = false;//是否为终点站
    private String stationNum;//距离值

    /**
     * These coordinate and order accessors are declared before the lat, lon and order fields they
     * use. Declaration order has no effect on fields in Java, so this compiles and behaves
     * normally.
     */
    public double getLon() {
        return lon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLat() {
        return lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    private double lat;//纬度
    private double lon;//经度

    public String getMinReacheTime() {
        return minReacheTime;
    }

    public void setMinReacheTime(String minReacheTime) {
        this.minReacheTime = minReacheTime;
    }

    private String busId;//公交车编号
    private String minReacheTime;
    private String order;//第三个站位的值

    public String getBusId() {
        return busId;
    }

    /**
     * Fluent setter: it returns the same item, so new
     * LineDetailItem().setStationName(name).setBusCount(2) yields one item with both values set.
     */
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

    /**
     * Boolean properties follow the bean pattern of isX getters with setX setters, so the property
     * here is startStation even though the field is isStartStation.
     */
    public LineDetailItem setStartStation(boolean startStation) {
        isStartStation = startStation;
        return this;
    }

    public boolean isEndStation() {
        return isEndStation;
    }

    public LineDetailItem setEndStation(boolean endStation) {
        isEndStation = endStation;
        return this;
    }

    public boolean isStation() {
        return isStation;
    }

    public LineDetailItem setStation(boolean station) {
        isStation = station;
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

    public LineDetailItem setWaitingStation(boolean waitingStation) {
        isWaitingStation = waitingStation;
        return this;
    }

    public boolean isFrontStation() {
        return isFrontStation;
    }

    public LineDetailItem setFrontStation(boolean frontStation) {
        isFrontStation = frontStation;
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

    /**
     * Lists every field except lat and lon, so two items at different coordinates can print
     * identically.
     */
    @Override
    public String toString() {
        return "LineDetailItem [" +
                "stationName=" + stationName +
                ", isWaitingStation=" + isWaitingStation +
                ", isFrontStation=" + isFrontStation +
                ", busCount=" + busCount +
                ", reachTime=" + reachTime +
                ", isStation=" + isStation +
                ", isStartStation=" + isStartStation +
                ", isEndStation=" + isEndStation +
                ", stationNum=" + stationNum +
                ", busId=" + busId +
                ", minReacheTime=" + minReacheTime +
                ", order=" + order +
                "]";
    }
}
