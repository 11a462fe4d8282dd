/*
 * Builds the rows of a transit route's detail list: one start row, one row for each route step,
 * and one end row. getCount adds two to the step count. getItem and getView both map position 0 to
 * list.get(0), the last position to list.get(1), and every other position to step position − 1.
 * getView inflates a new row for start, end, bus, subway and walking rows instead of reusing
 * convertView. setData swaps in another route and triggers a refresh.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.bribevel.toh.R;

import java.util.List;

public class TransferResultDetailAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Read only at index 0 (start label) and index 1 (end label), so it must hold at least two
	 * entries.
	 */
	private List<String> list;
	private TransitRouteLine transitRouteLine;
	private LayoutInflater inflater;

	public TransferResultDetailAdapter(Context context, List<String> list,
			TransitRouteLine transitRouteLine) {
		this.context = context;
		this.list = list;
		this.transitRouteLine = transitRouteLine;
		inflater = LayoutInflater.from(context);
	}

	// The start and end points take one extra row each
	@Override
	public int getCount() {
		// With three steps this returns 5. Position 0 is the start, positions 1–3 are steps 0–2,
		// and position 4 is the end.
		return transitRouteLine.getAllStep().size() + 2;
	}

	@Override
	public Object getItem(int position) {
		// Returns a String for the two end rows and a TransitStep otherwise, so callers must check
		// the type before casting.
		if (position == 0) {
			return list.get(0);
		} else if (position == this.getCount() - 1) {
			return list.get(1);
		}
		// The − 1 offset skips the start row, so position 1 maps to step 0.
		return transitRouteLine.getAllStep().get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setData(TransitRouteLine transitRouteLine) {
		this.transitRouteLine = null;
		this.transitRouteLine = transitRouteLine;
		// notifyDataSetChanged makes the list query getCount and getView again, so the row count
		// follows the new route's step count.
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {

		Log.i("tag", this.getCount() + "------");
		// Position 0 is tested before the last position. With zero steps there are only two rows,
		// 0 and 1, and both become point rows.
		if (position == 0) {
			convertView = initPointViews(parent, list.get(0),
					R.drawable.circle_start);
		} else if (position == this.getCount() - 1) {
			convertView = initPointViews(parent, list.get(1),
					R.drawable.circle_end);
		} else {
			TransitRouteLine.TransitStep tStep = transitRouteLine
					.getAllStep().get(position - 1);
			final String instructions = transitRouteLine
					.getAllStep().get(position - 1).getInstructions();
			final TransitRouteLine.TransitStep.TransitRouteStepType type = transitRouteLine
					.getAllStep().get(position - 1).getStepType();
			// A step type other than these three sets nothing, so the convertView that was passed
			// in is returned as is.
			switch (type) {
			case BUSLINE:
				convertView = initVehicalViews(parent, tStep,
						R.drawable.bus_transfer1, R.drawable.bus_grey);
				break;

			case SUBWAY:
				convertView = initVehicalViews(parent, tStep,
						R.drawable.metro_transfer, R.drawable.metro_gray);
				break;
			case WAKLING:
				convertView = initWalkViews(parent, instructions);
				break;
			default:
				break;
			}
		}

		return convertView;

	}

	/**
	 * Fills a bus or subway row: entrance title on top, instructions in the middle, exit title at
	 * the bottom. iconId goes on both end icons and vehicalId on the vehicle image.
	 */
	private View initVehicalViews(final ViewGroup parent,
			final TransitRouteLine.TransitStep item, final int iconId, int vehicalId) {
		// Passing parent with attachToRoot false applies the parent's layout params without adding
		// the row to it; the list adds the row itself.
		View convertView = inflater.inflate(
				R.layout.listview_transfer_detail_vehical_item, parent, false);

		TextView tvTopInfo = (TextView) convertView
				.findViewById(R.id.tvTopInfo);
		TextView tvMiddleInfo = (TextView) convertView
				.findViewById(R.id.tvMiddleInfo);
		TextView tvBottomInfo = (TextView) convertView
				.findViewById(R.id.tvBottomInfo);
		ImageView ivTopIcon = (ImageView) convertView
				.findViewById(R.id.ivTopIcon);
		ImageView ivBottomIcon = (ImageView) convertView
				.findViewById(R.id.ivBottomIcon);
		ImageView ivVehical = (ImageView) convertView
				.findViewById(R.id.ivVehical);
		TextView tvTransferLineArrivdeTime = (TextView) convertView
				.findViewById(R.id.tvTransferLineArrivdeTime_1);

		tvTransferLineArrivdeTime.setSelected(true);
		ivVehical.setImageResource(vehicalId);

		tvTopInfo.setText(item.getEntrace().getTitle());
		tvMiddleInfo.setText(item.getInstructions());
		tvBottomInfo.setText(item.getExit().getTitle());
		ivTopIcon.setImageResource(iconId);
		ivBottomIcon.setImageResource(iconId);

		return convertView;
	}

	private View initWalkViews(final ViewGroup parent, final String item) {
		View convertView = inflater.inflate(
				R.layout.listview_transfer_detail_walk_item, parent, false);

		TextView tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
		tvInfo.setText(item);
		return convertView;

	}

	/**
	 * Builds the start or end row from the place label and the circle drawable chosen in getView.
	 */
	private View initPointViews(final ViewGroup parent, final String item,
			final int iconId) {
		View convertView = inflater.inflate(
				R.layout.listview_transfer_detail_point_item, parent, false);

		TextView tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
		ImageView ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
		tvInfo.setText(item);
		ivIcon.setImageResource(iconId);

		return convertView;
	}

}
