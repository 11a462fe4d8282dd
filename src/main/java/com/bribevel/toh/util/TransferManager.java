package com.bribevel.toh.util;

import com.bribevel.toh.bean.RoutePlans;

/**
 * Holds the transfer plan the user picked, for the plan's detail screen to show.
 */
public class TransferManager {
	private static final TransferManager instance = new TransferManager();
	private RoutePlans.RoutePlan plan;

	public static TransferManager getInstance() {
		return instance;
	}

	public RoutePlans.RoutePlan getPlan() {
		return plan;
	}

	public void setPlan(RoutePlans.RoutePlan plan) {
		this.plan = plan;
	}
}
