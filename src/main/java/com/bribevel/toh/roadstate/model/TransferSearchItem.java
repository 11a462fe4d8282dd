/*
 * Stores one transfer search history entry in the transfer_search_history table. An entry has a
 * name, a longitude and latitude held as int, and a long time. Setters return this, so an entry is
 * built in one chained call.
 */
package com.bribevel.toh.roadstate.model;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "transfer_search_history")
public class TransferSearchItem {
    private int id;
    private String name;
    /**
     * These coordinates are ints, unlike the doubles in BusSearchRecord. A double value must be
     * converted to int before setLongitude or setLatitude will accept it.
     */
    private int longitude;
    private int latitude;
    private long time;

    public long getTime() {
        return time;
    }

    public TransferSearchItem setTime(long time) {
        this.time = time;
        return this;
    }

    public int getId() {
        return id;
    }

    public TransferSearchItem setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public TransferSearchItem setName(String name) {
        this.name = name;
        return this;
    }

    public int getLongitude() {
        return longitude;
    }

    public TransferSearchItem setLongitude(int longitude) {
        this.longitude = longitude;
        return this;
    }

    public int getLatitude() {
        return latitude;
    }

    public TransferSearchItem setLatitude(int latitude) {
        this.latitude = latitude;
        return this;
    }
}
