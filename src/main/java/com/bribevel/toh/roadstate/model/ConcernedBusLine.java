/*
 * Persists a bus line the user follows in the concerned_bus_line table. @Property maps lineName,
 * startStation and endStation to snake_case columns. Each setter returns this, so a row can be
 * built in one chained expression.
 */
package com.bribevel.toh.roadstate.model;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "concerned_bus_line")
public class ConcernedBusLine {

    private int id;
    /**
     * Nothing here enforces uniqueness. The same line name with different start and end stations
     * is simply another set of values.
     */
    @Property(column = "line_name")
    private String lineName;
    @Property(column = "start_station")
    private String startStation;
    @Property(column = "end_station")
    private String endStation;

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
