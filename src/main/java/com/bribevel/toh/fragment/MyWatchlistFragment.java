/*
 * Lists the bus lines the user follows, read from DatabaseManager, and hides ll_show when there
 * are none. The list loads when the view is created and again in each onStart. The adapter is
 * created once over the concerned list; each load refills that list in place and notifies the
 * adapter. A link opens MineActivity.
 */
package com.bribevel.toh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevel.toh.MineActivity;
import com.bribevel.toh.R;
import com.bribevel.toh.bean.ConcernedBusLine;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.fragment.adapter.ConcernAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class MyWatchlistFragment extends Fragment {
	private View view;
	private ListView lsv_concerned;
	/**
	 * A single list instance shared with the adapter. It is cleared and refilled, never replaced,
	 * so the adapter sees each reload.
	 */
	private List<ConcernedBusLine> concerned;
	private DatabaseManager dbManager;
	private LinearLayout ll_show;
	private ConcernAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbManager = new DatabaseManager();
		concerned = new ArrayList<ConcernedBusLine>();
	}

	/**
	 * 加载关注线路列表
	 */
	private void loadConcernedBusLine() {
		concerned.clear();
		concerned.addAll(dbManager.getConcernedBusLines());
		if (adapter == null) {
			adapter = new ConcernAdapter(getActivity(), concerned);
			lsv_concerned.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		if (adapter.getCount() == 0) {
			ll_show.setVisibility(View.GONE);
		} else {
			ll_show.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onStart() {
		loadConcernedBusLine();
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_my_watchlist, container, false);
		// The panel is 60 pixels narrower than the display, e.g. 1080 becomes 1020.
		int width = getActivity().getWindowManager().getDefaultDisplay().getWidth() - 60;// 得到宽
		android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width;
		view.setLayoutParams(params);
		// The empty listener makes the root view consume clicks, so taps on the panel do not reach
		// the views behind it.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});
		ll_show = (LinearLayout) view.findViewById(R.id.ll_show);
		lsv_concerned = (ListView) view.findViewById(R.id.listView1);
		lsv_concerned.setEmptyView(view.findViewById(R.id.lsv_EmptyView));
		// When the view is recreated, the existing adapter is attached to the new ListView.
		if (adapter != null) {
			lsv_concerned.setAdapter(adapter);
		}

		TextView tv_gengduo = (TextView) view.findViewById(R.id.gentduotext);
		tv_gengduo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MineActivity.class);
				startActivity(intent);
			}
		});

		loadConcernedBusLine();
		return view;
	}
}
