/*
 * Shows a list of items as rows with a title and, on the first row of each leading letter, that
 * letter as a header. Subclasses supply each item's sort letters and title. getView asks
 * getPositionForSection for the first row whose sort letters begin with the same upper-cased
 * character, and shows the header only when that is the current row. Headers therefore group rows
 * correctly only when the list is ordered by those letters.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;

import java.util.List;

/**
 * A list sorted by the items' sort letters; the first item of each letter shows the letter above
 * it.
 */
public abstract class SortLetterAdapter<T> extends BaseAdapter {
	private List<T> list;
	private Context mContext;

	protected SortLetterAdapter(Context mContext, List<T> list) {
		this.mContext = mContext;
		this.list = list;
	}

	protected abstract String getSortLetters(T item);

	protected abstract String getTitle(T item);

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
		T item = list.get(position);
		TextView tvLetter = (TextView) view.findViewById(R.id.catalog);
		// The scan starts from row 0 on every bind. For items "a", "A", "b", row 1 upper-cases to
		// 'A', whose first match is row 0, so row 1 hides its header.
		tvLetter.setVisibility(position == getPositionForSection(getSortLetters(item).toUpperCase().charAt(0)) ? View.VISIBLE : View.GONE);
		tvLetter.setText(getSortLetters(item));
		((TextView) view.findViewById(R.id.title)).setText(getTitle(item));
		return view;
	}

	/** The position of the first item under the letter, or -1. */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			// The char is widened to int to compare with section. The upper-casing makes "a" and
			// "A" one section.
			if (getSortLetters(list.get(i)).toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		// A letter that no item starts with gives -1.
		return -1;
	}
}
