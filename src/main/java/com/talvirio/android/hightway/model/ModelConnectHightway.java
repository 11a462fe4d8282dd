/*
 * Holds one connected road: the start code, direction, and the exchange road's name and code,
 * filled column by column by ConnectHightwayDao.getListByRegionId. The fields are mutable with no
 * checks, and direction is an int read straight from the database.
 */
package com.talvirio.android.hightway.model;

/** 与高速相连的道路 */
public class ModelConnectHightway {
	private String startCode;
	private int direction;
	private String exchangeRoadName;
	private String exchangeRoadCode;

	public String getStartCode() {
		return startCode;
	}

	public void setStartCode(String startCode) {
		this.startCode = startCode;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public String getExchangeRoadName() {
		return exchangeRoadName;
	}

	public void setExchangeRoadName(String exchangeRoadName) {
		this.exchangeRoadName = exchangeRoadName;
	}

	public String getExchangeRoadCode() {
		return exchangeRoadCode;
	}

	public void setExchangeRoadCode(String exchangeRoadCode) {
		this.exchangeRoadCode = exchangeRoadCode;
	}
}
