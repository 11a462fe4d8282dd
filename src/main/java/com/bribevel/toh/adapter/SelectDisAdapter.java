/*
 * A plain BaseAdapter over a caller-owned list of maps, showing each map's value for the one key
 * chosen at construction. The list is held, not copied, so the caller's later changes appear after
 * notifyDataSetChanged.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/** A drop-down list that shows the value under key of each choice. */
public class SelectDisAdapter extends BaseAdapter {
	private List<Map<String, String>> list;
	private Context context;
	private String key;

	public SelectDisAdapter(List<Map<String, String>> list, Context context, String key) {
		this.list = list;
		this.context = context;
		this.key = key;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole map, so the caller can read other keys of the chosen entry.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The one-line layout's root is a TextView, so the row itself is cast and filled.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(list.get(position).get(key));
		return convertView;
	}
}
