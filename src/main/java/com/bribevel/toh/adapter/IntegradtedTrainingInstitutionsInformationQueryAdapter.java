/*
 * Shows a list of IntegradtedTrainingInstitutionsInformationQuery records, one row each, with
 * name, address, phone and type text. The list passed in is stored as given and indexed by
 * getCount, getItem and getView alike. Row views are inflated only when the list offers none to
 * reuse. Their four TextViews are found once, stored in a ViewHolder set as the view's tag, and
 * refilled on every getView call.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.IntegradtedTrainingInstitutionsInformationQuery;

import java.util.List;

public class IntegradtedTrainingInstitutionsInformationQueryAdapter extends BaseAdapter{
	
	/**
	 * Backing list; position arguments from the list view index straight into it, so it must not
	 * be null and must cover every position up to getCount() - 1.
	 */
	private List<IntegradtedTrainingInstitutionsInformationQuery> integradtedTrainingInstitutionsInformationQueries;
	
	private Context context;
	
	public IntegradtedTrainingInstitutionsInformationQueryAdapter(List<IntegradtedTrainingInstitutionsInformationQuery> integradtedTrainingInstitutionsInformationQueries,Context context){
	
		this.integradtedTrainingInstitutionsInformationQueries=integradtedTrainingInstitutionsInformationQueries;
		this.context=context;
	}
	
	@Override
	public int getCount() {
		
		return integradtedTrainingInstitutionsInformationQueries.size();
	}
	
	

	@Override
	public Object getItem(int position) {
		
		return integradtedTrainingInstitutionsInformationQueries.get(position);
	}

	@Override
	public long getItemId(int position) {
	
		// The position serves as the id, so ids are not tied to a record and shift if the list
		// order changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A null convertView is the only case that inflates and looks up views; recycled views
		// reuse the holder from their tag.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.listview_item_integradted_training_institutions_information_query, parent,false);
			
			TextView stock_list_item_name=(TextView)convertView.findViewById(R.id.stock_list_item_name);
			TextView stock_list_item_addr=(TextView)convertView.findViewById(R.id.stock_list_item_addr);
			TextView stock_list_item_phone=(TextView)convertView.findViewById(R.id.stock_list_item_phone);
			TextView stock_list_item_type=(TextView)convertView.findViewById(R.id.stock_list_item_type);

			
			// The setters run in a different order from the lookups above; each field is set by
			// its own method, so the order has no effect.
			ViewHolder viewholder=new ViewHolder();
			viewholder.setStock_list_item_addr(stock_list_item_addr);
			viewholder.setStock_list_item_name(stock_list_item_name);
			viewholder.setStock_list_item_phone(stock_list_item_phone);
			viewholder.setStock_list_item_type(stock_list_item_type);
			
			convertView.setTag(viewholder);
		}
		// Each field is taken for the current position on every call, which overwrites old text in
		// recycled rows.
		String name=integradtedTrainingInstitutionsInformationQueries.get(position).getName();
		String addr=integradtedTrainingInstitutionsInformationQueries.get(position).getAddr();
		String phone=integradtedTrainingInstitutionsInformationQueries.get(position).getPhone();
		String type=integradtedTrainingInstitutionsInformationQueries.get(position).getType();
		
		ViewHolder viewholder=(ViewHolder)convertView.getTag();

		viewholder.getStock_list_item_name().setText(name);
		viewholder.getStock_list_item_addr().setText(addr);
		viewholder.getStock_list_item_phone().setText(phone);
		viewholder.getStock_list_item_type().setText(type);
		return convertView;
	}

	/**
	 * Per-row cache of the four TextViews, created once per inflated view and read back from the
	 * tag afterwards.
	 */
	private class ViewHolder{
		TextView stock_list_item_name;
		TextView stock_list_item_addr;
		TextView stock_list_item_phone;
		TextView stock_list_item_type;
		
		public TextView getStock_list_item_name() {
			return stock_list_item_name;
		}
		public void setStock_list_item_name(TextView stock_list_item_name) {
			this.stock_list_item_name = stock_list_item_name;
		}
		public TextView getStock_list_item_addr() {
			return stock_list_item_addr;
		}
		public void setStock_list_item_addr(TextView stock_list_item_addr) {
			this.stock_list_item_addr = stock_list_item_addr;
		}
		public TextView getStock_list_item_phone() {
			return stock_list_item_phone;
		}
		public void setStock_list_item_phone(TextView stock_list_item_phone) {
			this.stock_list_item_phone = stock_list_item_phone;
		}
		public TextView getStock_list_item_type() {
			return stock_list_item_type;
		}
		public void setStock_list_item_type(TextView stock_list_item_type) {
			this.stock_list_item_type = stock_list_item_type;
		}	
	}
}
