/*
 * Only renders rows: each search record appears in a one-line row by its name, and the adapter
 * holds no click handling, so what a tap does is set on the list by its owner.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.BusSearchRecord;

/**
 * Lists search records (lines, stops, transfers) by name; the list's item listener opens them.
 */
public class BusSearchAdapter extends BaseArrayAdapter<BusSearchRecord> {

	public BusSearchAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The one-line layout's root is a TextView, so the row is cast and filled directly.
			convertView = layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(getItem(position).getName());
		return convertView;
	}
}
