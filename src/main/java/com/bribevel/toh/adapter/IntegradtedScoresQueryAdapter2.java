/*
 * Lists exam results one row per entry, backed directly by a KaoShiChengJis bean whose
 * getKaoShiChengJi() list supplies the rows. Count, item lookup and row filling all index into
 * that list as it is at call time, so a position taken from getCount must still exist when getView
 * reads it. Rows reuse one layout whose three TextViews are found once per inflated view and kept
 * in a ViewHolder tag.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.KaoShiChengJiBean.IntegradtedScores.EmployeeInfo1.KaoShiChengJis;
import com.bribevel.toh.bean.KaoShiChengJiBean.IntegradtedScores.EmployeeInfo1.KaoShiChengJis.KaoShiChengJi;

public class IntegradtedScoresQueryAdapter2 extends BaseAdapter{
	
	/**
	 * Row source; getKaoShiChengJi() gives the list that is read on every adapter call.
	 */
	private KaoShiChengJis integradtedScoresQuery;
	
	private Context context;
	
	public IntegradtedScoresQueryAdapter2(KaoShiChengJis integradtedScoresQuery,Context context){
	
		this.integradtedScoresQuery=integradtedScoresQuery;
		this.context=context;
	}
	
	@Override
	public int getCount() {
		
		return integradtedScoresQuery.getKaoShiChengJi().size();
	}
	
	

	@Override
	public Object getItem(int position) {
		
		return integradtedScoresQuery.getKaoShiChengJi().get(position);
	}

	@Override
	public long getItemId(int position) {
	
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Only a fresh view is inflated and searched for its TextViews; a recycled view already
		// carries the holder set below.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.listview_item_integradted_scores_query, parent,false);
			
			TextView stock_list_item_code=(TextView)convertView.findViewById(R.id.stock_item_header_code);
			TextView stock_item_header_name=(TextView)convertView.findViewById(R.id.stock_item_header_name);
			TextView stock_item_header_score=(TextView)convertView.findViewById(R.id.stock_item_header_score);
			

			
			ViewHolder viewholder=new ViewHolder();
			viewholder.setStock_item_code(stock_list_item_code);
			viewholder.setStock_item_header_name(stock_item_header_name);
			viewholder.setStock_item_header_score(stock_item_header_score);
			
			convertView.setTag(viewholder);
		}
		// The element is fetched once and both fields are read from it, rather than indexing the
		// list again for each field.
		KaoShiChengJi examResult=integradtedScoresQuery.getKaoShiChengJi().get(position);
		
		String name=examResult.getKeMuMingCheng();
		// The score is already a String here, so it goes to setText unchanged; only the index
		// needs converting.
		String score=examResult.getChengJi();
		
		
		ViewHolder viewholder=(ViewHolder)convertView.getTag();

		// Zero-based index, so the third row shows "2". The empty-string append keeps setText from
		// treating the int as a resource id.
		viewholder.getStock_item_code().setText(position+"");
		viewholder.getStock_item_header_name().setText(name);
		viewholder.getStock_item_header_score().setText(score);
		return convertView;
	}

	/**
	 * Caches the three row TextViews per inflated view, so findViewById runs only when a view is
	 * first created, not on each scroll.
	 */
	private class ViewHolder{
		TextView stock_item_code;
		TextView stock_item_header_name;
		TextView stock_item_header_score;
		
		public TextView getStock_item_code() {
			return stock_item_code;
		}
		public void setStock_item_code(TextView stock_item_code) {
			this.stock_item_code = stock_item_code;
		}
		public TextView getStock_item_header_name() {
			return stock_item_header_name;
		}
		public void setStock_item_header_name(TextView stock_item_header_name) {
			this.stock_item_header_name = stock_item_header_name;
		}
		public TextView getStock_item_header_score() {
			return stock_item_header_score;
		}
		public void setStock_item_header_score(TextView stock_item_header_score) {
			this.stock_item_header_score = stock_item_header_score;
		}
		
	}
}
