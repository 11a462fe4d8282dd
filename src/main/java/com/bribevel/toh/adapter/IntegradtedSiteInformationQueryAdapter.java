/*
 * Lists SiteInformation records, one row per element of the list passed to the constructor,
 * showing six text fields. Those fields come from getXiaQuShi, getKaoShiJiGouMingCheng,
 * getLianXiRen, getLianXiDianHua, getTouSuDianHua and getDiZhi. The list reference is stored as
 * given, and count, item and row lookups all index into it at call time. getView inflates a row
 * only when no recycled view is offered and wires its six TextViews into a ViewHolder kept as the
 * view's tag. It then fills every field for the current position.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.SiteInformation;

import java.util.List;

public class IntegradtedSiteInformationQueryAdapter extends BaseAdapter{
	
	/**
	 * Row source, read by reference on each adapter call; it must not be null, since getCount
	 * calls size() on it.
	 */
	private List<SiteInformation> siteInformations;
	
	private Context context;
	
	public IntegradtedSiteInformationQueryAdapter(List<SiteInformation> siteInformations,Context context){
	
		this.siteInformations=siteInformations;
		this.context=context;
	}
	
	@Override
	public int getCount() {
		
		return siteInformations.size();
	}
	
	

	@Override
	public Object getItem(int position) {
		
		return siteInformations.get(position);
	}

	@Override
	public long getItemId(int position) {
	
		// The position doubles as the id, so an item's id changes if its place in the list
		// changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Only a fresh view needs inflating and its views looked up; a recycled view already has a
		// holder in its tag from this same branch.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.listview_item_integradted_site_information_query, parent,false);
			
			TextView stock_list_item_symbol=(TextView)convertView.findViewById(R.id.stock_list_item_symbol);
			TextView stock_list_item_nameoforganization=(TextView)convertView.findViewById(R.id.stock_list_item_nameoforganization);
			TextView stock_list_item_name=(TextView)convertView.findViewById(R.id.stock_list_item_name);
			TextView stock_list_item_phone=(TextView)convertView.findViewById(R.id.stock_list_item_phone);
			TextView stock_list_item_complaint_telphone=(TextView)convertView.findViewById(R.id.stock_list_item_complaint_telphone);
			TextView stock_list_item_addr=(TextView)convertView.findViewById(R.id.stock_list_item_addr);

			
			ViewHolder viewholder=new ViewHolder();
			viewholder.setStock_list_item_symbol(stock_list_item_symbol);
			viewholder.setStock_list_item_nameoforganization(stock_list_item_nameoforganization);
			viewholder.setStock_list_item_name(stock_list_item_name);
			viewholder.setStock_list_item_symbol(stock_list_item_symbol);
			viewholder.setStock_list_item_complaint_telphone(stock_list_item_complaint_telphone);
			viewholder.setStock_list_item_addr(stock_list_item_addr);
			viewholder.setStock_list_item_phone(stock_list_item_phone);
			
			
			convertView.setTag(viewholder);
		}
		
		// All six values are read again for this position on every call, so a recycled row is
		// fully overwritten and never keeps another record's text.
		String symbol=siteInformations.get(position).getXiaQuShi();
		String nameoforganization=siteInformations.get(position).getKaoShiJiGouMingCheng();
		String name=siteInformations.get(position).getLianXiRen();
		String phone=siteInformations.get(position).getLianXiDianHua();
		String complainttelphone=siteInformations.get(position).getTouSuDianHua();
		String addr=siteInformations.get(position).getDiZhi();
		
		// The tag is only ever set in the branch above, so every view reaching this cast carries a
		// ViewHolder.
		ViewHolder viewholder=(ViewHolder)convertView.getTag();

		// Each getter's String goes to setText as is; no conversion or formatting is applied.
		viewholder.getStock_list_item_symbol().setText(symbol);
		viewholder.getStock_list_item_nameoforganization().setText(nameoforganization);
		viewholder.getStock_list_item_name().setText(name);
		viewholder.getStock_list_item_phone().setText(phone);
		viewholder.getStock_list_item_complaint_telphone().setText(complainttelphone);
		viewholder.getStock_list_item_addr().setText(addr);
		return convertView;
	}

	/**
	 * Caches the six TextViews of one row, one field per column, each matched to one
	 * SiteInformation getter used in getView.
	 */
	private class ViewHolder{
		TextView stock_list_item_symbol;
		TextView stock_list_item_nameoforganization;
		TextView stock_list_item_name;
		TextView stock_list_item_phone;
		TextView stock_list_item_complaint_telphone;
		TextView stock_list_item_addr;
		
		public TextView getStock_list_item_symbol() {
			return stock_list_item_symbol;
		}
		public void setStock_list_item_symbol(TextView stock_list_item_symbol) {
			this.stock_list_item_symbol = stock_list_item_symbol;
		}
		public TextView getStock_list_item_nameoforganization() {
			return stock_list_item_nameoforganization;
		}
		public void setStock_list_item_nameoforganization(
				TextView stock_list_item_nameoforganization) {
			this.stock_list_item_nameoforganization = stock_list_item_nameoforganization;
		}
		public TextView getStock_list_item_name() {
			return stock_list_item_name;
		}
		public void setStock_list_item_name(TextView stock_list_item_name) {
			this.stock_list_item_name = stock_list_item_name;
		}
		public TextView getStock_list_item_phone() {
			return stock_list_item_phone;
		}
		public void setStock_list_item_phone(TextView stock_list_item_phone) {
			this.stock_list_item_phone = stock_list_item_phone;
		}
		public TextView getStock_list_item_complaint_telphone() {
			return stock_list_item_complaint_telphone;
		}
		public void setStock_list_item_complaint_telphone(
				TextView stock_list_item_complaint_telphone) {
			this.stock_list_item_complaint_telphone = stock_list_item_complaint_telphone;
		}
		public TextView getStock_list_item_addr() {
			return stock_list_item_addr;
		}
		public void setStock_list_item_addr(TextView stock_list_item_addr) {
			this.stock_list_item_addr = stock_list_item_addr;
		}	
	}
	
	
}
