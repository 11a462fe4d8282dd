/*
 * Lists JiaoLianChe records, one row each, showing the getId, getChePaiHao, getChePaiYanSe,
 * getPeiXunCheXing and getYeHuMingCheng values in five TextViews. The constructor stores the list
 * as given, and getCount, getItem and getView all index it. getView inflates the row layout only
 * when no recycled view is passed, caches the views in a ViewHolder tag, and fills all five on
 * every call.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.JiaoLianChe;

import java.util.List;

public class JiaoLianCheAdapter extends BaseAdapter {

	/**
	 * Row source; it must be non-null because getCount calls size() on it.
	 */
	private List<JiaoLianChe> data;
	private Context context;
	

	public JiaoLianCheAdapter(List<JiaoLianChe> data, Context context) {
	
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {

			// Inflating with attachToRoot false applies the parent's layout params while leaving
			// the list view to attach the row itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.jiaolianche_item, parent, false);

			TextView tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
			TextView tvChePaiHao = (TextView) convertView.findViewById(R.id.ChePaiHao);
			TextView tvChePaiYanSe = (TextView) convertView.findViewById(R.id.ChePaiYanSe);
			TextView tvCarType = (TextView) convertView.findViewById(R.id.tvCarType);
			TextView tvYeHuMingCheng = (TextView) convertView.findViewById(R.id.YeHuMingCheng);
			
			ViewHolder viewholder = new ViewHolder();
			viewholder.setTvChePaiHao(tvChePaiHao);
			viewholder.setTvChePaiYanSe(tvChePaiYanSe);
			viewholder.setTvCarType(tvCarType);
			viewholder.setTvNumber(tvNumber);
			viewholder.setTvYeHuMingCheng(tvYeHuMingCheng);
			convertView.setTag(viewholder);

		}
		// Every field is set on each call, so a recycled row shows only the current record.
		ViewHolder viewholder = (ViewHolder) convertView.getTag();
		viewholder.getTvChePaiHao().setText(data.get(position).getChePaiHao());
		viewholder.getTvChePaiYanSe().setText(data.get(position).getChePaiYanSe());
		// This column shows the record's own id rather than the row position. Appending "" makes
		// it a String, so an id of 12 is shown as "12" and setText does not take a numeric id as a
		// resource id.
		viewholder.getTvNumber().setText(data.get(position).getId()+"");
		viewholder.getTvCarType().setText(data.get(position).getPeiXunCheXing());
		viewholder.getTvYeHuMingCheng().setText(data.get(position).getYeHuMingCheng());
		return convertView;
	}

	/**
	 * Holds the five TextViews of one inflated row, so findViewById runs only once per row view.
	 */
	private class ViewHolder {
		TextView tvNumber, tvChePaiHao, tvChePaiYanSe, tvYeHuMingCheng, tvCarType;
		public TextView getTvCarType() {
			return tvCarType;
		}

		public void setTvCarType(TextView tvCarType) {
			this.tvCarType = tvCarType;
		}

		public TextView getTvNumber() {
			return tvNumber;
		}

		public void setTvNumber(TextView tvNumber) {
			this.tvNumber = tvNumber;
		}

		public TextView getTvChePaiHao() {
			return tvChePaiHao;
		}

		public void setTvChePaiHao(TextView tvChePaiHao) {
			this.tvChePaiHao = tvChePaiHao;
		}

		public TextView getTvChePaiYanSe() {
			return tvChePaiYanSe;
		}

		public void setTvChePaiYanSe(TextView tvChePaiYanSe) {
			this.tvChePaiYanSe = tvChePaiYanSe;
		}

		public TextView getTvYeHuMingCheng() {
			return tvYeHuMingCheng;
		}

		public void setTvYeHuMingCheng(TextView tvYeHuMingCheng) {
			this.tvYeHuMingCheng = tvYeHuMingCheng;
		}
	}

}
