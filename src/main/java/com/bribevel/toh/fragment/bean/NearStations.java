/*
 * Reply wrapper for a nearby-stop query: a status string and a list of stops, each with an id,
 * name, code, coordinates, a distance and a count of lines.
 */
package com.bribevel.toh.fragment.bean;

import java.util.List;

/**
 * Reply of GetNearStations: the stops near a point.
 */
public class NearStations {
	private String status;
	private List<NearbyBus> data;

	public String getStatus() {
		return status;
	}

	public List<NearbyBus> getData() {
		return data;
	}

	public static class NearbyBus {
		private String id;
		private String poiname;
		private String stcode;
		private double lat;
		private double lon;
		/**
		 * dis is a double here while BusNearby keeps distance as an int, so copying from one to
		 * the other needs a conversion that drops the fraction.
		 */
		private double dis;
		private int lineCount;

		public String getId() {
			return id;
		}

		public String getPoiname() {
			return poiname;
		}

		public String getStcode() {
			return stcode;
		}

		public double getLat() {
			return lat;
		}

		public double getLon() {
			return lon;
		}

		public double getDis() {
			return dis;
		}

		public int getLineCount() {
			return lineCount;
		}
	}
}
