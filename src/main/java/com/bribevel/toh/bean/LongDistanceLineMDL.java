/*
 * One long-distance run with a real Date, a double price and an int ticket count, unlike the
 * string-only result row. Its fields are set-only.
 */
package com.bribevel.toh.bean;

import java.util.Date;

/**
 * 长途线路班次
 */
public class LongDistanceLineMDL {

	private Date leaveTime;
	private double price;
	private int ticketCount;
	private String busType;

	public void setLeaveTime(Date leaveTime) {
		this.leaveTime = leaveTime;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setTicketCount(int ticketCount) {
		this.ticketCount = ticketCount;
	}

	public void setBusType(String busType) {
		this.busType = busType;
	}
}
