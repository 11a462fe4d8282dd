/*
 * Turns a taxi-search reply into Taxi objects and ends every call by showing a new TaxiListView,
 * even when the list is empty. Any exception, whether a missing key, a wrong type or bad JSON,
 * empties whatever was built so far. A reply is therefore shown whole or not at all.
 */
package com.bribevel.toh.taxi.service;

import android.content.Context;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.base.service.BaseDataNotify;
import com.bribevel.toh.taxi.view.TaxiListView;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.search.model.Taxi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds one Taxi per element of the reply's "data" array and hands the list to a new
 * TaxiListView; a failed or unreadable reply gives an empty list.
 */
public class TaxiListDataNotify extends BaseDataNotify {

	private SMapView mMapView;
	private BitmapDescriptor longpress;

	public TaxiListDataNotify(Context context, SMapView pMapView, BitmapDescriptor longpress) {
		super(context);
		this.mMapView = pMapView;
		this.longpress = longpress;
	}

	@Override
	public void notifyDataChange(String data) {
		List<Taxi> list = new ArrayList<Taxi>();
		try {
			JSONObject json = new JSONObject(data);
			// Compared after upper-casing, so "ok" also counts as success; a missing status key
			// throws and lands in the catch.
			if ("OK".equals(json.getString("status").toUpperCase(Locale.getDefault()))) {
				JSONArray array = json.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					Taxi taxi = new Taxi();
					// getDouble and getString throw on a missing field, unlike the opt methods, so
					// one incomplete element discards the whole list through the catch.
					taxi.location = new LatLng(obj.getDouble("lat"), obj.getDouble("lon"));
					taxi.setLicencePlateNumber(obj.getString("licencePlateNumber"));
					taxi.setDriverName(obj.getString("driverName"));
					taxi.setTele(obj.getString("tele"));
					taxi.setDistince(obj.getDouble("dis"));
					list.add(taxi);
				}
			}
		} catch (Exception e) {
			list.clear();
		}
		// Sits outside the try, so a failure still refreshes the view, with an empty list.
		new TaxiListView(context, mMapView, longpress).showTaxiList(list);
	}
}
