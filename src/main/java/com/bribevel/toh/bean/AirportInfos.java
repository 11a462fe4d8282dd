package com.bribevel.toh.bean;

import java.util.List;

/** The airport bus stations of an airport (fetchStationByAirport), read by Gson. */
public class AirportInfos {
	private String status;
	private List<AirportInfo> data;

	public String getStatus() {
		return status;
	}

	public List<AirportInfo> getData() {
		return data;
	}

	public static class AirportInfo {
		private String station, time, price;

		@Override
		public String toString() {
			return station + " " + time + " ¥" + price;
		}
	}
}
