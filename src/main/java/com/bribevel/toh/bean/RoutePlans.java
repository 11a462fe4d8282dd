/*
 * Every plan level is a static nested class, so each can be created without a RoutePlans instance.
 * Only RoutePlan and its parts implement Serializable, so a single plan can travel between screens
 * in an Intent while the outer reply cannot.
 */
package com.bribevel.toh.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the route planning service (bus/route); only its status is read. A RoutePlan is one
 * plan: its line as points, its stops and transfers, and its walk and ride segments.
 */
public class RoutePlans {
	private String status;

	public String getStatus() {
		return status;
	}

	/**
	 * The getters hand out the live ArrayList fields, so a caller that edits a returned list
	 * changes the plan itself. Each list stays null until something fills it.
	 */
	public static class RoutePlan implements Serializable {
		private ArrayList<LinePoint> linePoints;
		private ArrayList<PointInfo> pointInfos;
		private ArrayList<Segment> segments;

		public ArrayList<LinePoint> getLinePoints() {
			return linePoints;
		}

		public ArrayList<PointInfo> getPointInfos() {
			return pointInfos;
		}

		public ArrayList<Segment> getSegments() {
			return segments;
		}

		/**
		 * Longitude and latitude are strings and must be parsed to doubles before a map point is
		 * built. A malformed value fails at that parse, not here.
		 */
		public static class LinePoint implements Serializable {
			private String longitude;
			private String latitude;

			public String getLongitude() {
				return longitude;
			}

			public String getLatitude() {
				return latitude;
			}
		}

		/**
		 * The int type is passed through uninterpreted. Name and coordinates follow the same
		 * string convention as LinePoint.
		 */
		public static class PointInfo implements Serializable {
			private String name;
			private String longitude;
			private String latitude;
			private int type;

			public String getName() {
				return name;
			}

			public String getLongitude() {
				return longitude;
			}

			public String getLatitude() {
				return latitude;
			}

			public int getType() {
				return type;
			}
		}

		/**
		 * The distance is an int, while lineTime and stationCount stay strings. The from and to
		 * coordinates are strings that need parsing, as in LinePoint.
		 */
		public static class Segment implements Serializable {
			private int type;
			private int distance;
			private String lineTime;
			private String fromStation;
			private String toStation;
			private String lineName;
			private String stationCount;
			private String fromLongitude;
			private String fromLatitude;
			private String toLongitude;
			private String toLatitude;

			public int getType() {
				return type;
			}

			public int getDistance() {
				return distance;
			}

			public String getLineTime() {
				return lineTime;
			}

			public String getFromStation() {
				return fromStation;
			}

			public String getToStation() {
				return toStation;
			}

			public String getLineName() {
				return lineName;
			}

			public String getStationCount() {
				return stationCount;
			}

			public String getFromLongitude() {
				return fromLongitude;
			}

			public String getFromLatitude() {
				return fromLatitude;
			}

			public String getToLongitude() {
				return toLongitude;
			}

			public String getToLatitude() {
				return toLatitude;
			}
		}
	}
}
