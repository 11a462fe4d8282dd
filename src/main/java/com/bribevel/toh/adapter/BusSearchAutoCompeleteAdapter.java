package com.bribevel.toh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.bean.BusSearchRecord;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.http.HttpManager;
import com.bribevel.toh.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Autocomplete adapter whose suggestions come from a blocking HTTP search run inside the Filter.
 * The results are then copied into searchRecords on the UI thread.
 */
public class BusSearchAutoCompeleteAdapter extends BaseAdapter implements Filterable {
	String key;
	private final DatabaseManager dbManager = new DatabaseManager();
	private HttpManager httpManger;
	Context context;
	int type = 1;

	ArrayList<BusSearchRecord> searchRecords;
	DBFilter filter;
	LayoutInflater mInflater;

	public BusSearchAutoCompeleteAdapter(Context context, int type) {
		super();
		httpManger = new HttpManager(context);
		this.context = context;
		this.type = type;
	}

	@Override
	public int getCount() {

		// searchRecords stays null until the first results are published, so the count is 0 before then.
		return searchRecords != null && searchRecords.size() > 0 ? searchRecords.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return searchRecords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (mInflater == null)
			mInflater = LayoutInflater.from(context);
		BusSearchRecord record = searchRecords.get(position);
		convertView = mInflater.inflate(R.layout.item_actv_username, null);
		TextView tv_username = (TextView) convertView.findViewById(R.id.tv_username);
		tv_username.setText(record.getName());
		return convertView;
	}

	

	private class DBFilter extends Filter {

		/**
		 * Runs on the filter's worker thread, so the blocking search is allowed here. Pending
		 * requests are cancelled first. An empty prefix leaves values null and count 0.
		 */
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			httpManger.cancelAll(); 
			FilterResults results = new FilterResults();
			if (!TextUtils.isEmpty(prefix)) {
				List<BusSearchRecord> records = httpManger.SynelseCitySearch(prefix.toString());
				results.values = records;
				results.count = records.size();
			}

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the UI thread. searchRecords is always cleared before refilling. Null or empty
			// results, including those from an empty prefix, leave it empty and show a toast.
			List<BusSearchRecord> records = (List<BusSearchRecord>) results.values;
			if (searchRecords == null) {
				searchRecords = new ArrayList<BusSearchRecord>();
			}

			if (searchRecords.size() > 0) {
				searchRecords.clear();
			}

			if (records != null && records.size() > 0) {
			
				for (BusSearchRecord record : records) {
					searchRecords.add(record);
					notifyDataSetChanged();
				}
		} else {
			notifyDataSetChanged();
			ToastUtils.showShort(context, "没有查询到结果");
			
		}
		}
	}

	@Override
	public Filter getFilter() {
		// One filter is created on first use and reused for every query.
		if (filter == null) {
			filter = new DBFilter();
		}
		return filter;
	}

}
