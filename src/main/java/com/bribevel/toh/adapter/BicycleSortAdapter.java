package com.bribevel.toh.adapter;

import android.content.Context;

import com.bribevel.toh.bean.BicyclePoi;

import java.util.List;

/**
 * The bicycle stations sorted by the first letter of their pinyin.
 */
public class BicycleSortAdapter extends SortLetterAdapter<BicyclePoi> {

	public BicycleSortAdapter(Context mContext, List<BicyclePoi> list) {
		super(mContext, list);
	}

	@Override
	protected String getSortLetters(BicyclePoi poi) {
		return poi.getSortLetters();
	}

	@Override
	protected String getTitle(BicyclePoi poi) {
		return poi.getPoiname();
	}
}
