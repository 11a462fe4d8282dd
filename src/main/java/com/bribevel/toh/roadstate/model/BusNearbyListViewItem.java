/*
 * Holds one category row for a nearby-places list. Each row has a title and its color, two
 * drawable resource ids, up to ten keyword strings in key1 to key10, and a flag for a bottom
 * section. Every setter returns this, so BusNearbyListViewList builds each item in one chained
 * expression, and the getters read back what was set. Fields that are never set keep Java
 * defaults: null keys, 0 for the resource ids and color, and false for showBottom.
 */
package com.bribevel.toh.roadstate.model;

public class BusNearbyListViewItem {
    private String title;
    private int arrowsResId;
    private int logoResId;
    /**
     * BusNearbyListViewList fills the keys in order from key1 upward. Categories with fewer
     * keywords leave the higher keys null, so a reader must check each key for null rather than
     * assume all ten are present.
     */
    private String key1;
    private String key2;
    private String key3;
    private String key4;
    private String key5;
    private String key6;
    private String key7;
    private String key8;
    private String key9;
    private String key10;
    /**
     * BusNearbyListViewList sets this false for its first two categories and true for the other
     * three.
     */
    private boolean showBottom;
    private int titleColor;

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * Returns this instead of void so calls can be chained. Every setter in this class follows the
     * same pattern.
     */
    public BusNearbyListViewItem setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public BusNearbyListViewItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getArrowsResId() {
        return arrowsResId;
    }

    public BusNearbyListViewItem setArrowsResId(int arrowsResId) {
        this.arrowsResId = arrowsResId;
        return this;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public BusNearbyListViewItem setLogoResId(int logoResId) {
        this.logoResId = logoResId;
        return this;
    }

    public String getKey1() {
        return key1;
    }

    public BusNearbyListViewItem setKey1(String key1) {
        this.key1 = key1;
        return this;
    }

    public String getKey2() {
        return key2;
    }

    public BusNearbyListViewItem setKey2(String key2) {
        this.key2 = key2;
        return this;
    }

    public String getKey3() {
        return key3;
    }

    public BusNearbyListViewItem setKey3(String key3) {
        this.key3 = key3;
        return this;
    }

    public String getKey4() {
        return key4;
    }

    public BusNearbyListViewItem setKey4(String key4) {
        this.key4 = key4;
        return this;
    }

    public String getKey5() {
        return key5;
    }

    public BusNearbyListViewItem setKey5(String key5) {
        this.key5 = key5;
        return this;
    }

    public String getKey6() {
        return key6;
    }

    public BusNearbyListViewItem setKey6(String key6) {
        this.key6 = key6;
        return this;
    }

    public String getKey7() {
        return key7;
    }

    public BusNearbyListViewItem setKey7(String key7) {
        this.key7 = key7;
        return this;
    }

    public String getKey8() {
        return key8;
    }

    public BusNearbyListViewItem setKey8(String key8) {
        this.key8 = key8;
        return this;
    }

    public String getKey9() {
        return key9;
    }

    public BusNearbyListViewItem setKey9(String key9) {
        this.key9 = key9;
        return this;
    }

    public String getKey10() {
        return key10;
    }

    public BusNearbyListViewItem setKey10(String key10) {
        this.key10 = key10;
        return this;
    }

    public boolean isShowBottom() {
        return showBottom;
    }

    public BusNearbyListViewItem setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }
}
