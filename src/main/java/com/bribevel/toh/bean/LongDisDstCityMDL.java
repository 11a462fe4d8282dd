/*
 * Destination city of a long-distance search, with id, name and abbreviation. They are filled
 * through setters, and nothing here reads them back.
 */
package com.bribevel.toh.bean;

/**
 * 长途目的城市
 */
public class LongDisDstCityMDL {

	private String id;
	private String name;
	private String abbreviation;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}
}
