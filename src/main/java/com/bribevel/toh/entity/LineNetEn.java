package com.bribevel.toh.entity;

import java.util.List;

/**
 * Reply of getLineByStation: the lines through a stop, with terminals and a numeric direction.
 */
public class LineNetEn {

	private List<DataEn> data;

	public List<DataEn> getData() {
		return this.data;
	}

	public static class DataEn {
		private String start;
		private String end;
		private String direction;
		private String lineName;

		public String getStart() {
			return this.start;
		}

		public String getEnd() {
			return this.end;
		}

		public String getDirection() {
			return this.direction;
		}

		public String getLineName() {
			return this.lineName;
		}
	}
}
