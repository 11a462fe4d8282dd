package com.bribevel.toh.bean;

import java.util.List;

/** The trains between two stations or of one number (getCityRail), read by Gson. */
public class CityRails {
	private String status;
	private List<CityRail> data;

	public String getStatus() {
		return status;
	}

	public List<CityRail> getData() {
		return data;
	}

	public static class CityRail {
		private String trainCode, trainType, beginCity, endCity, outTime;

		public String getTrainCode() {
			return trainCode;
		}

		@Override
		public String toString() {
			return trainCode + " " + trainType + " " + beginCity + "-" + endCity + " " + outTime;
		}
	}
}
