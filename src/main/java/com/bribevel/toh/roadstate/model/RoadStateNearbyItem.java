/*
 * Holds one category tile for a road-state nearby grid: a title, a drawable id for the tile logo
 * and another for an overlay. The string constants are the titles RoadStateNearbyList assigns, so
 * the list and anything reading titles share one spelling.
 */
package com.bribevel.toh.roadstate.model;

public class RoadStateNearbyItem {
    public static final String ADMINISTRATIVE_OFFICE = "行政办公";
    public static final String DEPOT = "停车场";
    public static final String GAS_STATION = "加油站";
    public static final String INSPECTION = "汽车维修";
    public static final String BUS = "公交";
    public static final String DRIVE_TRAIN = "驾驶培训";
    public static final String MOTOR_STATION = "客运站";
    public static final String METRO = "城轨站";
    public static final String REPAIR = "维修厂";

    private String title;
    private int logoResId;
    /**
     * Stays 0, the int default, when setOverlayResId is never called.
     */
    private int overlayResId;

    public int getOverlayResId() {
        return overlayResId;
    }

    public RoadStateNearbyItem setOverlayResId(int overlayResId) {
        this.overlayResId = overlayResId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public RoadStateNearbyItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public RoadStateNearbyItem setLogoResId(int logoResId) {
        this.logoResId = logoResId;
        return this;
    }
}
