/*
 * Adapts bus lines to SortLetterAdapter, which groups them by each line's own sort letter.
 */
package com.bribevel.toh.adapter;

import android.content.Context;

import com.bribevel.toh.bean.Line;

import java.util.List;

/**
 * All bus lines sorted by their sort letter.
 */
public class BusLineSortAdapter extends SortLetterAdapter<Line> {

	public BusLineSortAdapter(Context mContext, List<Line> list) {
		super(mContext, list);
	}

	@Override
	protected String getSortLetters(Line line) {
		return line.getSortLetters();
	}

	@Override
	protected String getTitle(Line line) {
		return line.getLineName() + "  " + line.getStartStation() + " - " + line.getEndStation();
	}
}
