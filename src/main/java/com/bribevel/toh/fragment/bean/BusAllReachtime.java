/*
 * Holds one response of bus arrival data: a status and method string plus a list of per-bus
 * entries, each with position, station and timing fields. Both classes only store values through
 * getters and setters, with no checks or conversion.
 */
package com.bribevel.toh.fragment.bean;

import java.util.List;

public class BusAllReachtime {
	private String status;
	private String method;
	/**
	 * Stays null until setData is called, so readers must check it before iterating.
	 */
	private List<BusReachtime> data;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public List<BusReachtime> getData() {
		return data;
	}

	public void setData(List<BusReachtime> data) {
		this.data = data;
	}

	/**
	 * Declared as a non-static inner class, so creating an entry with new requires an enclosing
	 * BusAllReachtime instance, as in outer.new BusReachtime().
	 */
	public class BusReachtime {
		private String busId;
		private double busLng;
		private double busLat;
		private String statusNum;
		private int staNum;
		private String curStaName;
		/**
		 * Held as an int here, while BusMinReachtime keeps its timeCost as a String.
		 */
		private int timeCost;
		private String gpstime;
		private String arrivalTime;

		public String getBusId() {
			return busId;
		}

		public void setBusId(String busId) {
			this.busId = busId;
		}

		public double getBusLng() {
			return busLng;
		}

		public void setBusLng(double busLng) {
			this.busLng = busLng;
		}

		public double getBusLat() {
			return busLat;
		}

		public void setBusLat(double busLat) {
			this.busLat = busLat;
		}

		public String getStatusNum() {
			return statusNum;
		}

		public void setStatusNum(String statusNum) {
			this.statusNum = statusNum;
		}

		public int getStaNum() {
			return staNum;
		}

		public void setStaNum(int staNum) {
			this.staNum = staNum;
		}

		public String getCurStaName() {
			return curStaName;
		}

		public void setCurStaName(String curStaName) {
			this.curStaName = curStaName;
		}

		public int getTimeCost() {
			return timeCost;
		}

		public void setTimeCost(int timeCost) {
			this.timeCost = timeCost;
		}

		public String getGpstime() {
			return gpstime;
		}

		public void setGpstime(String gpstime) {
			this.gpstime = gpstime;
		}

		public String getArrivalTime() {
			return arrivalTime;
		}

		public void setArrivalTime(String arrivalTime) {
			this.arrivalTime = arrivalTime;
		}

	}

}
