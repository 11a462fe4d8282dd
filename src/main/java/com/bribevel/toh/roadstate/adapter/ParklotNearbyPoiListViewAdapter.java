/*
 * List adapter for the places around a parking lot. Each row binds name, address and phone
 * straight from the item map and shows the distance from the user's current position to the place,
 * truncated to an integer. The list is held by reference, so changes to it appear after
 * notifyDataSetChanged.
 */
package com.bribevel.toh.roadstate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.R;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.utils.LonLat;

import java.util.List;
import java.util.Map;

/**
 * Rows of the places around a parking lot. Each map holds "name", "address", "phone" and, under
 * "distance", the place's LatLng, from which the distance to the user is worked out.
 */
public class ParklotNearbyPoiListViewAdapter extends BaseAdapter {

	private final LayoutInflater layoutInflater;
	private final List<Map<String, Object>> mData;

	public ParklotNearbyPoiListViewAdapter(Context context, List<Map<String, Object>> data) {
		this.layoutInflater = LayoutInflater.from(context);
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, and every field is set on each call so that a reused view never keeps
		// the previous row's text.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.listview_parklot_nearby_item, parent, false);
		}
		Map<String, Object> item = mData.get(position);
		((TextView) convertView.findViewById(R.id.tvName)).setText((String) item.get("name"));
		((TextView) convertView.findViewById(R.id.tvAddress)).setText((String) item.get("address"));
		((TextView) convertView.findViewById(R.id.tvPhone)).setText((String) item.get("phone"));
		// The item holds a LatLng under "distance", not a number, and the String and LatLng casts
		// throw if a map holds other types. MY_LOCATION must already be set. The distance is
		// multiplied by 1000 and truncated, so a result of 0.2347 shows as 234.
		LatLng location = (LatLng) item.get("distance");
		((TextView) convertView.findViewById(R.id.tvDistance)).setText(String.format("距您%s米",
				(int) (LonLat.getDistance(MyLocationController.MY_LOCATION.longitude, MyLocationController.MY_LOCATION.latitude,
						location.longitude, location.latitude) * 1000)));
		return convertView;
	}
}
