package com.bribevel.toh.bean;

/**
 * One line calling at a stop as GetLinesByStation lists it: the roadstate item of the same role
 * plus the line's id and the stop's order on it, which the arrival requests are keyed by.
 */
public class StationLineItem extends com.bribevel.toh.roadstate.model.StationLineItem {
    private String lineId;
    private String order;

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
