/*
 * Drives the destination airport-city field. Typing in it sends the text to
 * InterCityHttpManager.getFetchAirportCity, the returned city maps fill a dropdown, and picking a
 * row writes the city name into the field and stores that row's map as the field's tag. A search
 * runs only when the start field has both text and a tag, which AviationStartControl sets when a
 * start city is picked. The static isShowing flag suppresses the single search that the row
 * click's setText would otherwise trigger.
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
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.SystemUtil;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AviationEndControl extends BaseController {
	private EditText tvAviEnd;
	private ListView lvEnd;
	InterCityHttpManager httpManager = new InterCityHttpManager(activity);
	ListMapAdapter listMapAdapter;
	List<String> list;
	/**
	 * Static, so every instance shares it. A row click sets it to false, the text change from that
	 * setText skips one search, and search then resets it to true.
	 */
	public static Boolean isShowing = true;
	/**
	 * Holds the last search result; click positions index into it, so it must stay in step with
	 * the adapter's rows.
	 */
	private List<Map<String, String>> maps = new ArrayList<Map<String, String>>();

	public AviationEndControl(Context pContent) {
		super(pContent);
	}

	public AviationEndControl(Context pContent, Object[] objs) {
		super(pContent, objs);
	}

	@Override
	public void init() {
		tvAviEnd = (EditText) activity.findViewById(R.id.etAviEnd);
		tvAviEnd.addTextChangedListener(new tvEndWatch());
		lvEnd = (ListView) activity.findViewById(R.id.lvAviEnd);
		list = new ArrayList<String>();
		listMapAdapter = new ListMapAdapter(activity, -1);
		lvEnd.setAdapter(listMapAdapter);
		lvEnd.setOnItemClickListener(onItemClickListener);

	}

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Must be cleared before setText, because setText fires afterTextChanged at once and
			// would otherwise start a search for the chosen name.
			isShowing = false;
			tvAviEnd.setText(listMapAdapter.getItem(position).get("cityName"));
			// 城市代码
			Map<String, String> map = maps.get(position);
			// The selected row's map, found by the same position in maps, becomes the field's tag
			// so other code can read the city data from the view.
			activity.findViewById(R.id.etAviEnd).setTag(map);

			SystemUtil.closeSoftKeyboard(activity, tvAviEnd);
			lvEnd.setVisibility(View.GONE);
		}
	};

	private class tvEndWatch extends InputWatcher {
		@Override
		public void afterTextChanged(Editable s) {
			EditText tvstart = (EditText) activity.findViewById(R.id.etAviStart);
			// A start city counts as chosen only when etAviStart has a tag and non-empty text;
			// otherwise a toast is shown and no search runs.
			if (tvstart.getTag() == null || tvstart.getText().toString().equals("")) {
				DialogHelper.showTost(activity, "请选择起点");
			} else {
				search(s);
			}
		}

		private void search(Editable s) {

			if (isShowing) {

				httpManager.getFetchAirportCity(s.toString(),
						new EndDataListener());
			}
			isShowing = true;

		}
	}

	class EndDataListener implements DataListener<List<Map<String, String>>> {

		@Override
		public void onSuccess(List<Map<String, String>> data) {
			// Replaces maps before refilling the adapter so that click positions match this
			// result; the list is shown only after all rows are added.
			maps = data;
			listMapAdapter.clear();
			for (int i = 0; i < data.size(); i++) {
				Map<String, String> map = data.get(i);
				listMapAdapter.addAll(map);
			}

			lvEnd.setVisibility(View.VISIBLE);
		}

		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {

		}
	}

}
