/*
 * Maps one row of the SQLite table bicyclepoi to an object through the afinal annotations, with
 * each field tied to a named column. Every value except the primary key is kept as a String,
 * including the two coordinates and the two counts, so callers must parse them before doing
 * arithmetic.
 */
package com.bribevel.toh.bean;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "bicyclepoi")
public class BicyclePoi {
    /**
     * Primary key for the row. This class offers no getter or setter for it, and toString is the
     * only member here that reads it.
     */
    @Id(column = "bicycle_id")
    private int id;
    @Property(column = "bicycle_name")
    private String poiname;
    @Property(column = "bicycle_lon")
    private String lon;
    @Property(column = "bicycle_lat")
    private String lat;
    /**
     * Held as text like the capacity, so comparing the two needs both parsed first.
     */
    @Property(column = "bicycle_avail")
    private String availBike;
    @Property(column = "bicycle_capacity")
    private String capacity;
    @Property(column = "bicycle_sortLetters")
    private String sortLetters; //显示数据拼音的首字母

    public String getPoiname() {
        return poiname;
    }

    public void setPoiname(String poiname) {
        this.poiname = poiname;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getAvailBike() {
        return availBike;
    }

    public void setAvailBike(String availBike) {
        this.availBike = availBike;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    @Override
    public String toString() {
        return "BicyclePoi [id=" + id + ", poiname=" + poiname + ", lon="
                + lon + ", lat=" + lat + ", availBike=" + availBike
                + ", capacity=" + capacity + ", sortLetters=" + sortLetters
                + "]";
    }

}
