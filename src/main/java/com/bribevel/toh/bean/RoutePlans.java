package com.bribevel.toh.bean;

/**
 * Reply of the route planning service (bus/route); only its status is read.
 */
public class RoutePlans {
	private String status;

	public String getStatus() {
		return status;
	}
}
