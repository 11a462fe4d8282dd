/*
 * Shows the name field of each PoiInfo from a map SDK search in a one-line row. A new row is
 * inflated only when no recycled row is given.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bribevel.toh.base.widget.BaseArrayAdapter;

/**
 * Lists the places a POI search found, by name.
 */
public class BusPoiSearchAdapter extends BaseArrayAdapter<PoiInfo> {

	public BusPoiSearchAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as it is; only its text changes below.
			convertView = layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(getItem(position).name);
		return convertView;
	}
}
