/*
 * Row binder for the station picker: each row uses the platform's one-line layout and shows the
 * station's name. A recycled row is reused when the list passes one in.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.StationByName;

/** Stations to choose from: one row per station, showing its name. */
public class AddressSelectAdapter extends BaseArrayAdapter<StationByName> {

	public AddressSelectAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// This layout's root is itself a TextView, which is why convertView is cast directly
			// below.
			convertView = layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(getItem(position).getStationName());
		return convertView;
	}
}
