/*
 * Shows each port's wharf name in a one-line row, reusing a recycled row when one is given and
 * replacing only its text.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.ShipPort;

/** Ports: one row per port, showing its wharf name. */
public class ShipPortAdapter extends BaseArrayAdapter<ShipPort.ShipPortInfo> {

	public ShipPortAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(getItem(position).getWharfCname());
		return convertView;
	}
}
