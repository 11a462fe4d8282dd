package com.bribevel.toh.entity;

import java.util.List;

/**
 * Reply of getLineByQuery: the lines whose names match.
 */
public class BusLineEn {

	private List<DataEn> data;

	public List<DataEn> getData() {
		return this.data;
	}

	public static class DataEn {
		private String lineName;

		public String getLineName() {
			return this.lineName;
		}
	}
}
