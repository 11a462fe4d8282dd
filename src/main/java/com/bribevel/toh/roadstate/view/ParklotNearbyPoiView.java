/*
 * Fills the Activity's lvParklotNearby list with Baidu POI results: showParklotPoiList converts
 * each PoiInfo into a map with name, distance, address and phone keys and binds those maps through
 * ParklotNearbyPoiListViewAdapter.
 */
package com.bribevel.toh.roadstate.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bribevel.toh.R;
import com.bribevel.toh.roadstate.adapter.ParklotNearbyPoiListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParklotNearbyPoiView {

	private ListView lvParklotNearby;
	private List<Map<String, Object>> mData;
	private Context mContext;
	public ParklotNearbyPoiView(Context context) {
		mContext = context;
	}
	
	public void showParklotPoiList(List<PoiInfo> list) {
		mData = getData(list);
		ParklotNearbyPoiListViewAdapter adapter = new ParklotNearbyPoiListViewAdapter(mContext, mData);
		// The ListView is looked up on each call, so mContext must be the Activity whose layout
		// contains it.
		lvParklotNearby = (ListView) ((Activity)mContext).findViewById(R.id.lvParklotNearby);
		lvParklotNearby.setAdapter(adapter);
	}

	private List<Map<String, Object>> getData(List<PoiInfo> plist) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (PoiInfo poi : plist) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("name", poi.name);
			// The distance key holds the POI's location object, not a number; the adapter receives
			// it as stored.
			map.put("distance", poi.location);
			map.put("address", poi.address);
			map.put("phone", poi.phoneNum);
			list.add(map);
		}

		return list;
	}
}
