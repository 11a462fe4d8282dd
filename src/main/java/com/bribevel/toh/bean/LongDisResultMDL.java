/*
 * One long-distance result row: code, departure time, price, ticket count, bus level, brand and
 * destination stop. All are strings, and the class has setters but no getters.
 */
package com.bribevel.toh.bean;

/**
 * 长途查询结果
 */
public class LongDisResultMDL {

	private String code;
	private String time;
	private String price;
	/**
	 * Unlike the int ticketCount in LongDistanceLineMDL, this count is text, so compare counts
	 * only after parsing.
	 */
	private String ticketCount;
	private String busLevel;
	private String schBusBrand;
	private String schDstNodeName;

	public void setCode(String code) {
		this.code = code;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setTicketCount(String ticketCount) {
		this.ticketCount = ticketCount;
	}

	public void setBusLevel(String busLevel) {
		this.busLevel = busLevel;
	}

	public void setSchBusBrand(String schBusBrand) {
		this.schBusBrand = schBusBrand;
	}

	public void setSchDstNodeName(String schDstNodeName) {
		this.schDstNodeName = schDstNodeName;
	}
}
