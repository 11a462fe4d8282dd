/*
 * Maps one row of the line table through the afinal SQLite annotations. Only id, name, start and
 * end get explicit column names. The other fields carry no annotation, so their columns follow the
 * library's defaults. Getters and setters copy values in and out without any checks.
 */
package com.bribevel.toh.bean;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 公交线路（xbusdb 的 line 表）
 */
@Table(name = "line")
public class Line {

    /**
     * line_id is the primary key column, while the Java field is called id; the class has no
     * accessor for it.
     */
    @Id(column = "line_id")
    private int id;

    @Property(column = "name")
    private String lineName;

    @Property(column = "start")
    private String startStation;

    @Property(column = "end")
    private String endStation;

    // 方向：1 正向，2 返向
    private int direction;

    // 是否实时公交线路
    private boolean alive;

    private String price;

    private String startTime;

    private String endTime;

    /**
     * The station count is text, and it has a setter but no getter.
     */
    private String stationNum;

    /**
     * The type has a setter but no getter, so this class never reads it back.
     */
    private int type;

    // 排序字母
    private String sortLetters;

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getStartStation() {
        return startStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public String getEndStation() {
        return endStation;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean isAlive() {
        return alive;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Only written here; no method of this class returns stationNum.
     */
    public void setStationNum(String stationNum) {
        this.stationNum = stationNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
