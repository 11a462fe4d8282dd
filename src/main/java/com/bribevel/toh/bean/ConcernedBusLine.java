/*
 * Maps one followed bus line to a row of the table concerned_bus_line_zhong through afinal
 * annotations. The setters of lineId, order, direction and waitingstation return void. Those of
 * id, lineName, startStation and endStation return this and can be chained.
 */
package com.bribevel.toh.bean;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "concerned_bus_line_zhong")
public class ConcernedBusLine {
    @Property(column = "line_id")
    private String lineId;
    /**
     * The column is named orders rather than order, which is an SQL reserved word. The value is a
     * String, not a number.
     */
    @Property(column = "orders")
    private String order;
    /**
     * Carries no column annotation, unlike every other field in this class.
     */
    private int id;
    @Property(column = "line_name")
    private String lineName;
    @Property(column = "start_station")
    private String startStation;
    @Property(column = "end_station")
    private String endStation;
    /**
     * Stored as an int. This class gives no meaning to particular values and does not check them.
     */
    @Property(column = "direction")
    private int direction;
    @Property(column = "waitingstation")
    private  String  waitingstation;

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLineId() {
        return lineId;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getWaitingstation() {
        return waitingstation;
    }

    public void setWaitingstation(String waitingstation) {
        this.waitingstation = waitingstation;
    }

    public int getId() {
        return id;
    }

    public ConcernedBusLine setId(int id) {
        this.id = id;
        return this;
    }

    public String getLineName() {
        return lineName;
    }

    public ConcernedBusLine setLineName(String lineName) {
        this.lineName = lineName;
        return this;
    }

    public String getStartStation() {
        return startStation;
    }

    public ConcernedBusLine setStartStation(String startStation) {
        this.startStation = startStation;
        return this;
    }

    public String getEndStation() {
        return endStation;
    }

    public ConcernedBusLine setEndStation(String endStation) {
        this.endStation = endStation;
        return this;
    }



}
