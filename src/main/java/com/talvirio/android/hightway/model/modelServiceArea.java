/*
 * Holds one service area: two codes, a name, a description, a phone number, an address and a
 * picture path, all kept as strings.
 */
package com.talvirio.android.hightway.model;

/** 服务区 */
public class modelServiceArea {
	/**
	 * Every field is a String that starts as null, so a view that reads a field never set gets
	 * null rather than empty text and must check for it before display.
	 */
	private String startCode;
	private String endCode;
	private String serviceName;
	private String disc;
	private String phone;
	private String address;
	private String pic;

	public String getStartCode() {
		return startCode;
	}

	public void setStartCode(String startCode) {
		this.startCode = startCode;
	}

	public String getEndCode() {
		return endCode;
	}

	public void setEndCode(String endCode) {
		this.endCode = endCode;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getDisc() {
		return disc;
	}

	public void setDisc(String disc) {
		this.disc = disc;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
