/*
 * Lists stations supplied by the caller, filters them as the user types, and returns the tapped
 * station. init reads the list from the "list" extra into datas, fills the adapter and sets the
 * click handler. The text watcher then rebuilds the adapter from datas on every edit. A tap
 * returns result code 1 with "name" and "stationcode" extras.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.bribevel.toh.adapter.AddressSelectAdapter;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.StationByName;

import java.util.ArrayList;
import java.util.List;

public class WaterAddressSelectActivity extends BaseTitleActivity {
	private EditText etQuery;
	private ListView lvResult;
	private AddressSelectAdapter adapter;
	List<StationByName> datas=new ArrayList<StationByName>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_water_address_select);
		init();
	}

	private void init() {
		// The caller must pass extras holding a serializable list under "list"; the cast is
		// unchecked.
		datas=(List<StationByName>)getIntent().getExtras().getSerializable("list");
		setTitle("请选择出发城市");
		etQuery = (EditText) findViewById(R.id.etQuery);
		etQuery.addTextChangedListener(textWatcher);
		lvResult = (ListView) findViewById(R.id.lvResult);
		adapter = new AddressSelectAdapter(this, -1);
		lvResult.setAdapter(adapter);
		adapter.addAll(datas);
		lvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				data.putExtra("name", adapter.getItem(position).getStationName());
				data.putExtra("stationcode", adapter.getItem(position).getStationCode());
				setResult(1, data);
				finish();
			}
		});
	}

	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// With non-null text the list is filtered. An empty string matches every station,
			// because contains("") is true, so clearing the field restores the full list.
			if (s != null)
				changeData(s.toString());
			else {
				adapter.clear();
				adapter.addAll(datas);
			}
		}
	};

	/**
	 * A case-sensitive substring filter over the full datas list that keeps the original order;
	 * e.g. "ab" keeps "xaby" but not "aXb".
	 */
	private void changeData(String s) {
		List<StationByName> list = new ArrayList<StationByName>();
		for (StationByName input : datas) {
			if (input.getStationName().contains(s)) {
				list.add(input);
			}
		}
		// Clearing before addAll replaces the shown items instead of appending to them.
		adapter.clear();
		adapter.addAll(list);
	}
}
