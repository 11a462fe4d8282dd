/*
 * Lists bus search records as single-line text rows and, when a row is tapped, starts a detail
 * screen chosen by the record's type: 1 opens LineDetailActivity, 2 opens BusStationActivity, and
 * any other type does nothing.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevel.toh.BusStationActivity;
import com.bribevel.toh.LineDetailActivity;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.BusSearchRecord;

public class BusSearchNewAdapter extends BaseArrayAdapter<BusSearchRecord> {

	public BusSearchNewAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					android.R.layout.simple_list_item_1, parent, false);
		}

		final BusSearchRecord record = getItem(position);
		// The cast holds because the root of android.R.layout.simple_list_item_1 is itself a
		// TextView.
		TextView textView = (TextView) convertView;
		textView.setText(record.getName());
		// A new listener is set on every bind, replacing the one a recycled row held, so the
		// captured record and position always match the current item.
		textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.i("获取监听", "11111111");
				
				switch (record.getType()) {
				case 1:
					Intent intent = new Intent(getContext(),
							LineDetailActivity.class);
					intent.putExtra("lineName", record.getName());
					intent.putExtra("lineId", record.getStcode());
					getContext().startActivity(intent);
					break;
				case 2:
					String stationName = getItem(position).getName();
					String stcode = getItem(position).getStcode();
					Intent intent2 = new Intent(getContext(),
							BusStationActivity.class);
					intent2.putExtra("stationName", stationName);
					intent2.putExtra("stcode", stcode);
					// The station code is sent under both the stcode and stationId keys.
					intent2.putExtra("stationId", stcode);
					getContext().startActivity(intent2);
					break;
				}

			}
		});
		return convertView;
	}
}
