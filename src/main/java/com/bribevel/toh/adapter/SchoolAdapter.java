/*
 * Lists driving schools through CompanyRow, showing name, address, phone and business scope. The
 * row layout comes from CompanyRow, whatever resource the constructor is given.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.DrivelShcool;

/**
 * 驾校列表
 */
public class SchoolAdapter extends BaseArrayAdapter<DrivelShcool> {

	public SchoolAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DrivelShcool school = getItem(position);
		return CompanyRow.bind(layoutInflater, convertView, parent, school.getYeHuMingCheng(), school.getDiZhi(),
				school.getLianXiDianHua(), school.getJingYingFanWei());
	}
}
