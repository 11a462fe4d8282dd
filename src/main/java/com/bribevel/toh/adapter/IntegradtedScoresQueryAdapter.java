/*
 * Feeds a ListView with the subject scores inside one IntegradtedScoresQuery result, one row per
 * entry of getData().getScores(). getCount, getItem and getView read that same list on every call,
 * so the rows always reflect what the bean holds when the list asks. getView inflates a row layout
 * only when no recycled view is given. It caches the row's three TextViews in a ViewHolder tag,
 * then fills them with the row index, subject name and score.
 */
package com.bribevel.toh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.IntegradtedScoresQuery;
import com.bribevel.toh.bean.IntegradtedScoresQuery.People;

public class IntegradtedScoresQueryAdapter extends BaseAdapter{
	
	/**
	 * Source bean; its scores list decides both the row count and each row's content.
	 */
	private IntegradtedScoresQuery integradtedScoresQuery;
	
	private Context context;
	
	public IntegradtedScoresQueryAdapter(IntegradtedScoresQuery integradtedScoresQuery,Context context){
	
		this.integradtedScoresQuery=integradtedScoresQuery;
		this.context=context;
	}
	
	@Override
	public int getCount() {
		
		return integradtedScoresQuery.getData().getScores().size();
	}
	
	

	@Override
	public Object getItem(int position) {
		
		return integradtedScoresQuery.getData().getScores().get(position);
	}

	@Override
	public long getItemId(int position) {
	
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A null convertView means there is no recycled row to reuse, so only then is the layout
		// inflated and the holder built. Recycled rows already carry their holder as the tag.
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
		// Name and score are read for the current position on every call, recycled rows included,
		// so a reused row never keeps the previous item's text.
		People people=integradtedScoresQuery.getData();
		
		String name=people.getScores().get(position).getKeMuMingCheng();
		int score=people.getScores().get(position).getChengJi();
		
		
		ViewHolder viewholder=(ViewHolder)convertView.getTag();

		// The first column shows the zero-based position, so the first row reads "0". Appending ""
		// turns the int into a String, because TextView.setText(int) would treat an int as a
		// string resource id.
		viewholder.getStock_item_code().setText(position+"");
		viewholder.getStock_item_header_name().setText(name);
		// The int score goes through the same String conversion, so a score of 85 is shown as
		// "85".
		viewholder.getStock_item_header_score().setText(score+"");
		return convertView;
	}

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
