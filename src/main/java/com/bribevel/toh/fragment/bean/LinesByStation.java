package com.bribevel.toh.fragment.bean;

import com.bribevel.toh.bean.StationLineItem;

import java.util.List;

/**
 * Reply of GetLinesByStation: the lines calling at one stop.
 */
public class LinesByStation {
	private String status;
	private List<StationLineItem> data;

	public String getStatus() {
		return status;
	}

	public List<StationLineItem> getData() {
		return data;
	}
}
