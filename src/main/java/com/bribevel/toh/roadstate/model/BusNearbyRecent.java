/*
 * Persists a recently used nearby point of interest for the bus screens in the table named by
 * @Table. poiName is stored under the poi_name column, alongside a long time value and an overlay
 * drawable id. Setters return this so a record is built in one chained call.
 */
package com.bribevel.toh.roadstate.model;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "bus_nearby_recent")
public class BusNearbyRecent {

    private int id;
    @Property(column = "poi_name")
    private String poiName;
    private long time;
    /**
     * Starts at -1 instead of the int default 0, so a record whose overlay was never set reads -1.
     */
    private int overlayResId = -1;

    public int getOverlayResId() {
        return overlayResId;
    }

    public BusNearbyRecent setOverlayResId(int overlayResId) {
        this.overlayResId = overlayResId;
        return this;
    }

    public int getId() {
        return id;
    }

    public BusNearbyRecent setId(int id) {
        this.id = id;
        return this;
    }

    public String getPoiName() {
        return poiName;
    }

    public BusNearbyRecent setPoiName(String poiName) {
        this.poiName = poiName;
        return this;
    }

    public long getTime() {
        return time;
    }

    public BusNearbyRecent setTime(long time) {
        this.time = time;
        return this;
    }
}
