package com.bribevel.toh.bean;

import java.util.List;

/** The ports that ships sail between (getPortCode), read by Gson. */
public class ShipPort {
	private String status;
	private List<ShipPortInfo> data;

	public String getStatus() {
		return status;
	}

	public List<ShipPortInfo> getData() {
		return data;
	}

	public static class ShipPortInfo {
		private String city;
		private String wharfCname;

		public String getCity() {
			return city;
		}

		public String getWharfCname() {
			return wharfCname;
		}
	}
}
