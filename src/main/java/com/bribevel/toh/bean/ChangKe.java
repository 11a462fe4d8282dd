/*
 * Holds one coach run as thirteen string fields, each with a getter and a setter and no logic
 * besides. Being Serializable, a whole instance can be put into an Intent or Bundle and read back
 * on the receiving screen without copying its fields one by one.
 */
package com.bribevel.toh.bean;

import java.io.Serializable;

/** One coach run with its price (Q0401001), handed to the run's detail as a Serializable extra. */
public class ChangKe implements Serializable {
	/**
	 * Every field is a String, including price, halfprice, mileage and the ticket count, so
	 * sorting or adding them needs parsing by the reader. SchTicketCount alone starts with a
	 * capital letter, and its getter and setter keep that spelling.
	 */
	private String buslevel, bustype, endnodename, halfprice, localcode, mileage, nodes, price, seattype, stationname, time, transtype, SchTicketCount;

	public String getBuslevel() {
		return buslevel;
	}

	public void setBuslevel(String buslevel) {
		this.buslevel = buslevel;
	}

	public String getBustype() {
		return bustype;
	}

	public void setBustype(String bustype) {
		this.bustype = bustype;
	}

	public String getEndnodename() {
		return endnodename;
	}

	public void setEndnodename(String endnodename) {
		this.endnodename = endnodename;
	}

	public String getHalfprice() {
		return halfprice;
	}

	public void setHalfprice(String halfprice) {
		this.halfprice = halfprice;
	}

	public String getLocalcode() {
		return localcode;
	}

	public void setLocalcode(String localcode) {
		this.localcode = localcode;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getNodes() {
		return nodes;
	}

	public void setNodes(String nodes) {
		this.nodes = nodes;
	}

	/**
	 * The price comes back exactly as it was set, with no number check or formatting.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSeattype() {
		return seattype;
	}

	public void setSeattype(String seattype) {
		this.seattype = seattype;
	}

	public String getStationname() {
		return stationname;
	}

	public void setStationname(String stationname) {
		this.stationname = stationname;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTranstype() {
		return transtype;
	}

	public void setTranstype(String transtype) {
		this.transtype = transtype;
	}

	/**
	 * The ticket count is text and may be empty or non-numeric, since nothing here checks it.
	 */
	public String getSchTicketCount() {
		return SchTicketCount;
	}

	public void setSchTicketCount(String SchTicketCount) {
		this.SchTicketCount = SchTicketCount;
	}
}
