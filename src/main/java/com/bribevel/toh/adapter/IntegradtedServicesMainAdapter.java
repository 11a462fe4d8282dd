/*
 * Drives a fixed nine-entry menu list: each row shows a label from the constant data array, a logo
 * chosen by row position, and an arrow image. Nothing is loaded from outside; getCount is the
 * array length and getItem returns the label String. Click handlers can therefore map a position
 * back to the same label. getView inflates the row layout only when no view is recycled and stores
 * its three views in a ViewHolder tag. It then sets the text and both images on every call, so
 * recycled rows never show stale content.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevel.toh.R;

/**
 * <p>Description: comprehensive service platform main form adapter</p>
 */
public class IntegradtedServicesMainAdapter extends BaseAdapter{
	
	/**
	 * Labels in display order. The switch in getView ties each index 0 to 8 to a logo, so adding,
	 * removing or reordering labels needs a matching change there. Otherwise rows past the last
	 * case would keep whatever logo their recycled view last showed.
	 */
	private String[] data={"\u529e\u4e8b\u8fdb\u5ea6\u67e5\u8be2", "\u529e\u4e8b\u6307\u5357\u67e5\u8be2", "\u6e2f\u53e3\u822a\u8fd0","\u4ece\u4e1a\u4eba\u5458\u76f8\u5173\u67e5\u8be2", "\u6c7d\u8f66\u7ef4\u4fee\u4f01\u4e1a\u67e5\u8be2", 
			"\u65c5\u6e38\u5305\u8f66\u4f01\u4e1a\u67e5\u8be2", "\u65c5\u6e38\u5305\u8f66\u8f66\u8f86\u67e5\u8be2" ,"\u5371\u9669\u8d27\u7269\u8fd0\u8f93\u4f01\u4e1a\u67e5\u8be2","\u5371\u9669\u8d27\u7269\u8fd0\u8f93\u8f66\u8f86\u67e5\u8be2"};
	
	private Context context;
	
	public IntegradtedServicesMainAdapter(Context context){
		this.context=context;
	}
	
	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the label itself; position must lie in 0..8 or the array access throws.
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The layout is inflated and its views looked up only for a new row; recycled rows reuse
		// the holder stored in their tag.
		if(convertView==null){
			
			convertView=LayoutInflater.from(context).inflate(R.layout.listview_integradted_item, parent,false);
			TextView tvName=(TextView)convertView.findViewById(R.id.tvName);
			ImageView ibArrows=(ImageView)convertView.findViewById(R.id.ibArrows);
			ImageView ibLogo=(ImageView)convertView.findViewById(R.id.ibLogo);
			
			ViewHolder viewholder=new ViewHolder();
			viewholder.setTvName(tvName);
		    viewholder.setIbArrows(ibArrows);
			viewholder.setIbLogo(ibLogo);
			
			convertView.setTag(viewholder);
			
		}
		ViewHolder viewholder=(ViewHolder)convertView.getTag();
		viewholder.getTvName().setText(data[position]);
		viewholder.getIbArrows().setImageDrawable(context.getResources().getDrawable(R.drawable.bg_jiantou));
		// Each position 0 to 8 has its own case, and getCount is 9, so every row, recycled or not,
		// gets its logo replaced here; there is no default branch.
		switch(position){
		case 0:
			viewholder.getIbLogo().setImageDrawable(context.getResources().getDrawable(R.drawable.jdcx));
			break;
		case 1:
			viewholder.getIbLogo().setImageDrawable(context.getResources().getDrawable(R.drawable.wsbl));
			break;
		case 2:
			viewholder.getIbLogo().setImageDrawable(context.getResources().getDrawable(R.drawable.gangkou));
			break;
		case 3:
			viewholder.getIbLogo().setImageDrawable(context.getResources().getDrawable(R.drawable.congyerenyuan));
			break;
		case 4:
			viewholder.getIbLogo().setImageDrawable(context.getResources().getDrawable(R.drawable.service_carrepair));
			break;
		case 5:
			viewholder.getIbLogo().setImageDrawable(context.getResources().getDrawable(R.drawable.service_travel_man));
			break;
		case 6:
			viewholder.getIbLogo().setImageDrawable(context.getResources().getDrawable(R.drawable.service_travel));
			break;
		case 7:
			viewholder.getIbLogo().setImageDrawable(context.getResources().getDrawable(R.drawable.service_dangerousgood_man));
			break;
		case 8:
			viewholder.getIbLogo().setImageDrawable(context.getResources().getDrawable(R.drawable.service_dangerousgood));
			break;
		}
		
		viewholder.getIbArrows().setImageDrawable(context.getResources().getDrawable(R.drawable.bg_jiantou));
		
		return convertView;
	}

	/**
	 * Holds the row's label, logo and arrow views, so they are looked up once per inflated row.
	 */
	private class ViewHolder{
		private TextView tvName;
		private ImageView ibLogo;
		private ImageView ibArrows;
		
		public ImageView getIbLogo() {
			return ibLogo;
		}
		public void setIbLogo(ImageView ibLogo) {
			this.ibLogo = ibLogo;
		}
		public TextView getTvName() {
			return tvName;
		}
		public void setTvName(TextView tvName) {
			this.tvName = tvName;
		}
		public ImageView getIbArrows() {
			return ibArrows;
		}
		public void setIbArrows(ImageView ibArrows) {
			this.ibArrows = ibArrows;
		}
	}
}
