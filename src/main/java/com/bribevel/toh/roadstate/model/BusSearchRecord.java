/*
 * Stores one bus search history entry in the bus_search_record table. An entry has a type code, a
 * display name, a long time, and three coordinate pairs for start, end and station. The class does
 * not tie any coordinate pair to a particular type, so readers decide from type which pairs hold
 * meaning. All setters return this for chaining.
 */
package com.bribevel.toh.roadstate.model;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "bus_search_record")
public class BusSearchRecord {

	/**
	 * These are the values for type: line, station and transfer searches. A record never given
	 * setType keeps 0, which matches none of the three.
	 */
	public static final int TYPE_LINE = 1;
	public static final int TYPE_STATION = 2;
	public static final int TYPE_TRANSFER = 3;

	private int id;
	private long time;
	/**
	 * Coordinates are doubles and default to 0.0 when unset, so an unset pair reads the same as a
	 * real 0.0 value.
	 */
	private double startLongitude;
	private double startLatitude;
	private double endLongitude;
	private double endLatitude;
	private double stationLongitude;
	private double stationLatitude;
	private int type;
	private String name;

	public double getStationLongitude() {
		return stationLongitude;
	}

	public BusSearchRecord setStationLongitude(double stationLongitude) {
		this.stationLongitude = stationLongitude;
		return this;
	}

	public double getStationLatitude() {
		return stationLatitude;
	}

	public BusSearchRecord setStationLatitude(double stationLatitude) {
		this.stationLatitude = stationLatitude;
		return this;
	}

	public double getStartLongitude() {
		return startLongitude;
	}

	public BusSearchRecord setStartLongitude(double startLongitude) {
		this.startLongitude = startLongitude;
		return this;
	}

	public double getStartLatitude() {
		return startLatitude;
	}

	public BusSearchRecord setStartLatitude(double startLatitude) {
		this.startLatitude = startLatitude;
		return this;
	}

	public double getEndLongitude() {
		return endLongitude;
	}

	public BusSearchRecord setEndLongitude(double endLongitude) {
		this.endLongitude = endLongitude;
		return this;
	}

	public double getEndLatitude() {
		return endLatitude;
	}

	public BusSearchRecord setEndLatitude(double endLatitude) {
		this.endLatitude = endLatitude;
		return this;
	}

	public long getTime() {
		return time;
	}

	public BusSearchRecord setTime(long time) {
		this.time = time;
		return this;
	}

	public int getType() {
		return type;
	}

	public BusSearchRecord setType(int type) {
		this.type = type;
		return this;
	}

	public int getId() {
		return id;
	}

	public BusSearchRecord setId(int id) {
		this.id = id;
		return this;
	}

	public String getName() {
		return name;
	}

	public BusSearchRecord setName(String name) {
		this.name = name;
		return this;
	}
}
