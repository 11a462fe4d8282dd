package com.bribevel.toh.taxi.controller;

import android.content.Context;

import com.bribevel.toh.taxi.service.TaxiTraceService;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.search.model.Taxi;

/**
 * 召车跟踪: follows one called taxi at a time with a TaxiTraceService; a new trace ends the one
 * before, and {@link #stop()} ends the current one.
 */
public class TaxiTraceController {

	private static TaxiTraceService service;

	private Context context;
	private SMapView mMapView;

	public TaxiTraceController(Context context, SMapView pMapView) {
		this.context = context;
		this.mMapView = pMapView;
	}

	public void getTaxiTrace(Taxi taxi) {
		stop();
		service = new TaxiTraceService(context, mMapView, taxi);
		service.start();
	}

	public static void stop() {
		if (service != null) {
			service.doing = false;
			service.interrupt();
			service = null;
		}
	}
}
