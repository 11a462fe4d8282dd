/*
 * Converts a schedule reply into ChangKe objects, copying five string fields from each array
 * element.
 */
package com.bribevel.toh.intercity.controller;

import com.bribevel.toh.bean.ChangKe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads the coach runs of a fetchSchedule reply: its "data" array, in the ChangKe field names. */
public class TicketDetialJSON {

	public static List<ChangKe> getChangKes(JSONObject result) {
		List<ChangKe> list = new ArrayList<ChangKe>();
		// A missing or non-array "data" makes array null, and the method returns an empty list
		// instead of throwing; absent fields become empty strings through optString.
		JSONArray array = result.optJSONArray("data");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			ChangKe changKe = new ChangKe();
			changKe.setTime(o.optString("time"));
			changKe.setStationname(o.optString("stationname"));
			changKe.setEndnodename(o.optString("endnodename"));
			changKe.setPrice(o.optString("price"));
			changKe.setSchTicketCount(o.optString("SchTicketCount"));
			list.add(changKe);
		}
		return list;
	}
}
