/*
 * Shared row binder for the company list adapters. It inflates the training-institution row layout
 * when no recycled row is given and sets four text fields: name, address, phone and type.
 */
package com.bribevel.toh.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevel.toh.R;

/**
 * 企业列表的一行（与培训机构列表同一行布局）：名称、地址、电话、经营范围或等级
 */
final class CompanyRow {

	/**
	 * Callers put whichever detail they list into the last argument, such as business scope or
	 * level.
	 */
	static View bind(LayoutInflater inflater, View convertView, ViewGroup parent, String name, String addr,
			String phone, String type) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.listview_item_integradted_training_institutions_information_query, parent, false);
		}
		((TextView) convertView.findViewById(R.id.stock_list_item_name)).setText(name);
		((TextView) convertView.findViewById(R.id.stock_list_item_addr)).setText(addr);
		((TextView) convertView.findViewById(R.id.stock_list_item_phone)).setText(phone);
		((TextView) convertView.findViewById(R.id.stock_list_item_type)).setText(type);
		return convertView;
	}
}
