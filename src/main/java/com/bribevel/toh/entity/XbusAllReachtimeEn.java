/*
 * Holds a response with a status string, a time string and a list of per-bus entries. DataEn is a
 * non-static inner class, so each entry belongs to an enclosing XbusAllReachtimeEn instance. Every
 * accessor stores or returns its field without checks or conversion.
 */
package com.bribevel.toh.entity;

import java.util.List;

public class XbusAllReachtimeEn {

	private String status;

	private String time;

	private List<DataEn> data;

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return this.status;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return this.time;
	}

	public void setData(List<DataEn> data) {
		this.data = data;
	}

	public List<DataEn> getData() {
		return this.data;
	}

	/**
	 * Coordinates and names are kept as strings, while staNum, statusNum and timeCost are ints. An
	 * int field never set reads as 0, so a missing value cannot be told apart from a real zero.
	 */
	public class DataEn {

		private String busId;

		private String busLat;

		private String busLng;

		private String curStaName;

		private int staNum;

		private int statusNum;

		private int timeCost;
		private String gpstime;

		public void setGpstime(String gpstime) {
			this.gpstime = gpstime;
		}

		public String getGpstime() {
			return this.gpstime;
		}

		public void setStatusNum(int statusNum) {
			this.statusNum = statusNum;
		}

		public int getStatusNum() {
			return this.statusNum;
		}

		public void setStaNum(int staNum) {
			this.staNum = staNum;
		}

		public int getStaNum() {
			return this.staNum;
		}

		public void setCurStaName(String curStaName) {
			this.curStaName = curStaName;
		}

		public String getCurStaName() {
			return this.curStaName;
		}

		public void setBusId(String busId) {
			this.busId = busId;
		}

		public String getBusId() {
			return this.busId;
		}

		public void setBusLat(String busLat) {
			this.busLat = busLat;
		}

		public String getBusLat() {
			return this.busLat;
		}

		public void setBusLng(String busLng) {
			this.busLng = busLng;
		}

		public String getBusLng() {
			return this.busLng;
		}

		public void setTimeCost(int timeCost) {
			this.timeCost = timeCost;
		}

		public int getTimeCost() {
			return this.timeCost;
		}

	}
}
