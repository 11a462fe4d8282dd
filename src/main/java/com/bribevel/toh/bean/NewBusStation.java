/*
 * A search-history entry for a bus line or stop, with a name, address, station id, a type flag and
 * a long time value. The time allows entries to be compared by number.
 */
package com.bribevel.toh.bean;

/**
 * 公交站点/线路搜索记录
 */
public class NewBusStation {

    private int id;

    private String name;

    private String ADDRESS;

    private String jw_station_id;

    // 1 线路，2 站点
    private int type;

    private long time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The address and station id have setters only; just name, type and time have getters.
     */
    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public void setJw_station_id(String jw_station_id) {
        this.jw_station_id = jw_station_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
