/*
 * Shows up to three nearby bus stops that arrive by broadcast, and opens stop or list screens when
 * they are tapped. onCreate registers NearbyBusReceiver for the "NearbyBus_LIST" action and reads
 * a saved latitude and longitude, and onDestroy unregisters it. Each broadcast replaces the shared
 * list field, switches between the data views and the empty view, and sets a new MyAdapter that
 * reads that same field. The "more" text passes the whole list to BusNearbyDetails, and a row
 * click passes one stop's name and id to BusStationActivity.
 */
package com.bribevel.toh.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribevel.toh.BusNearbyDetails;
import com.bribevel.toh.BusStationActivity;
import com.bribevel.toh.R;
import com.bribevel.toh.fragment.bean.BusNearby;

import java.util.ArrayList;

public class NearbyBusFragment extends Fragment {
	private ListView lsv_newbus;
	private NearbyBusReceiver receiver;
	private ArrayList<BusNearby> list;
	public static final int REQUEST_NEARBY = 1;
	private TextView gengduo;
	private int height;
	public static boolean isFromBusTransfer = false;
	private View geng;
	private RelativeLayout meiyou;
	private View LL_Data;
	private double[] mLocation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("NearbyBus_LIST");
		receiver = new NearbyBusReceiver();
		getActivity().registerReceiver(receiver, filter);
		list = new ArrayList<BusNearby>();
		SharedPreferences Mylocation = getActivity().getSharedPreferences(
				"location", Context.MODE_PRIVATE);
		// Both values are stored as floats and default to 0.0 when nothing has been saved under
		// "location".
		mLocation = new double[] { Mylocation.getFloat("lat", 0.0f),
				Mylocation.getFloat("lon", 0.0f) };
	}

	public NearbyBusFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_nearby_bus, container, false);
		// The fragment is drawn 60 pixels narrower than the display, so a 1080-pixel-wide screen
		// gives a width of 1020.
		int width = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth() - 60;
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width;
		view.setLayoutParams(params);
		lsv_newbus = (ListView) view.findViewById(R.id.listView1);
		gengduo = (TextView) view.findViewById(R.id.textView1);
		meiyou = (RelativeLayout) view.findViewById(R.id.relativeLayout1);
		meiyou.setVisibility(View.GONE);
		LL_Data = view.findViewById(R.id.LL_Data);
		LL_Data.setVisibility(View.VISIBLE);
		geng = view.findViewById(R.id.geng);

		// The listener reads the list field when clicked, so it sends whatever the latest
		// broadcast delivered, not the list as it was when the view was built.
		gengduo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(getActivity(), BusNearbyDetails.class);
				in.putParcelableArrayListExtra("list", list);
				startActivity(in);
			}
		});

		ViewTreeObserver vto = lsv_newbus.getViewTreeObserver();
		// This runs before every draw and records the list's latest measured height; returning
		// true lets the draw go ahead.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				height = lsv_newbus.getMeasuredHeight();
				return true;
			}
		});
		return view;
	}

	@Override
	public void onDestroy() {
		// This matches the registration in onCreate, so the receiver is registered exactly once
		// per fragment lifetime.
		getActivity().unregisterReceiver(receiver);
		super.onDestroy();
	}

	class NearbyBusReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("NearbyBus_LIST")) {
				if (list != null && !list.isEmpty()) {
					list.clear();
				}
				// The field is replaced rather than filled in. If the intent has no "list" extra
				// it becomes null, and the visibility block below is skipped.
				list = intent.getParcelableArrayListExtra("list");
				if (list != null) {
					// An empty list shows only the empty-state layout, and a non-empty one shows
					// the list, the "more" text and its container.
					if (list.isEmpty()) {
						lsv_newbus.setVisibility(View.GONE);
						gengduo.setVisibility(View.GONE);
						meiyou.setVisibility(View.VISIBLE);
						geng.setVisibility(View.GONE);
					} else {
						lsv_newbus.setVisibility(View.VISIBLE);
						gengduo.setVisibility(View.VISIBLE);
						meiyou.setVisibility(View.GONE);
						geng.setVisibility(View.VISIBLE);
					}
				}
				// A fresh adapter on every broadcast makes the ListView rebind against the newly
				// assigned list.
				lsv_newbus.setAdapter(new MyAdapter());
			}
		}
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The list is capped at three rows, so 5 stops show 3 rows and 2 stops show 2. The
			// full list is still sent by the "more" click.
			return list.size() < 3 ? list.size() : 3;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused.
			View view = View
					.inflate(getActivity(), R.layout.lsv_nearbybus_item, null);
			TextView tvPoiName = (TextView) view.findViewById(R.id.textView1);
			TextView tvLineCount = (TextView) view.findViewById(R.id.textView2);
			TextView tvDistance = (TextView) view.findViewById(R.id.textView3);
			BusNearby ne = list.get(position);
			tvPoiName.setText(ne.getPoiname());
			// The route count and the distance are shown as given, with fixed Chinese text around
			// them and a metres suffix.
			tvLineCount.setText("途径 " + ne.getLuxian() + " 条路线");
			tvDistance.setText(ne.getDis() + "米");
			view.findViewById(R.id.itemcoclie).setOnClickListener(
					new ItemClick(position));
			return view;
		}

		/**
		 * Keeps the row's position and looks the stop up in the current list at click time.
		 */
		private class ItemClick implements View.OnClickListener {

			private int position;

			public ItemClick(int position) {
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				BusNearby bu = list.get(position);
				Intent intent = new Intent(getActivity(),
						BusStationActivity.class);
				intent.putExtra("stationName", bu.getPoiname());
				intent.putExtra("stationId", bu.getId());
				startActivity(intent);
			}
		}
	}
}
