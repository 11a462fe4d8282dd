/*
 * Lists auto-repair businesses through the shared company row, filling name, address, phone and,
 * in the type field, the level.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.AutoRepair;

import java.util.List;

/**
 * 汽车维修业户列表
 */
public class AutoRepairAdapter extends BaseArrayAdapter<AutoRepair> {

	public AutoRepairAdapter(List<AutoRepair> data, Context context) {
		// Passes resource 0 because CompanyRow inflates its own layout; all items are added at
		// construction.
		super(context, 0);
		addAll(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AutoRepair item = getItem(position);
		return CompanyRow.bind(layoutInflater, convertView, parent, item.getName(),
				item.getAddr(), item.getPhone(), item.getLevel());
	}
}
