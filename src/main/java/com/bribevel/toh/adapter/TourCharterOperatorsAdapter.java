/*
 * Lists tour charter operators, binding each row through CompanyRow.bind with the operator's name,
 * address, phone and business scope.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.TourCharterOperators;

import java.util.List;

/**
 * 旅游包车业户列表
 */
public class TourCharterOperatorsAdapter extends BaseArrayAdapter<TourCharterOperators> {

	public TourCharterOperatorsAdapter(List<TourCharterOperators> data, Context context) {
		// Resource 0 is passed because getView builds every row itself and never falls back to
		// ArrayAdapter's own row.
		super(context, 0);
		addAll(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TourCharterOperators item = getItem(position);
		return CompanyRow.bind(layoutInflater, convertView, parent, item.getName(),
				item.getAddr(), item.getPhone(), item.getBusinessScope());
	}
}
