/*
 * Lists dangerous-goods carriers by passing each one's name, address, phone and business scope to
 * CompanyRow, so its rows match the other company lists.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.WeiXianHuoWuYunShuYeHu;

import java.util.List;

/**
 * 危险货物运输业户列表
 */
public class DangerousQoodsTransportOperatorsAdapter2 extends BaseArrayAdapter<WeiXianHuoWuYunShuYeHu> {

	public DangerousQoodsTransportOperatorsAdapter2(List<WeiXianHuoWuYunShuYeHu> data, Context context) {
		// Resource 0 is passed because rows come from CompanyRow, not from a base adapter
		// resource.
		super(context, 0);
		addAll(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WeiXianHuoWuYunShuYeHu item = getItem(position);
		return CompanyRow.bind(layoutInflater, convertView, parent, item.getYeHuMingCheng(),
				item.getDiZhi(), item.getLianXiDianHua(), item.getJingYingFanWei());
	}
}
