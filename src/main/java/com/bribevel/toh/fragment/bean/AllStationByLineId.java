/*
 * Data holders for a reply that lists lines with their stops. Each line carries its name, end
 * stops, service hours, price, stop count and ordered stops, and each stop has an order, a name
 * and coordinates. Every value, numbers included, is kept as a String, and only getters are
 * exposed; status has none.
 */
package com.bribevel.toh.fragment.bean;

import java.util.List;

/**
 * Reply of GetAllStationByLineId: the line (first data element) with its stops in order.
 */
public class AllStationByLineId {
	private String status;
	private List<LineName> data;

	public List<LineName> getData() {
		return data;
	}

	/**
	 * price, stationNum, startTime and endTime stay strings, so callers parse them themselves.
	 */
	public static class LineName {
		private String lineName;
		private String beginStation;
		private String endStation;
		private String startTime;
		private String endTime;
		private String price;
		private String stationNum;
		private List<AllStations> stations;

		public String getLineName() {
			return lineName;
		}

		public String getBeginStation() {
			return beginStation;
		}

		public String getEndStation() {
			return endStation;
		}

		public String getStartTime() {
			return startTime;
		}

		public String getEndTime() {
			return endTime;
		}

		public String getPrice() {
			return price;
		}

		public String getStationNum() {
			return stationNum;
		}

		public List<AllStations> getStations() {
			return stations;
		}

		/**
		 * order is a String, so sorting stops by it compares text: "10" comes before "2" unless it
		 * is parsed first.
		 */
		public static class AllStations {
			private String order;
			private String stationName;
			private String lon;
			private String lat;

			public String getOrder() {
				return order;
			}

			public String getStationName() {
				return stationName;
			}

			public String getLon() {
				return lon;
			}

			public String getLat() {
				return lat;
			}
		}
	}
}
