/*
 * Persists a recently used nearby point of interest in the self_driver_near_recent table. It has
 * the same fields as BusNearbyRecent: poiName stored in poi_name, a long time and an overlay
 * drawable id. Because the two classes map to different tables, their histories are kept apart.
 */
package com.bribevel.toh.roadstate.model;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "self_driver_near_recent")
public class SelfDNearRecent {

    private int id;
    @Property(column = "poi_name")
    private String poiName;
    private long time;
    /**
     * -1 marks an overlay that was never set, since 0 would be the int default.
     */
    private int overlayResId = -1;

    public int getOverlayResId() {
        return overlayResId;
    }

    public SelfDNearRecent setOverlayResId(int overlayResId) {
        this.overlayResId = overlayResId;
        return this;
    }

    public int getId() {
        return id;
    }

    public SelfDNearRecent setId(int id) {
        this.id = id;
        return this;
    }

    public String getPoiName() {
        return poiName;
    }

    public SelfDNearRecent setPoiName(String poiName) {
        this.poiName = poiName;
        return this;
    }

    public long getTime() {
        return time;
    }

    public SelfDNearRecent setTime(long time) {
        this.time = time;
        return this;
    }
}
