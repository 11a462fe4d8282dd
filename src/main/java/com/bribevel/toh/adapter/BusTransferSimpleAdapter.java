/*
 * Shows saved transfer plans as start-end rows and lets the user open a plan on the map or delete
 * it after confirmation. Listeners are attached once, when a row is inflated. They find their item
 * through the position that getView writes into the delete button's tag on every bind, so a
 * recycled row acts on the item it shows now. Confirming a delete removes the record from the
 * adapter and from the database, then passes the given ListView to
 * ViewUtil.setListViewHeightBasedOnChildren.
 */
package com.bribevel.toh.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.SlideMapActivity;
import com.bribevel.toh.base.util.ViewUtil;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.roadstate.model.TransferPlanRecord;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.http.HttpManager;

public class BusTransferSimpleAdapter  extends BaseArrayAdapter<TransferPlanRecord>{

	
	/**
	 * The list this adapter feeds; it is handed to ViewUtil.setListViewHeightBasedOnChildren after
	 * each confirmed delete.
	 */
	private final ListView listView;
	/**
	 * Created lazily on the first confirmed delete.
	 */
	private DatabaseManager dbManager;
	private final HttpManager http;

	public BusTransferSimpleAdapter(Context context, int resource,ListView listView) {
		super(context, resource);
		this.listView = listView;		
		http = new HttpManager(context);
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {		
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.transfer_history_item, parent, false);			
			viewHolder = new ViewHolder();
			initViews(convertView, viewHolder);
		} 
		
		final TransferPlanRecord item = getItem(position);
		
		// initData
		viewHolder = (ViewHolder) convertView.getTag();
		viewHolder.getTvStation().setText(item.getStartPoint()+"-"+item.getEndPoint() );
		// Storing the position here on every bind lets DeleteClick and ItemClick, attached only at
		// inflation, resolve the item the row shows now.
		viewHolder.getIbDelete().setTag(position);
		
		
		return convertView;
	}



	private void initViews(View convertView, ViewHolder viewHolder) {
		TextView tvStation = (TextView) convertView.findViewById(R.id.tvStation);
		ImageView tvLineName = (ImageView) convertView.findViewById(R.id.tvLineName);
		ImageButton ibDelete = (ImageButton)convertView.findViewById(R.id.ibDelete);
				
		viewHolder.setIbDelete(ibDelete);
		viewHolder.setTvLineName(tvLineName);
		viewHolder.setTvStation(tvStation);		
		
		// set holder to view
		convertView.setTag(viewHolder);

		ibDelete.setOnClickListener(new DeleteClick());
		convertView.setOnClickListener(new ItemClick());
	}

	private class DeleteClick implements View.OnClickListener {

		public void onClick(View v) {
			// The position is read at click time and handed to the dialog's confirm handler, so
			// the choice applies to that row's item.
			int position = (Integer) v.getTag();
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

			AlertDialog dialog = builder
					.setMessage(R.string.delete_item_or_not)
					.setPositiveButton(R.string.confirm,
							new PositiveButtonClick(position))
					.setNegativeButton(R.string.cancel,
							new NegativeButtonClick()).create();
			dialog.show();

		}

	}

	private class PositiveButtonClick implements DialogInterface.OnClickListener {

		private int position = -1;

		public PositiveButtonClick(int position) {
			this.position = position;
		}

		public void onClick(DialogInterface dialog, int which) {

			// The record is removed from the adapter first, then its start and end points are used
			// to remove the matching entry from the database.
			TransferPlanRecord item = getItem(position);
			remove(item);
			if(dbManager==null){
				dbManager = new DatabaseManager();
			}
			dbManager.removeSimpleBusLine(item.getStartPoint(),item.getEndPoint());			
			ViewUtil.setListViewHeightBasedOnChildren(listView);
			dialog.dismiss();
		}

	}

	private class NegativeButtonClick implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {

			dialog.dismiss();
		}
	}

	private class ItemClick implements View.OnClickListener {

		public void onClick(View v) {

			// v is the row itself, whose tag is the ViewHolder; the position then comes from the
			// delete button's tag.
			ViewHolder holder = (ViewHolder) v.getTag();
			int position = (Integer) holder.getIbDelete().getTag();
			TransferPlanRecord item = getItem(position);
			
			String endPoint = item.getEndPoint();
			String startPoint = item.getStartPoint();
			Intent intent = new Intent();
			intent.setClass(getContext(), SlideMapActivity.class);
			intent.putExtra("start", startPoint);
			intent.putExtra("end", endPoint);
			// The start and end points are sent twice, under start/end and under
			// startPoint/endPoint, with position fixed at 0.
			intent.putExtra("position", 0);
			intent.putExtra("startPoint", startPoint);
			intent.putExtra("endPoint", endPoint);
			context.startActivity(intent);

		}
	}

	private class ViewHolder {

		private ImageView tvLineName;
		private TextView tvStation;
		private ImageButton ibDelete;

		public TextView getTvStation() {
			return tvStation;
		}

		public void setTvStation(TextView tvStation) {
			this.tvStation = tvStation;
		}

		public ImageView getTvLineName() {
			return tvLineName;
		}

		public void setTvLineName(ImageView tvLineName) {
			this.tvLineName = tvLineName;
		}

		public ImageButton getIbDelete() {
			return ibDelete;
		}

		public void setIbDelete(ImageButton ibDelete) {
			this.ibDelete = ibDelete;
		}
	}
	
	
	

}
