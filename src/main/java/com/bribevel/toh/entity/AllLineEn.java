package com.bribevel.toh.entity;

import java.util.List;

/**
 * Reply of GetAllLines: each line with its terminals as "A-B" in direction.
 */
public class AllLineEn {

	private List<DataEn> data;

	public List<DataEn> getData() {
		return this.data;
	}

	public static class DataEn {
		private String lineName;
		private String direction;

		public String getLineName() {
			return this.lineName;
		}

		public String getDirection() {
			return this.direction;
		}
	}
}
