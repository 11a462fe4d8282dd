/*
 * Lists the events on a road, each row showing the event text, its publish time and one road
 * status shared by every row. The status comes from setRoadStatus rather than from the events, so
 * the owner sets it and then refreshes the adapter.
 */
package com.talvirio.android.hightway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.android.hightway.R;
import com.talvirio.android.hightway.model.modelEventInfo;

import java.util.ArrayList;

/** 事件列表：内容、时间，以及所在路段的路况 */
public class AdapterRoadEvent extends BaseAdapter {
	/** 路况 1–3 */
	private static final String[] STATUS = { "拥堵", "缓行", "畅通" };
	private final Context context;
	private final ArrayList<modelEventInfo> events;
	/**
	 * Defaults to 0, which shows an empty status until setRoadStatus is called with a value from 1
	 * to 3.
	 */
	private int roadStatus;

	public AdapterRoadEvent(Context context, ArrayList<modelEventInfo> events) {
		this.context = context;
		this.events = events;
	}

	/**
	 * Changing the status does not redraw the list; the owner must call notifyDataSetChanged
	 * afterwards.
	 */
	public void setRoadStatus(int roadStatus) {
		this.roadStatus = roadStatus;
	}

	@Override
	public int getCount() {
		return events.size();
	}

	@Override
	public Object getItem(int position) {
		return events.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.road_event_list_row_lib, parent, false);
		}
		// The status is looked up at index roadStatus - 1, so 1 gives 拥堵, 2 gives 缓行 and 3 gives
		// 畅通; any other value gives an empty string.
		modelEventInfo event = events.get(position);
		((TextView) convertView.findViewById(R.id.tvContent)).setText(event.getContent());
		((TextView) convertView.findViewById(R.id.tvTime)).setText(event.getPublishTime());
		((TextView) convertView.findViewById(R.id.tvSummary)).setText(
				roadStatus >= 1 && roadStatus <= 3 ? STATUS[roadStatus - 1] : "");
		return convertView;
	}
}
