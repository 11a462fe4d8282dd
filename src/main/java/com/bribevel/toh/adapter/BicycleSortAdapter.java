package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.BicyclePoi;

import java.util.List;

/**
 * The bicycle stations sorted by the first letter of their pinyin; the first station of each
 * letter shows the letter above it.
 */
public class BicycleSortAdapter extends BaseAdapter {
	private List<BicyclePoi> list;
	private Context mContext;

	public BicycleSortAdapter(Context mContext, List<BicyclePoi> list) {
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
		BicyclePoi poi = list.get(position);
		TextView tvLetter = (TextView) view.findViewById(R.id.catalog);
		tvLetter.setVisibility(position == getPositionForSection(getSectionForPosition(position)) ? View.VISIBLE : View.GONE);
		tvLetter.setText(poi.getSortLetters());
		((TextView) view.findViewById(R.id.title)).setText(poi.getPoiname());
		return view;
	}

	/** The first letter of the station at position. */
	public int getSectionForPosition(int position) {
		return list.get(position).getSortLetters().charAt(0);
	}

	/** The position of the first station under the letter, or -1. */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
