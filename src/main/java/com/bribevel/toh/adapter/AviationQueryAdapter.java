/*
 * Binds flight query entries of type AviationQuery.AviQuery into list rows. getView inflates
 * item_aviation_detail only when no recycled row is offered. It then looks up the row's nine
 * TextViews once and stores them in a ViewHolder set as the row's tag. Later calls read the holder
 * back from the tag and only reset the texts from the item at that position.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.bean.AviationQuery;

public class AviationQueryAdapter extends
		BaseArrayAdapter<AviationQuery.AviQuery> {

	/**
	 * Kept from the constructor so getView can build a LayoutInflater for new rows.
	 */
	private Context context;

	public AviationQueryAdapter(Context context, int resource) {
		super(context, resource);
		this.context = context;
	}

	/**
	 * Caches the nine TextViews of one row so findViewById runs once per inflated row, not on
	 * every bind; each setter returns the holder itself so getView can fill it in one chained
	 * expression.
	 */
	private class ViewHolder {

		private TextView tvFltno;
		private TextView tvPlanesty;
		private TextView tvClsType;
		private TextView tvRebate;
		private TextView tvDeptime;
		private TextView tvFromCity;
		private TextView tvPrice;
		private TextView tvArrtime;
		private TextView tvToCity;

		public TextView getTvFltno() {
			return tvFltno;
		}

		public ViewHolder setTvFltno(TextView tvFltno) {
			this.tvFltno = tvFltno;
			return this;
		}

		public TextView getTvPlanesty() {
			return tvPlanesty;
		}

		public ViewHolder setTvPlanesty(TextView tvPlanesty) {
			this.tvPlanesty = tvPlanesty;
			return this;
		}

		public TextView getTvClsType() {
			return tvClsType;
		}

		public ViewHolder setTvClsType(TextView tvClsType) {
			this.tvClsType = tvClsType;
			return this;
		}

		public TextView getTvRebate() {
			return tvRebate;
		}

		public ViewHolder setTvRebate(TextView tvRebate) {
			this.tvRebate = tvRebate;
			return this;
		}

		public TextView getTvDeptime() {
			return tvDeptime;
		}

		public ViewHolder setTvDeptime(TextView tvDeptime) {
			this.tvDeptime = tvDeptime;
			return this;
		}

		public TextView getTvFromCity() {
			return tvFromCity;
		}

		public ViewHolder setTvFromCity(TextView tvFromCity) {
			this.tvFromCity = tvFromCity;
			return this;
		}

		public TextView getTvPrice() {
			return tvPrice;
		}

		public ViewHolder setTvPrice(TextView tvPrice) {
			this.tvPrice = tvPrice;
			return this;
		}

		public TextView getTvArrtime() {
			return tvArrtime;
		}

		public ViewHolder setTvArrtime(TextView tvArrtime) {
			this.tvArrtime = tvArrtime;
			return this;
		}

		public TextView getTvToCity() {
			return tvToCity;
		}

		public ViewHolder setTvToCity(TextView tvToCity) {
			this.tvToCity = tvToCity;
			return this;
		}
	}

	/**
	 * Holds the holder of the row being bound; getView assigns it on every call before use, so no
	 * value carries over between rows.
	 */
	private ViewHolder viewHolder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// The layout inflated here is always item_aviation_detail, whatever resource id was
			// passed to the constructor; attachToRoot is false so the list itself adds the row to
			// parent.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_aviation_detail, parent, false);

			viewHolder = new ViewHolder();
			viewHolder
					.setTvArrtime((TextView) convertView
							.findViewById(R.id.tvArrtime))
					.setTvDeptime((TextView) convertView
							.findViewById(R.id.tvDeptime))
					.setTvFltno((TextView) convertView.findViewById(R.id.tvFltno))
					.setTvFromCity((TextView) convertView.findViewById(R.id.tvFromCity))
					.setTvPlanesty((TextView) convertView.findViewById(R.id.tvPlanesty))
					.setTvClsType((TextView) convertView.findViewById(R.id.tvClsType))
					.setTvPrice((TextView) convertView.findViewById(R.id.tvPrice))
					.setTvRebate((TextView) convertView.findViewById(R.id.tvRebate))
					.setTvToCity((TextView) convertView.findViewById(R.id.tvToCity));

			// set holder to view
			convertView.setTag(viewHolder);
		} else {
			// A recycled row already carries the holder set as its tag when it was first inflated,
			// so the cached TextViews are reused.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Every field is written on each bind, which overwrites whatever text the recycled row
		// showed for its earlier item.
		AviationQuery.AviQuery aviQuery = getItem(position);

		viewHolder.getTvArrtime().setText(aviQuery.getArrtime());
		viewHolder.getTvClsType().setText(aviQuery.getClsType());
		viewHolder.getTvDeptime().setText(aviQuery.getDeptime());
		viewHolder.getTvFltno().setText(aviQuery.getFltno());
		viewHolder.getTvFromCity().setText(aviQuery.getFromCity());
		viewHolder.getTvPlanesty().setText(aviQuery.getPlanesty());
		viewHolder.getTvPrice().setText(aviQuery.getPrice());
		viewHolder.getTvRebate().setText(aviQuery.getRebate());
		viewHolder.getTvToCity().setText(aviQuery.getToCity());

		return convertView;
	}

}
