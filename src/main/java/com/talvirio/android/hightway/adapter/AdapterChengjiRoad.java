/*
 * Lists the highways between two cities, binding each modelHightwayforJson's road name and
 * start–end text into item_chengji_road_lib rows. The list is held by reference, so after adding
 * or removing items the owner must call notifyDataSetChanged.
 */
package com.talvirio.android.hightway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.android.hightway.R;
import com.talvirio.android.hightway.model.modelHightwayforJson;

import java.util.List;

/** 两城市之间的高速 */
public class AdapterChengjiRoad extends BaseAdapter {
	private final List<modelHightwayforJson> roads;
	private final Context context;

	/**
	 * Unlike AdapterChar, this constructor takes the list before the context.
	 */
	public AdapterChengjiRoad(List<modelHightwayforJson> roads, Context context) {
		this.roads = roads;
		this.context = context;
	}

	@Override
	public int getCount() {
		return roads.size();
	}

	@Override
	public Object getItem(int position) {
		return roads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a row only when none is offered for recycling. Passing parent with false
		// applies its layout params without attaching the row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_chengji_road_lib, parent, false);
		}
		// Both text views are looked up and rewritten on every bind, so a recycled row never keeps
		// text from a previous road.
		modelHightwayforJson road = roads.get(position);
		((TextView) convertView.findViewById(R.id.tvRoadName)).setText(road.getRoadName());
		((TextView) convertView.findViewById(R.id.tvRoadDest)).setText(road.getStartEnd());
		return convertView;
	}
}
