/*
 * Backs a list of index letters, rendering each ModelChar as a TextView that is orange when
 * selected and black otherwise. The adapter keeps the caller's list, so selection changes appear
 * only after the owner calls notifyDataSetChanged.
 */
package com.talvirio.android.hightway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.android.hightway.R;
import com.talvirio.android.hightway.model.ModelChar;

import java.util.List;

/** 字母索引：选中的字母为橙色 */
public class AdapterChar extends BaseAdapter {
	private final Context context;
	private final List<ModelChar> chars;

	public AdapterChar(Context context, List<ModelChar> chars) {
		this.context = context;
		this.chars = chars;
	}

	@Override
	public int getCount() {
		return chars.size();
	}

	@Override
	public Object getItem(int position) {
		return chars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are; the cast assumes the root of
		// view_character_hint_lib is a TextView.
		TextView view = (TextView) (convertView != null ? convertView : LayoutInflater
				.from(context).inflate(R.layout.view_character_hint_lib, parent, false));
		ModelChar model = chars.get(position);
		view.setText(model.getName());
		// The colour is set on every bind, so a recycled orange row turns black again when its new
		// item is not selected.
		view.setTextColor(context.getResources().getColor(
				model.isSelected() ? R.color.orange : R.color.black));
		return view;
	}
}
