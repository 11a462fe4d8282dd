/*
 * Binds each coach run to the item_changke row: departure time, route as start station →
 * destination, and price with tickets left. For example, a run priced 45 with 12 seats left reads
 * "¥45  余票12".
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.ChangKe;

/** Coach runs: departure time, from and to stations, price and tickets left. */
public class ChangKeAdapter extends BaseArrayAdapter<ChangKe> {

	public ChangKeAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are reused, but the three text views are looked up again on every bind.
			convertView = layoutInflater.inflate(R.layout.item_changke, parent, false);
		}
		ChangKe changKe = getItem(position);
		((TextView) convertView.findViewById(R.id.tvRunTime)).setText(changKe.getTime());
		((TextView) convertView.findViewById(R.id.tvRunRoute)).setText(changKe.getStationname() + " → " + changKe.getEndnodename());
		((TextView) convertView.findViewById(R.id.tvRunPrice)).setText("¥" + changKe.getPrice() + "  余票" + changKe.getSchTicketCount());
		return convertView;
	}
}
