/*
 * Drives the departure airport-city field. Each text change goes to
 * InterCityHttpManager.getFetchAirportCity, the returned maps fill a dropdown, and picking a row
 * puts its city name in the field and stores that row's map as the field's tag. AviationEndControl
 * checks that tag, together with non-empty text, before it allows a destination search. Unlike the
 * destination field, a search here has no precondition.
 */
package com.bribevel.toh.intercity.controller;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.bribevel.toh.R;
import com.bribevel.toh.adapter.ListMapAdapter;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.listener.InputWatcher;
import com.bribevel.toh.base.util.SystemUtil;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AviationStartControl extends BaseController {

	InterCityHttpManager httpManager = new InterCityHttpManager(activity);
	private EditText etAviStart;
	private ListView lvStart;
	/**
	 * Static and shared by all instances; false makes the next text change skip its search, after
	 * which search sets it back to true.
	 */
	public static Boolean isShowing = true;
	ListMapAdapter listMapAdapter;
	List<String> list;
	/**
	 * The last search result; row clicks read it by position, so it must match the adapter's
	 * order.
	 */
	List<Map<String, String>> maps = new ArrayList<Map<String, String>>();

	public AviationStartControl(Context pContent) {
		super(pContent);
	}

	public AviationStartControl(Context pContent, Object[] objs) {
		super(pContent, objs);
	}

	@Override
	public void init() {
		etAviStart = (EditText) activity.findViewById(R.id.etAviStart);
		etAviStart.addTextChangedListener(new tvStartWatch());
		lvStart = (ListView) activity.findViewById(R.id.lvAviStart);
		list = new ArrayList<String>();
		 listMapAdapter = new ListMapAdapter(activity, -1);
		lvStart.setAdapter(listMapAdapter);
		lvStart.setOnItemClickListener(onItemClickListener);

	}

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Cleared before setText below, since setText fires the watcher at once and would
			// otherwise search again for the chosen name.
			isShowing = false;
			Map<String, String> map = maps.get(position);
			etAviStart.setText( listMapAdapter.getItem(position).get("cityName"));
			 // 城市代码
			 Map<String, String> startCity = maps.get(position); 
			 // The row's map becomes the field's tag; AviationEndControl treats a non-null tag as
			 // proof that a start city was picked.
			 activity.findViewById(R.id.etAviStart).setTag(startCity);
			
			lvStart.setVisibility(View.GONE);
			SystemUtil.closeSoftKeyboard(activity.getBaseContext(), etAviStart);
		}
	};

	private class tvStartWatch extends InputWatcher {
		@Override
		public void afterTextChanged(Editable s) {
			search(s);
		}

		private void search(Editable s) {

			if (isShowing) {

				httpManager.getFetchAirportCity(s.toString(),
						new StartDataListener());

			}
			isShowing = true;
		}
	}

	class StartDataListener implements DataListener<List<Map<String, String>>> {

		@Override
		public void onSuccess(List<Map<String, String>> data) {
			
			// Swaps in the new result before the adapter is cleared and refilled, so later clicks
			// index this data; the list becomes visible afterwards.
			maps = data;
			 listMapAdapter.clear();
			for (int i = 0; i < data.size(); i++) {
				Map<String, String> map = data.get(i);
				listMapAdapter.addAll(map);
			}
			 
			lvStart.setVisibility(View.VISIBLE);
		}

		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {

		}

	}

}
