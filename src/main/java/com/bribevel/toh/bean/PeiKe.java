/*
 * Holds a pick-up point's name, address and phone number. The setters fill it, but no getter reads
 * it back.
 */
package com.bribevel.toh.bean;

/** A coach pick-up point (getBusStationGuestPoint). */
public class PeiKe {
	private String point_name;
	private String address;
	private String tel;

	public void setPoint_name(String point_name) {
		this.point_name = point_name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
