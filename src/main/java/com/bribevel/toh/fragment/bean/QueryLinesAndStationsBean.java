/*
 * Nested holders for a combined search reply. data is a list whose elements each hold a list of
 * groups, and each group holds the matching lines and the matching stops, every one with a name
 * and an id. All fields are private and exposed only through getters.
 */
package com.bribevel.toh.fragment.bean;

import java.util.List;

/**
 * Reply of QueryLinesAndStations: data[0].lineStationList[0] holds the matching lines and stops.
 */
public class QueryLinesAndStationsBean {
	private String status;
	private List<linestations> data;

	public List<linestations> getData() {
		return data;
	}

	public static class linestations {
		private List<linestationList> lineStationList;

		public List<linestationList> getLineStationList() {
			return lineStationList;
		}
	}

	/**
	 * Either list may be null when the reply leaves it out, so callers check before iterating.
	 */
	public static class linestationList {
		private List<lines> linesList;
		private List<stations> stationsList;

		public List<lines> getLinesList() {
			return linesList;
		}

		public List<stations> getStationsList() {
			return stationsList;
		}
	}

	public static class lines {
		private String lineName;
		private String lineId;

		public String getLineName() {
			return lineName;
		}

		public String getLineId() {
			return lineId;
		}
	}

	public static class stations {
		private String stationName;
		private String stationId;

		public String getStationName() {
			return stationName;
		}

		public String getStationId() {
			return stationId;
		}
	}
}
