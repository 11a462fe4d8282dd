/*
 * Departure station of a long-distance search: id and name, which can be set but not read.
 */
package com.bribevel.toh.bean;

/**
 * 长途出发站
 */
public class LongDisStartMDL {

	private String id;
	private String name;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
