/*
 * Holds one reminder row with an id, an int direction, a waiting station, an arrival time and a
 * line name. The afinal annotation maps the class to the SQLite table named remind, and the class
 * has no logic beyond its getters and setters.
 */
package com.bribevel.toh.bean;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "remind")
public class RemindBean {
    private int id;//主键id
    private int direction;//方向
    private String waitingStation;//等待的站点
    private String arriveTime;//到达时间
    private String lineName;//公交线路名称

    /**
     * The only constructor takes no arguments. It leaves id and direction at 0 and the strings
     * null until they are set.
     */
    public RemindBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getWaitingStation() {
        return waitingStation;
    }

    public void setWaitingStation(String waitingStation) {
        this.waitingStation = waitingStation;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }
}
