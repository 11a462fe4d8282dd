/*
 * Drives the ferry destination picker. init loads the full port list once through
 * IntercityHttpManager.getShipPotrInfo, and a tap on the destination view shows that list. Picking
 * a row shows the port's name in the view and stores the port's city as the view's tag. The ports
 * are kept in list and also given to the ShipPortAdapter, so a click position indexes list
 * directly.
 */
package com.bribevel.toh.intercity.controller;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevel.toh.R;
import com.bribevel.toh.adapter.ShipPortAdapter;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.bean.ShipPort;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;
import com.bribevel.toh.webservice.IntercityHttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SteamerEndControl extends BaseController {
	private ListView listView;
	private TextView etEnd;
	InterCityHttpManager httpManager = new InterCityHttpManager(activity);
	private ShipPortAdapter listMapAdapter;
	List<ShipPort.ShipPortInfo> list = new ArrayList<ShipPort.ShipPortInfo>();
	private Boolean isShowing = true;
	IntercityHttpManager http = null;
	private String endPortCode;
	private Context pContent;

	public SteamerEndControl(Context pContent) {
		super(pContent);
		this.pContent = pContent;
	}

	public SteamerEndControl(Context pContent, Object[] objs) {
		super(pContent, objs);
		this.pContent = pContent;
	}

	@Override
	public void init() {
		// Built here from the context kept by the constructor, before loadData, which needs it.
		http = new IntercityHttpManager(pContent);

		etEnd = (TextView) activity.findViewById(R.id.tvSteamerEnd);
		etEnd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only shows the list; picking a row hides it again.
				listView.setVisibility(View.VISIBLE);
				
			}
		});
		listView = (ListView) activity.findViewById(R.id.lvSteamerEnd);
		listMapAdapter = new ShipPortAdapter(activity.getBaseContext(), -1);
		listView.setAdapter(listMapAdapter);
		listView.setOnItemClickListener(onItemClickListener);
		// Runs after the adapter is attached, because the callback adds its rows to that adapter.
		loadData();
	}

	public void loadData() {
		http.getShipPotrInfo(new DataListener<List<ShipPort.ShipPortInfo>>() {

			@Override
			public void onSuccess(List<ShipPort.ShipPortInfo> data) {

				if (data != null) {
					// onItemClick reads list by position, so list and the adapter must hold the
					// ports in the same order.
					list.addAll(data);
					listMapAdapter.addAll(list);

					listMapAdapter.notifyDataSetChanged();
				} else {
					// A null result counts as nothing found and shows a long toast; an empty list
					// adds no rows and shows no toast.
					Toast.makeText(pContent, "没有查询到结果", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(Throwable throwable, int errorNo, String strMsg) {
				// The listener's throwable, code and message are logged, and the user sees only a
				// generic toast.
				LogUtil.e("网络请求失败  throwable=" + throwable + ",errorNo=" + errorNo
						+ ",strMsg=" + strMsg);
				Toast.makeText(pContent, "网络连接失败", Toast.LENGTH_LONG).show();

			}
		});
	}

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			isShowing = false;
			ShipPort.ShipPortInfo port = list.get(position);
			etEnd.setText(port.getWharfCname());
			// The tag holds the port's city value, not its display name, for other code to read
			// from the view.
			endPortCode = port.getCity();
			activity.findViewById(R.id.tvSteamerEnd).setTag(endPortCode);
			listView.setVisibility(View.GONE);
		}
	};

	class StartDataListener implements DataListener<List<Map<String, String>>> {

		@Override
		public void onSuccess(List<Map<String, String>> data) {

		}

		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {

		}

	}

	private void search() {

		// A false flag, set by a row click, skips one search, and the flag is then reset to true.
		if (isShowing) {
			DialogHelper.showProgressDialog(activity, "正在查询");

			httpManager.getPortCode(new StartDataListener());
		}
		isShowing = true;
	}
}
