/*
 * Binds up to three followed bus lines into rows and fills each row's arrival text from a network
 * request. Rows are recycled through a ViewHoder stored as the view tag. Each bind writes the line
 * name, waiting station and destination, shows a loading string, and calls HttpManager with a
 * TimeInfoListener. That listener writes its reply only while the holder still points at the same
 * line. Clicking a row opens LineDetailActivity with that line's name, station, order, id and
 * direction.
 */
package com.bribevel.toh.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevel.toh.LineDetailActivity;
import com.bribevel.toh.R;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.bean.ConcernedBusLine;
import com.bribevel.toh.fragment.bean.BusMinReachtime;
import com.bribevel.toh.http.HttpManager;
import com.bribevel.toh.util.ParserUtil;

import java.util.List;
import java.util.Map;

public class ConcernAdapter extends BaseAdapter {
	private Context context;
	private List<ConcernedBusLine> concernedBusLines;
	private final HttpManager http;

	public ConcernAdapter(Context c, List<ConcernedBusLine> concernedBusLines) {
		context = c;
		this.concernedBusLines = concernedBusLines;
		http = new HttpManager(c);
	}

	@Override
	public int getCount() {
		// Caps the row count at three. Lines beyond the third are never bound or requested.
		return concernedBusLines.size() <= 3 ? concernedBusLines.size() : 3;
	}

	@Override
	public Object getItem(int position) {
		return concernedBusLines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder holder;
		// A new holder and row are built only when there is no recycled view. Otherwise the holder
		// comes back from the tag set here.
		if (convertView == null) {
			holder = new ViewHoder();
			convertView = View.inflate(context, R.layout.lsv_concern_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.textView1);
			holder.shijian = (TextView) convertView.findViewById(R.id.textView3);
			holder.zhandian = (TextView) convertView.findViewById(R.id.zhandian);
			holder.juli = (TextView) convertView.findViewById(R.id.juli);
			holder.luxian = (TextView) convertView.findViewById(R.id.luxian);
			convertView.setTag(holder);
		} else {
			holder = (ViewHoder) convertView.getTag();
		}
		// The listener is attached on every bind and keeps the current position.
		convertView.setOnClickListener(new ItemClick(position));
		ConcernedBusLine con = concernedBusLines.get(position);
		// Each bind sends a new request, and the reply writes into this holder while it still shows that line.
		getMinReachTime(holder, con);
		holder.name.setText(con.getLineName());
		holder.zhandian.setText(con.getWaitingstation());
		holder.luxian.setText("开往" + con.getEndStation());
		return convertView;
	}
	private void getMinReachTime(ViewHoder holder, ConcernedBusLine con) {
		// Setting the loading text first clears any arrival text a recycled row still shows from
		// its earlier line.
		String loadingHard = context.getString(R.string.loading_hard);
		holder.shijian.setText(loadingHard);
		// holder.line is the token that replies compare against. Rebinding the holder to another
		// line makes earlier replies for it stale.
		holder.line = con;
		// Sends a fixed code together with the line id, waiting station and order. The listener
		// keeps both the holder and the line it was bound for.
		http.GetHuiZhouBusMinReachtime("016", con.getLineId(), con.getWaitingstation(), con.getOrder(), new TimeInfoListener(holder, con));
	}

	private class ItemClick implements View.OnClickListener {

		private int position;

		public ItemClick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			ConcernedBusLine con = concernedBusLines.get(position);
			Intent intent = new Intent(context,
					LineDetailActivity.class);
			intent.putExtra("lineName", con.getLineName());
			intent.putExtra("waitingStation", con.getWaitingstation());
			intent.putExtra("order", con.getOrder());
			intent.putExtra("lineId", con.getLineId());
			intent.putExtra("direction", con.getDirection());
			context.startActivity(intent);
		}
	}

	private class TimeInfoListener implements DataListener<List<BusMinReachtime>>{
		private final ViewHoder holder;
		private final ConcernedBusLine item;

		public TimeInfoListener(ViewHoder holder, ConcernedBusLine item) {
			this.holder = holder;
			this.item = item;
		}

		@Override
		public void onSuccess(List<BusMinReachtime> data) {
			// This is an identity check. Suppose a holder bound to line A is rebound to line B
			// before A's reply comes back. Then holder.line is B and A's reply is dropped.
			if (holder.line != item) {
				return;
			}
			// A null or empty reply leaves the loading text in place.
			if(data == null || data.isEmpty()){
				return;
			}
			// Only the first entry in the reply is used.
			BusMinReachtime time = data.get(0);
			int stationNum = time.getStaNum();
			String timeCost = time.getTimeCost();
			String busId = time.getBusId();
			// The station count and time cost are turned into strings and passed to ParserUtil,
			// whose text is then given to parseArrivingInfo with the bus id.
			String reachtimeInfo = ParserUtil.parseReachtimeInfo(String.valueOf(stationNum), String.valueOf(timeCost));
			// "还有" is stripped, and "车辆均已过站" is shown as "等待发车".
			String arrivingInfo = ParserUtil.parseArrivingInfo(busId, reachtimeInfo).replace("还有", "");
			if("车辆均已过站".equals(arrivingInfo)){
				arrivingInfo = "等待发车";
			}
			holder.shijian.setText(arrivingInfo);
		}

		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {
			if (holder.line != item) {
				return;
			}
			if(errorNo == 404){
				holder.shijian.setText("等待发车");
			}else{
				String noData = "等待发车";
				holder.shijian.setText(noData);
			}
		}
	}

	/**
	 * Reads "staNum", "busId" and "timeCost" from a map reply and writes the arrival text. Unlike
	 * TimeInfoListener, it does not check which line the holder currently shows.
	 */
	private class ReachTimeInfoListener implements DataListener<Map<String, String>> {
		private String stationName;
		private final ViewHoder holder;

		public ReachTimeInfoListener(ViewHoder holder, String stationName) {
			this.holder = holder;
			this.stationName = stationName;
		}

		@Override
		public void onSuccess(Map<String, String> data) {
			String staNum = data.get("staNum");
			String busId = data.get("busId");
			String timeCost = data.get("timeCost");
			String arrivingInfo;
			// The result is discarded. If "staNum" is missing or not a whole number, this throws
			// before any text is set.
			Integer.parseInt(staNum);
			String reachtimeInfo = ParserUtil.parseReachtimeInfo(staNum, timeCost);
			arrivingInfo = ParserUtil.parseArrivingInfo(busId, reachtimeInfo).replace("还有", "");
			holder.shijian.setText(arrivingInfo);		
		}

		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {
			if(errorNo == 404){
				holder.shijian.setText("等待发车");
			}else{
				String noData = "等待发车";
				holder.shijian.setText(noData);
			}
		}
	}

	/**
	 * Keeps one row's text views plus the line it is currently bound to, which TimeInfoListener
	 * uses to reject stale replies.
	 */
	class ViewHoder {

		TextView name;
		TextView shijian;
		TextView zhandian;
		TextView juli;
		TextView luxian;
		ConcernedBusLine line;
	}
}
