/*
 * Shows each transit route line of a Baidu map TransitRouteResult as one list row. The row's name
 * is the vehicle titles of the line's steps joined together, and its summary is the duration and
 * distance. getCount, getItem and getView all index the route lines taken from the result in the
 * constructor. Rows are inflated from item_trans_bus only when no recycled view is given, and
 * their children are looked up again on each bind.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.bribevel.toh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交换乘方案详结果适配器
 */
public class BusResultAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	List<TransitRouteLine> groupArray = new ArrayList<TransitRouteLine>();
	List<String> list = new ArrayList<String>();
	private Context context;

	public BusResultAdapter(Context context, TransitRouteResult transitRouteResult,
			List<String> list) {
		inflater = LayoutInflater.from(context);
		this.groupArray = transitRouteResult.getRouteLines();
		this.list = list;
		this.context = context;
	}

	public int getCount() {
		return groupArray.size();
	}

	public Object getItem(int position) {
		return groupArray.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int groupPosition, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_trans_bus, null, false);
		}

		String titleString = getGroupName(groupArray.get(groupPosition).getAllStep());
		TextView tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
		String info = GroupInfo(groupArray.get(groupPosition));
		tvInfo.setText(info);
		TextView tView = (TextView) convertView.findViewById(R.id.tvName);
		tView.setText(titleString);
		ImageView ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);		
		ivArrow.setBackgroundResource(R.drawable.right_arrow);

		return convertView;
	}

	/**
	 * Joins the non-empty vehicle titles of the steps with " → " and skips steps without vehicle
	 * info; steps titled A, none and B give "A → B", and an empty step list gives an empty string.
	 */
	private String getGroupName(List<TransitRouteLine.TransitStep> list) {
		String string = "";
		boolean first = true;
		for (int i = 0; i < list.size(); i++) {

			VehicleInfo vehicleInfo = list.get(i).getVehicleInfo();
			if(vehicleInfo != null && !vehicleInfo.getTitle().equals("") ){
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

	/**
	 * Formats the route summary: duration in seconds is divided by 60 with integer division, so
	 * 1250 s shows as 20 minutes, and distance in metres is divided by 1000 as a float, so 3500 m
	 * shows as 3.5 km.
	 */
	private String GroupInfo(TransitRouteLine group) {
		String string = "";
		int duration = group.getDuration();// 预计耗时(秒)
		float distance = group.getDistance();// 总距离(米)	
		String minutes = duration / 60+"";// 预计耗时(分钟)
		String kilometres = distance/1000+"";  // 总距离 (公里)
		string ="约" + minutes + "分钟" + " | " + kilometres + "公里" ;
		return string;
	}
}
