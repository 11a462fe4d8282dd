/*
 * List adapter for rows of nearby search shortcuts. Each BusNearbyListViewItem supplies a title,
 * colour, images and up to ten key labels; keys 7 to 10 sit in a bottom strip that is shown only
 * when the item asks for it. Rows are recycled through a ViewHolder kept in the view's tag, and
 * every key button carries the row's item as its own tag. Tapping a key stores it as a recent
 * search, in the self-drive or the bus table depending on GlobalData.NearName. The key is then
 * returned to the hosting activity under POI_SEARCH_CODE, and that activity finishes.
 */
package com.bribevel.toh.roadstate.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.base.common.GlobalData;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.roadstate.controller.MainController;
import com.bribevel.toh.roadstate.manager.DatabaseManager;
import com.bribevel.toh.roadstate.model.BusNearbyListViewItem;
import com.bribevel.toh.roadstate.model.BusNearbyRecent;
import com.bribevel.toh.roadstate.model.SelfDNearRecent;

public class NearbyListViewAdapter extends BaseArrayAdapter<BusNearbyListViewItem> {

	/**
	 * Integer coordinates reached only through the chained getters and setters. getView does not
	 * read them.
	 */
	private int longitude;
	private int latitude;
	/**
	 * Must be an Activity, since KeyClick casts it in order to set a result and finish.
	 */
	private Context context;
	/**
	 * Writes the recent-search entries created in KeyClick.
	 */
	private final DatabaseManager databaseManager = new DatabaseManager(); 

	public NearbyListViewAdapter(Context context, int resource) {
		super(context, resource);
		this.context = context;
	}
	
	public int getLongitude() {
		return longitude;
	}
	
	public NearbyListViewAdapter setLongitude(int longitude) {
		this.longitude = longitude;
		return this;
	}

	public int getLatitude() {
		return latitude;
	}

	public NearbyListViewAdapter setLatitude(int latitude) {
		this.latitude = latitude;
		return this;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A fresh row gets its holder attached as the tag by initView. Recycled rows already carry
		// one, which is read back just below.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.listview_bus_nearby_item, parent, false);
			ViewHolder holder = new ViewHolder();
			initView(convertView, holder);
		}
		
		BusNearbyListViewItem item = getItem(position);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.getTvTitle().setText(item.getTitle());
		holder.getTvTitle().setTextColor(item.getTitleColor());
		holder.getIvArrows().setImageResource(item.getArrowsResId());
		holder.getIvLogo().setImageResource(item.getLogoResId());
		holder.getBtnKey1().setText(item.getKey1());
		holder.getBtnKey2().setText(item.getKey2());
		holder.getBtnKey3().setText(item.getKey3());
		holder.getBtnKey4().setText(item.getKey4());
		holder.getBtnKey5().setText(item.getKey5());
		holder.getBtnKey6().setText(item.getKey6());
		// Each key holds the current item so a click can find the row's title, even after the view
		// has been reused for another position.
		holder.getBtnKey1().setTag(item);
		holder.getBtnKey2().setTag(item);
		holder.getBtnKey3().setTag(item);
		holder.getBtnKey4().setTag(item);
		holder.getBtnKey5().setTag(item);
		holder.getBtnKey6().setTag(item);
		
		// Keys 7 to 10 are filled only when the bottom strip is shown. Otherwise the strip is gone
		// and its keys are left as they were.
		if (item.isShowBottom()) {
			holder.getBtnKey7().setText(item.getKey7());
			holder.getBtnKey8().setText(item.getKey8());
			holder.getBtnKey9().setText(item.getKey9());
			holder.getBtnKey10().setText(item.getKey10());
			holder.getBtnKey7().setTag(item);
			holder.getBtnKey8().setTag(item);
			holder.getBtnKey9().setTag(item);
			holder.getBtnKey10().setTag(item);
			holder.getLlBottom().setVisibility(View.VISIBLE);
		} else {
			holder.getLlBottom().setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	/**
	 * Looks up every child once per inflated row and attaches the click listeners here rather than
	 * in getView. This works because the listener reads the button's text and tag at click time,
	 * not at bind time.
	 */
	private void initView(View convertView, ViewHolder holder) {
		TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
		ImageView ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);
		ImageView ivArrows = (ImageView) convertView.findViewById(R.id.ivArrows);
		
		Button btnKey1 = (Button) convertView.findViewById(R.id.btnKey1);
		Button btnKey2 = (Button) convertView.findViewById(R.id.btnKey2);
		Button btnKey3 = (Button) convertView.findViewById(R.id.btnKey3);
		Button btnKey4 = (Button) convertView.findViewById(R.id.btnKey4);
		Button btnKey5 = (Button) convertView.findViewById(R.id.btnKey5);
		Button btnKey6 = (Button) convertView.findViewById(R.id.btnKey6);
		Button btnKey7 = (Button) convertView.findViewById(R.id.btnKey7);
		Button btnKey8 = (Button) convertView.findViewById(R.id.btnKey8);
		Button btnKey9 = (Button) convertView.findViewById(R.id.btnKey9);
		Button btnKey10 = (Button) convertView.findViewById(R.id.btnKey10);
		
		// Each button gets its own KeyClick, but the listener keeps no state, so any instance
		// behaves the same.
		btnKey1.setOnClickListener(new KeyClick());
		btnKey2.setOnClickListener(new KeyClick());
		btnKey3.setOnClickListener(new KeyClick());
		btnKey4.setOnClickListener(new KeyClick());
		btnKey5.setOnClickListener(new KeyClick());
		btnKey6.setOnClickListener(new KeyClick());
		btnKey7.setOnClickListener(new KeyClick());
		btnKey8.setOnClickListener(new KeyClick());
		btnKey9.setOnClickListener(new KeyClick());
		btnKey10.setOnClickListener(new KeyClick());
		
		LinearLayout llBottom = (LinearLayout) convertView.findViewById(R.id.llBottom);
		
		holder.setIvArrows(ivArrows)
		      .setIvLogo(ivLogo)
		       .setLlBottom(llBottom)
		      .setBtnKey1(btnKey1)
		      .setBtnKey10(btnKey10)
		      .setBtnKey2(btnKey2)
		      .setBtnKey3(btnKey3)
		      .setBtnKey4(btnKey4)
		      .setBtnKey5(btnKey5)
		      .setBtnKey6(btnKey6)
		      .setBtnKey7(btnKey7)
		      .setBtnKey8(btnKey8)
		      .setBtnKey9(btnKey9)
		      .setTvTitle(tvTitle);
		// getView relies on this tag being set before it casts getTag to ViewHolder.
		convertView.setTag(holder);
	}
	
