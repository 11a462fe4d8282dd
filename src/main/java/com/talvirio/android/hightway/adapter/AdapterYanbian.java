/*
 * Lists roadside information, binding each ModelYanBianInfo's station name and content into
 * item_yanbian_layout_lib rows.
 */
package com.talvirio.android.hightway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.android.hightway.R;
import com.talvirio.android.hightway.model.ModelYanBianInfo;

import java.util.List;

/** 沿边信息列表 */
public class AdapterYanbian extends BaseAdapter {
	/**
	 * Held by reference. getCount reads its size on each layout, so after changing the list the
	 * owner must call notifyDataSetChanged.
	 */
	private final List<ModelYanBianInfo> infos;
	private final Context context;

	public AdapterYanbian(List<ModelYanBianInfo> infos, Context context) {
		this.infos = infos;
		this.context = context;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated only when no recycled view is given. Recycled rows have both fields
		// rebound, so no stale text remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_yanbian_layout_lib, parent, false);
		}
		ModelYanBianInfo info = infos.get(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(info.getStationName());
		((TextView) convertView.findViewById(R.id.tvContent)).setText(info.getContent());
		return convertView;
	}
}
