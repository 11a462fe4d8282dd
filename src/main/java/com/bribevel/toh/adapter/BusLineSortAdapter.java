package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.Line;

import java.util.List;

/**
 * All bus lines sorted by their sort letter; the first line of each group shows the letter above
 * it.
 */
public class BusLineSortAdapter extends BaseAdapter {
	private List<Line> list;
	private Context mContext;

	public BusLineSortAdapter(Context mContext, List<Line> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_bicycle_sort, parent, false);
		}
		Line line = list.get(position);
		TextView tvLetter = (TextView) view.findViewById(R.id.catalog);
		tvLetter.setVisibility(position == getPositionForSection(line.getSortLetters().charAt(0)) ? View.VISIBLE : View.GONE);
		tvLetter.setText(line.getSortLetters());
		((TextView) view.findViewById(R.id.title)).setText(line.getLineName() + "  " + line.getStartStation() + " - " + line.getEndStation());
		return view;
	}

	/** The position of the first line under the letter, or -1. */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			if (list.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
