/*
 * Shows a list of Notice items, one row each with a title and a time. Each new row stores a
 * ViewHolder in its tag, so recycled rows skip the findViewById lookups. getItem returns null and
 * getItemId returns 0 for every position, so only getView exposes notice data.
 */
package com.bribevel.toh.adapter.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.model.notice.Notice;

import java.util.List;

public class NoticeListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Notice> mData;
	private Context context;

	public NoticeListAdapter(Context context, List<Notice> data) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {

			viewHolder = new ViewHolder();
			convertView = mInflater
					.inflate(R.layout.listview_notice_item, null);

			viewHolder.title = (TextView) convertView
					.findViewById(R.id.tvNoticeTitle);
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.tvNoticeTime);
			viewHolder.viewBtn = (ImageView) convertView
					.findViewById(R.id.btnNoticeDetail);
			
			convertView.setTag(viewHolder);

		} else {
			// A recycled row already carries the holder set on first inflation, so its fields are
			// rebound and not looked up again.
			viewHolder = (ViewHolder) convertView.getTag();

		}
		Notice notice = mData.get(position);
		// The title is prefixed with four spaces, so "Road closure" shows as "    Road closure".
		viewHolder.title.setText("    "+notice.getNoticeTitle());
		viewHolder.time.setText(notice.getNoticeTime());

		return convertView;
	}

	public final class ViewHolder {
		public TextView title;
		public TextView time;
		public ImageView viewBtn;

	}
}
