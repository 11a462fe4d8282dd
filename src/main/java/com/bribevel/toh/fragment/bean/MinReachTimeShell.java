package com.bribevel.toh.fragment.bean;

import java.util.List;

/**
 * Reply of GetBusMinReachtime: the nearest bus first.
 */
public class MinReachTimeShell {
	private String status;
	private List<BusMinReachtime> data;

	public String getStatus() {
		return status;
	}

	public List<BusMinReachtime> getData() {
		return data;
	}
}
