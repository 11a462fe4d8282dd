/*
 * Builds each row of a transfer plan from its item type. Types 3 and 4 inflate the vehicle layout
 * with bus or metro icons and three info lines. Type 5 inflates the walk layout, and every other
 * type inflates the point layout with the end icon for 2 and the start icon otherwise. Walk and
 * point rows then share the tvInfo text step. A new view is inflated on every call; convertView is
 * not reused.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.TransferDetailItem;

/**
 * The rows of a saved transfer plan: start and end points, rides (bus 3, metro 4) and walks (5).
 * The ride that boards at firstStation shows arrivedTime, the next bus's arrival there.
 */
public class TransferDetailAdapter extends BaseArrayAdapter<TransferDetailItem> {
	private final String arrivedTime;
	private final String firstStation;

	public TransferDetailAdapter(Context context, int resource, String arrivedTime, String firstStation) {
		super(context, resource);
		this.arrivedTime = arrivedTime;
		this.firstStation = firstStation;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransferDetailItem item = getItem(position);
		View view;
		switch (item.getType()) {
		case 3:
		case 4:
			view = layoutInflater.inflate(R.layout.listview_transfer_detail_vehical_item, parent, false);
			int icon = item.getType() == 3 ? R.drawable.bus_transfer1 : R.drawable.metro_transfer;
			((ImageView) view.findViewById(R.id.ivTopIcon)).setImageResource(icon);
			((ImageView) view.findViewById(R.id.ivBottomIcon)).setImageResource(icon);
			((ImageView) view.findViewById(R.id.ivVehical)).setImageResource(item.getType() == 3 ? R.drawable.bus_grey : R.drawable.metro_gray);
			((TextView) view.findViewById(R.id.tvTopInfo)).setText(item.getTopInfo());
			((TextView) view.findViewById(R.id.tvMiddleInfo)).setText(item.getMiddleInfo());
			((TextView) view.findViewById(R.id.tvBottomInfo)).setText(item.getBottomInfo());
			TextView arrived = (TextView) view.findViewById(R.id.tvTransferLineArrivdeTime_1);
			// Only an exact match of topInfo to firstStation counts. With firstStation "X", the
			// ride whose topInfo is "X" shows arrivedTime, and rides with another or a null
			// topInfo hide the label.
			boolean boarding = item.getTopInfo() != null && item.getTopInfo().equals(firstStation);
			// Non-boarding rows get null text as well as GONE.
			arrived.setText(boarding ? arrivedTime : null);
			arrived.setVisibility(boarding ? View.VISIBLE : View.GONE);
			// Returns here so that the shared tvInfo step below runs only for walk and point rows.
			return view;
		case 5:
			view = layoutInflater.inflate(R.layout.listview_transfer_detail_walk_item, parent, false);
			break;
		default:
			// Type 2 shows the end circle, and type 1 or any unknown type shows the start circle.
			view = layoutInflater.inflate(R.layout.listview_transfer_detail_point_item, parent, false);
			((ImageView) view.findViewById(R.id.ivIcon)).setImageResource(item.getType() == 2 ? R.drawable.circle_end : R.drawable.circle_start);
		}
		((TextView) view.findViewById(R.id.tvInfo)).setText(item.getInfo());
		return view;
	}
}
