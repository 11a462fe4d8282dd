/*
 * Shows transit route plans from a route search as an expandable list. Each group is one route
 * line, and its children are a start row, one row per step and an end row. Group rows show the
 * joined vehicle titles, a rough time and distance, and an arrow that reflects expansion. Child
 * rows are built fresh by one of three helpers chosen by step type, using the two point labels in
 * list for the start and end rows.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep.TransitRouteStepType;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.bribevel.toh.R;

import java.util.ArrayList;
import java.util.List;

public class TransferExpAdapter extends BaseExpandableListAdapter {

	/**
	 * Replaced in the constructor by the result's route lines; the list is kept by reference.
	 */
	List<TransitRouteLine> groupArray = new ArrayList<TransitRouteLine>();

	List<TransitStep> childArray = new ArrayList<TransitStep>();

	/**
	 * Point labels: index 0 is used for the start row and index 1 for the end row, so the list
	 * needs at least two entries.
	 */
	List<String> list = new ArrayList<String>();

	Context context;
	TransitRouteResult result;
	private LayoutInflater inflater;

	public TransferExpAdapter(Context context, TransitRouteResult result,
			List<String> list) {
		this.result = result;
		this.context = context;
		this.groupArray = result.getRouteLines();
		inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Child indexes are shifted by one against steps. With 3 steps there are 5 children: child
		// 0 is the start, children 1 to 3 show steps 0 to 2, and child 4 is the end. Each call
		// inflates a new view and ignores convertView for these rows.
		if (childPosition == 0) {
			convertView = this.initPointViews(parent, list.get(0),
					R.drawable.circle_start);
		} else if (childPosition == this.getChildrenCount(groupPosition) - 1) {
			convertView = this.initPointViews(parent, list.get(1),
					R.drawable.circle_end);
		} else {

			TransitStep tStep = groupArray.get(groupPosition).getAllStep()
					.get(childPosition - 1);

			String step = groupArray.get(groupPosition).getAllStep()
					.get(childPosition - 1).getInstructions();

			TransitRouteStepType type = groupArray.get(groupPosition)
					.getAllStep().get(childPosition - 1).getStepType();
			// Bus and subway steps share the vehicle layout with different icons; walking steps
			// show only the instruction text.
			switch (type) {
			case BUSLINE:

				convertView = this.initVehicalViews(parent, tStep,
						R.drawable.bus_transfer1, R.drawable.bus_grey);
				break;
			case SUBWAY:

				convertView = this.initVehicalViews(parent, tStep,
						R.drawable.metro_transfer, R.drawable.metro_gray);
				break;
			case WAKLING:

				convertView = this.initWalkViews(parent, step);

				break;

			}

		}
		return convertView;

	}

	@Override
	public int getGroupCount() {
		return groupArray.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// 起点、终点各占一行
		return groupArray.get(groupPosition).getAllStep().size() + 2;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupArray.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the child position boxed, not a step object; code that needs the step must look
		// it up through getGroup.
		return childPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are not declared stable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Group rows reuse convertView, but their views are looked up again on every bind because
		// no holder is kept.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_trans_bus_group,
					parent, false);
		}

		String titleString = this.getGroupName(groupArray.get(groupPosition)
				.getAllStep());
		TextView tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
		String info = GroupInfo(groupArray.get(groupPosition));
		tvInfo.setText(info);

		TextView tView = (TextView) convertView.findViewById(R.id.tvName);
		tView.setText(titleString);
		ImageView ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);

		// Down arrow when expanded, up arrow when collapsed.
		if (isExpanded) {
			ivArrow.setBackgroundResource(R.drawable.arrow_transfer_down);
		} else {
			ivArrow.setBackgroundResource(R.drawable.arrow_transfer_up);
		}
		return convertView;
	}

	/**
	 * Joins the non-empty vehicle titles of the steps with an arrow; for example, titles A then B
	 * give "A → B". Steps without vehicle info, such as walking ones, are skipped, and a route
	 * with none yields an empty string.
	 */
	private String getGroupName(List<TransitStep> list) {
		String string = "";
		boolean first = true;

		for (int i = 0; i < list.size(); i++) {
			VehicleInfo vehicleInfo = list.get(i).getVehicleInfo();
			if (vehicleInfo != null && !vehicleInfo.getTitle().equals("")) {
				if (first) {
					string = vehicleInfo.getTitle();
					first = false;
				} else {

					string = string + " → " + vehicleInfo.getTitle();
				}
			}

		}
		return string;
	}

	private String GroupInfo(TransitRouteLine transitRouteLine) {
		int duration = transitRouteLine.getDuration();
		float dis = transitRouteLine.getDistance();

		// Duration is divided by 60 with integer division, so 1990 gives 33 minutes. Distance is a
		// float, so 12345 divided by 1000 shows as 12.345 km.
		String string = "约"+duration / 60 + "分钟" + " | " + dis / 1000 + "公里";
		return string;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Inflates a new vehicle row with the entrance title on top, the instruction in the middle and
	 * the exit title at the bottom. It uses iconId for both end icons and vehicalId for the
	 * vehicle image.
	 */
	private View initVehicalViews(ViewGroup parent, TransitStep item,
			int iconId, int vehicalId) {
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

		Button btnTopBtn = (Button) convertView
				.findViewById(R.id.btnTopStreetscape);
		Button btnBottomBtn = (Button) convertView
				.findViewById(R.id.btnBottomStreetscape);

		ImageView ivVehical = (ImageView) convertView
				.findViewById(R.id.ivVehical);

		TextView tvTransferLineArrivdeTime = (TextView) convertView
				.findViewById(R.id.tvTransferLineArrivdeTime_1);
		// Selecting the arrival time lets it scroll if the layout marks it as a marquee, which only runs
		// on a selected or focused TextView.
		tvTransferLineArrivdeTime.setSelected(true);

		ivVehical.setImageResource(vehicalId);

		tvTopInfo.setText(item.getEntrace().getTitle());
		tvMiddleInfo.setText(item.getInstructions());
		tvBottomInfo.setText(item.getExit().getTitle());

		ivTopIcon.setImageResource(iconId);
		ivBottomIcon.setImageResource(iconId);

		return convertView;
	}

	private View initWalkViews(ViewGroup parent, String item) {
		View convertView = inflater.inflate(
				R.layout.listview_transfer_detail_walk_item, parent, false);
		TextView tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
		tvInfo.setText(item);

		return convertView;
	}

	/**
	 * Inflates a start or end row showing the given label beside the given circle icon.
	 */
	private View initPointViews(ViewGroup parent, String item, int iconId) {
		View convertView = inflater.inflate(
				R.layout.listview_transfer_detail_point_item, parent, false);
		TextView tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
		ImageView ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);

		Button btnStreetscape = (Button) convertView
				.findViewById(R.id.btnStreetscape);

		tvInfo.setText(item);
		ivIcon.setImageResource(iconId);

		return convertView;
	}

	class ViewHelper {
		private TextView tvOrgName;
		private ImageView ivArrow;

		public TextView getTvOrgName() {
			return tvOrgName;
		}

		public void setTvOrgName(TextView tvOrgName) {
			this.tvOrgName = tvOrgName;
		}

		public ImageView getIvArrow() {
			return ivArrow;
		}

		public void setIvArrow(ImageView ivArrow) {
			this.ivArrow = ivArrow;
		}
	}
}
