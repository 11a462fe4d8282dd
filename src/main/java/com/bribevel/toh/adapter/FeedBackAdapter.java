/*
 * Lists feedback entries. Each row shows the user's suggestion with its creation time and the
 * first reply with its time, or a no-reply placeholder. getView builds a ViewHolder only when it
 * inflates feed_back_item and stores it as the row's tag. Every call then reads the holder back
 * and rewrites all six TextViews, including the fixed titles and their colour.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.checkappversion.FeedBacks;

import java.util.List;

public class FeedBackAdapter extends BaseAdapter {

	/**
	 * Kept as the caller's list; getCount, getItem and getView all read it directly.
	 */
	List<FeedBacks.FeedBack> dataList;
	Context context;

	public FeedBackAdapter(List<FeedBacks.FeedBack> feedBacks, Context context) {

		dataList = feedBacks;
		this.context = context;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FeedBacks.FeedBack feedBack = dataList.get(position);

		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.feed_back_item, parent, false);

			TextView tvQuesTitle = (TextView) convertView
					.findViewById(R.id.tvQuesTitle);

			TextView tvQuesContent = (TextView) convertView
					.findViewById(R.id.tvQuesContent);

			TextView tvQuesTime = (TextView) convertView
					.findViewById(R.id.tvQuesTime);

			TextView tvAnsTitle = (TextView) convertView
					.findViewById(R.id.tvAnsTitle);

			TextView tvAnsContent = (TextView) convertView
					.findViewById(R.id.tvAnsContent);

			TextView tvAnsTime = (TextView) convertView
					.findViewById(R.id.tvAnsTime);

			ViewHolder viewHolder = new ViewHolder();
			viewHolder.setTvAnsContent(tvAnsContent);
			viewHolder.setTvAnsTime(tvAnsTime);
			viewHolder.setTvAnsTitle(tvAnsTitle);
			viewHolder.setTvQuesContent(tvQuesContent);
			viewHolder.setTvQuesTime(tvQuesTime);
			viewHolder.setTvQuesTitle(tvQuesTitle);

			convertView.setTag(viewHolder);
		}

		// setDatas
		ViewHolder holder = (ViewHolder) convertView.getTag();

		List<FeedBacks.FeedBack.FbReply> fbReply = feedBack.getFbReply();
		// Only the first reply is shown; a null or empty reply list shows the placeholder and
		// clears the time, so a recycled row keeps no earlier reply time.
		if (fbReply != null && fbReply.size() > 0) {
			String ansTime = fbReply.get(0).getReplyTime();
			// Times are shown with "T" replaced by a space, so a value of the form dateTtime reads
			// as date time; replace swaps every "T", not only the first.
			if (ansTime.contains("T")) {
				ansTime = ansTime.replace("T", " ");
			}
			holder.getTvAnsContent().setText(fbReply.get(0).getContent());
			holder.getTvAnsTime().setText(ansTime);
		} else {
			holder.getTvAnsContent().setText("暂无回复");
			holder.getTvAnsTime().setText("");
		}

		// Title texts and colour are the same for every item and are set here on each bind.
		holder.getTvAnsTitle().setText("回复内容:");
		holder.getTvAnsTitle().setTextColor(Color.parseColor("#0080DA"));

		// The creation time gets the same "T" to space change as the reply time.
		String quesTime = feedBack.getCreatetime();
		if (quesTime.contains("T")) {
			quesTime = quesTime.replace("T", " ");
		}
		
		holder.getTvQuesContent().setText(feedBack.getContent());
		holder.getTvQuesTime().setText(quesTime);

		holder.getTvQuesTitle().setText("建议内容:");
		holder.getTvQuesTitle().setTextColor(Color.parseColor("#0080DA"));

		return convertView;
	}

	/**
	 * Holds the six TextViews of one row so lookups by id happen once per inflated view.
	 */
	private class ViewHolder {

		TextView tvQuesTitle;
		TextView tvQuesContent;
		TextView tvQuesTime;

		TextView tvAnsTitle;
		TextView tvAnsContent;
		TextView tvAnsTime;

		public TextView getTvQuesTitle() {
			return tvQuesTitle;
		}

		public void setTvQuesTitle(TextView tvQuesTitle) {
			this.tvQuesTitle = tvQuesTitle;
		}

		public TextView getTvQuesContent() {
			return tvQuesContent;
		}

		public void setTvQuesContent(TextView tvQuesContent) {
			this.tvQuesContent = tvQuesContent;
		}

		public TextView getTvQuesTime() {
			return tvQuesTime;
		}

		public void setTvQuesTime(TextView tvQuesTime) {
			this.tvQuesTime = tvQuesTime;
		}

		public TextView getTvAnsTitle() {
			return tvAnsTitle;
		}

		public void setTvAnsTitle(TextView tvAnsTitle) {
			this.tvAnsTitle = tvAnsTitle;
		}

		public TextView getTvAnsContent() {
			return tvAnsContent;
		}

		public void setTvAnsContent(TextView tvAnsContent) {
			this.tvAnsContent = tvAnsContent;
		}

		public TextView getTvAnsTime() {
			return tvAnsTime;
		}

		public void setTvAnsTime(TextView tvAnsTime) {
			this.tvAnsTime = tvAnsTime;
		}

	}

}
