/*
 * Holds one entry of bus search history under the table name bus_search_record. Unlike BicyclePoi,
 * its fields carry no column annotations. Most setters return this, so a record can be built in
 * one chained expression, such as new
 * BusSearchRecord().setType(TYPE_STATION).setName(name).setTime(now).
 */
package com.bribevel.toh.bean;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 公交搜索历史记录
 */
@Table(name = "bus_search_record")
public class BusSearchRecord {
    /**
     * Values for type, one per kind of search. Since type is a plain int, nothing here rejects a
     * value outside 1 to 3.
     */
    public static final int TYPE_LINE = 1;
    public static final int TYPE_STATION = 2;
    public static final int TYPE_TRANSFER = 3;

    // id
    private int id;
    // 线路/站点/起点终点名字
    private String name;
    /**
     * Its setter returns void, unlike the other setters, so it has to be set as a separate
     * statement outside a setter chain.
     */
    private String stcode;

    // 搜索类别
    private int type;
    // 搜索时间
    private long time;

    /**
     * The start and end coordinates form one pair of points and the station coordinates another.
     * Each is a separate double that reads 0.0 until its setter is called, and nothing here ties
     * which set is filled to the value of type.
     */
    private double startLongitude;
    private double startLatitude;
    private double endLongitude;
    private double endLatitude;

    private double stationLongitude;
    private double stationLatitude;

    public String getStcode() {
        return stcode;
    }

    public void setStcode(String stcode) {
        this.stcode = stcode;
    }

    public double getStationLongitude() {
        return stationLongitude;
    }

    public BusSearchRecord setStationLongitude(double stationLongitude) {
        this.stationLongitude = stationLongitude;
        return this;
    }

    public double getStationLatitude() {
        return stationLatitude;
    }

    public BusSearchRecord setStationLatitude(double stationLatitude) {
        this.stationLatitude = stationLatitude;
        return this;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public BusSearchRecord setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
        return this;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public BusSearchRecord setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
        return this;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public BusSearchRecord setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
        return this;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public BusSearchRecord setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
        return this;
    }

    public long getTime() {
        return time;
    }

    public BusSearchRecord setTime(long time) {
        this.time = time;
        return this;
    }

    public int getType() {
        return type;
    }

    public BusSearchRecord setType(int type) {
        this.type = type;
        return this;
    }

    public int getId() {
        return id;
    }

    public BusSearchRecord setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public BusSearchRecord setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Lists every field, including stcode and all six coordinates, so a logged record shows the
     * whole state.
     */
    @Override
    public String toString() {
        return "BusSearchRecord [id=" + id + ", name=" + name + ", stcode="
                + stcode + ", type=" + type + ", time=" + time
                + ", startLongitude=" + startLongitude + ", startLatitude="
                + startLatitude + ", endLongitude=" + endLongitude
                + ", endLatitude=" + endLatitude + ", stationLongitude="
                + stationLongitude + ", stationLatitude=" + stationLatitude
                + "]";
    }


}
