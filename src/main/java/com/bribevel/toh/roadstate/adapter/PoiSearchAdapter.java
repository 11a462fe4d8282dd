/*
 * Adapter for place search suggestions; it inflates its own row layout and fills the two standard
 * text ids with each PoiInfo's name and address.
 */
package com.bribevel.toh.roadstate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bribevel.toh.R;
import com.bribevel.toh.base.widget.BaseArrayAdapter;

/**
 * Suggestion list of the search box: one row per found place, its name over its address.
 */
public class PoiSearchAdapter extends BaseArrayAdapter<PoiInfo> {

	public PoiSearchAdapter(Context context, int resource) {
		super(context, resource);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.listview_poi_search_item, parent, false);
		}
		PoiInfo poi = getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(poi.name);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(poi.address);
		return convertView;
	}
}
