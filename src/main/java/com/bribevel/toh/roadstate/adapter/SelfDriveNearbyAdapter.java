/*
 * Grid adapter that shows each RoadStateNearbyItem as a title with a logo image, recycling cells
 * through a holder kept in the view's tag.
 */
package com.bribevel.toh.roadstate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.roadstate.model.RoadStateNearbyItem;

public class SelfDriveNearbyAdapter extends BaseArrayAdapter<RoadStateNearbyItem> {

	public SelfDriveNearbyAdapter(Context context, int resource) {
		super(context, resource);
	}

	/**
	 * Inflates a cell and caches its two views in a holder tag only when no view is given for
	 * reuse. Every call then rebinds the title and logo from the item at this position, so a
	 * reused cell never shows its old item.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.roadstate_gridview_nearby_item, parent, false);
			TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			ImageView ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);
			ViewHolder holder = new ViewHolder();
			holder.setIvLogo(ivLogo).setTvTitle(tvTitle);
			convertView.setTag(holder);
		}
		RoadStateNearbyItem item = getItem(position);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.getTvTitle().setText(item.getTitle());
		holder.getIvLogo().setImageResource(item.getLogoResId());
		return convertView;
	}

	/**
	 * Holds the two views of one cell so findViewById runs only once per inflated cell. Its
	 * setters return the holder so getView can chain them.
	 */
	private class ViewHolder {
		
		private TextView tvTitle;
		private ImageView ivLogo;
		
		public TextView getTvTitle() {
			return tvTitle;
		}
		public ViewHolder setTvTitle(TextView tvTitle) {
			this.tvTitle = tvTitle;
			return this;
		}
		public ImageView getIvLogo() {
			return ivLogo;
		}
		public ViewHolder setIvLogo(ImageView ivLogo) {
			this.ivLogo = ivLogo;
			return this;
		}
		
		
	}
}
