package com.bribevel.toh.widget.map.search.model;

import com.baidu.mapapi.search.core.PoiInfo;

import java.io.Serializable;

/**
 * A parking lot found by the POI search. It rides in a marker's extra info under "PARKINGLOT".
 */
public class ParkingLot implements Serializable {

	private static final long serialVersionUID = 1L;

	private PoiInfo poiInfo;

	public PoiInfo getPoiInfo() {
		return poiInfo;
	}

	public void setPoiInfo(PoiInfo poiInfo) {
		this.poiInfo = poiInfo;
	}
}
