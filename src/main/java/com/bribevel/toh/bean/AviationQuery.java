/*
 * The flights of one day between two cities, each with flight number, cities, departure and
 * arrival times, plane type, cabin class, price and rebate, all kept as the reply's text. Every
 * field is read-only here and gets its value only when the reply fills the fields directly.
 */
package com.bribevel.toh.bean;

import java.util.List;

/** The flights of one day between two cities (fetchAirportByCityName), read by Gson. */
public class AviationQuery {
	private List<AviQuery> datas;

	public List<AviQuery> getDatas() {
		return datas;
	}

	public static class AviQuery {
		private String fltno, fromCity, toCity, deptime, arrtime, planesty, clsType, price, rebate;

		public String getFltno() {
			return fltno;
		}

		public String getFromCity() {
			return fromCity;
		}

		public String getToCity() {
			return toCity;
		}

		public String getDeptime() {
			return deptime;
		}

		public String getArrtime() {
			return arrtime;
		}

		public String getPlanesty() {
			return planesty;
		}

		public String getClsType() {
			return clsType;
		}

		public String getPrice() {
			return price;
		}

		public String getRebate() {
			return rebate;
		}
	}
}
