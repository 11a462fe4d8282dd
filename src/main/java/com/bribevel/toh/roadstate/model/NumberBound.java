package com.bribevel.toh.roadstate.model;

/**
 * Row type for the bound phone number in user.db; only the newest row is used.
 */
public class NumberBound {

	private int id;
	private String number;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
