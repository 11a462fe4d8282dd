package com.bribevel.toh.entity;

/**
 * Reply of getStationByLine and searchBusStation, handed on whole to the caller.
 */
public class StationNetEn {

	private String status;

	public String getStatus() {
		return this.status;
	}
}
