/*
 * Parses a JSON response into nearby-road entries, each holding a road code and a coordinates
 * string. The fields have no setters, so only the static parser fills them.
 */
package com.talvirio.android.hightway.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 附近的高速：编号与最近点的 "lng,lat" 坐标 */
public class ModelNearbyRoads {
	private String roadCode;
	private String coordinates;

	public String getRoadCode() {
		return roadCode;
	}

	public String getCoordinates() {
		return coordinates;
	}

	/** 解析 {"roadList":[{"roadCode","coordinates"}]}，失败时返回 null */
	public static List<ModelNearbyRoads> paserModelNearbyRoads(String response) {
		try {
			// A missing roadList, or text that is not a JSON object, throws JSONException here; an
			// empty array gives an empty list, not null.
			JSONArray array = new JSONObject(response).getJSONArray("roadList");
			List<ModelNearbyRoads> roads = new ArrayList<ModelNearbyRoads>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject jo = array.getJSONObject(i);
				ModelNearbyRoads road = new ModelNearbyRoads();
				// getString throws when an entry lacks either key, so one incomplete entry
				// discards the whole result; numeric values are coerced to text.
				road.roadCode = jo.getString("roadCode");
				road.coordinates = jo.getString("coordinates");
				roads.add(road);
			}
			return roads;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