	/**
	 * Caches the views of one row. Its setters return the holder so initView can chain them.
	 */
	private class ViewHolder {
		
		private TextView tvTitle;
		private ImageView ivLogo;
		private ImageView ivArrows;
		private Button btnKey1;
		private Button btnKey2;
		private Button btnKey3;
		private Button btnKey4;
		private Button btnKey5;
		private Button btnKey6;
		private Button btnKey7;
		private Button btnKey8;
		private Button btnKey9;
		private Button btnKey10;
		private LinearLayout llBottom;

		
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
		public ImageView getIvArrows() {
			return ivArrows;
		}
		public ViewHolder setIvArrows(ImageView ivArrows) {
			this.ivArrows = ivArrows;
			return this;
		}
		public Button getBtnKey1() {
			return btnKey1;
		}
		public ViewHolder setBtnKey1(Button btnKey1) {
			this.btnKey1 = btnKey1;
			return this;
		}
		public Button getBtnKey2() {
			return btnKey2;
		}
		public ViewHolder setBtnKey2(Button btnKey2) {
			this.btnKey2 = btnKey2;
			return this;
		}
		public Button getBtnKey3() {
			return btnKey3;
		}
		public ViewHolder setBtnKey3(Button btnKey3) {
			this.btnKey3 = btnKey3;
			return this;
		}
		public Button getBtnKey4() {
			return btnKey4;
		}
		public ViewHolder setBtnKey4(Button btnKey4) {
			this.btnKey4 = btnKey4;
			return this;
		}
		public Button getBtnKey5() {
			return btnKey5;
		}
		public ViewHolder setBtnKey5(Button btnKey5) {
			this.btnKey5 = btnKey5;
			return this;
		}
		public Button getBtnKey6() {
			return btnKey6;
		}
		public ViewHolder setBtnKey6(Button btnKey6) {
			this.btnKey6 = btnKey6;
			return this;
		}
		public Button getBtnKey7() {
			return btnKey7;
		}
		public ViewHolder setBtnKey7(Button btnKey7) {
			this.btnKey7 = btnKey7;
			return this;
		}
		public Button getBtnKey8() {
			return btnKey8;
		}
		public ViewHolder setBtnKey8(Button btnKey8) {
			this.btnKey8 = btnKey8;
			return this;
		}
		public Button getBtnKey9() {
			return btnKey9;
		}
		public ViewHolder setBtnKey9(Button btnKey9) {
			this.btnKey9 = btnKey9;
			return this;
		}
		public Button getBtnKey10() {
			return btnKey10;
		}
		public ViewHolder setBtnKey10(Button btnKey10) {
			this.btnKey10 = btnKey10;
			return this;
		}
		public LinearLayout getLlBottom() {
			return llBottom;
		}
		public ViewHolder setLlBottom(LinearLayout llBottom) {
			this.llBottom = llBottom;
			return this;
		}
		
		
	}
	
	/**
	 * Turns a key tap into the search term that is recorded and sent back to the hosting activity.
	 */
	private class KeyClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Button btnKey = (Button) v;
			CharSequence key = btnKey.getText();
			// Keys with empty text do nothing, so blank slots in a row do not respond.
			if (!TextUtils.isEmpty(key)) {
				// "其他" searches by the row's category title instead
				if ("其他".equals(key)) {
					// The item comes from the tag set in getView. For example, 其他 in a row titled
					// X searches for X.
					BusNearbyListViewItem item = (BusNearbyListViewItem) v.getTag();
					key = item.getTitle();
				}
				// A NearName of SelfDriver stores the term among the self-drive recents; any other
				// value stores it among the bus recents.
				if (GlobalData.NearName.equals("SelfDriver")) {
					SelfDNearRecent selfDriverNearItem = new SelfDNearRecent();
					selfDriverNearItem.setPoiName(key.toString());
					databaseManager.addSelfNearRecent(selfDriverNearItem);
				}else{
					BusNearbyRecent busNearRecentItem = new BusNearbyRecent();
					busNearRecentItem.setPoiName(key.toString());
					databaseManager.addBusNearbyRecent(busNearRecentItem);					
				}
				
				// The term goes back as the POI_SEARCH_KEY extra with POI_SEARCH_CODE as the
				// result code, the same pair that ParklotDetailActivity.onActivityResult reads and
				// forwards.
				Intent intent = new Intent();
				intent.putExtra(MainController.POI_SEARCH_KEY, key);
				((Activity)context).setResult(MainController.POI_SEARCH_CODE, intent);
				((Activity)context).finish();
			}
		}
		
	}

}
