package com.bribevel.toh.entity;

import java.util.List;

/**
 * Reply of getStationByQuery: the stops whose names match.
 */
public class StationEn {

	private List<DataEn> data;

	public List<DataEn> getData() {
		return this.data;
	}

	public static class DataEn {
		private String stName;

		public String getStName() {
			return this.stName;
		}
	}
}
