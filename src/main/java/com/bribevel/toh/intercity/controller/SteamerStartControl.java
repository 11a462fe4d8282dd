/*
 * Drives the ferry departure picker in the same way as the destination picker. init builds the
 * IntercityHttpManager, makes a tap on the start view show the port list, and loads every port
 * once into list and the ShipPortAdapter. Picking a row shows the port's name, keeps the name and
 * city in startPort and startPortCode, and sets the city as the view's tag. getsteamerData builds
 * a fixed three-entry list of city and wharf-name maps.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SteamerStartControl extends BaseController {
	private ListView listView;
	private TextView etStart;
	InterCityHttpManager httpManager = new InterCityHttpManager(activity);
	private ShipPortAdapter listMapAdapter;
	List<ShipPort.ShipPortInfo> list = new ArrayList<ShipPort.ShipPortInfo>();

	
	/**
	 * A per-instance flag, unlike the static one in the airport controllers; a row click sets it
	 * to false so that the next search call is skipped.
	 */
	private Boolean isShowing = true;
	IntercityHttpManager http = null;
	private String startPort;
	private String startPortCode;
	/**
	 * The constructor's context, used to build the webservice manager and to show toasts from the
	 * callbacks.
	 */
	private Context pContent;

	public SteamerStartControl(Context pContent) {
		super(pContent);
		this.pContent = pContent;
	}

	public SteamerStartControl(Context pContent, Object[] objs) {
		super(pContent, objs);
		this.pContent = pContent;
	}

	@Override
	public void init() {
		// Must exist before loadData runs at the end of init.
		http = new IntercityHttpManager(pContent);

		etStart = (TextView) activity.findViewById(R.id.tvSteamerStart);
		etStart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only reveals the list; a row click hides it again.
				listView.setVisibility(View.VISIBLE);
				
			}
		});

		listView = (ListView) activity.findViewById(R.id.lvSteamerStart);
		listMapAdapter = new ShipPortAdapter(activity.getBaseContext(), -1);
		listView.setAdapter(listMapAdapter);
		listView.setOnItemClickListener(onItemClickListener);
		loadData();
	}

	public void loadData() {
		http.getShipPotrInfo(new DataListener<List<ShipPort.ShipPortInfo>>() {

			@Override
			public void onSuccess(List<ShipPort.ShipPortInfo> data) {

				// A null result shows a long toast; otherwise the ports are appended to list and
				// then added to the adapter in the same order, which position lookups in
				// onItemClick depend on.
				if (data != null) {
					list.addAll(data);
					listMapAdapter.addAll(list);

					listMapAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(pContent, "没有查询到结果", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(Throwable throwable, int errorNo, String strMsg) {
				// Failure details go only to the log; the user sees a generic connection toast.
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
			// The position is used directly on list, which holds the same ports in the same order
			// as the adapter.
			ShipPort.ShipPortInfo port = list.get(position);
			etStart.setText(port.getWharfCname());
			startPort = port.getWharfCname();
			startPortCode = port.getCity();

			// The tag carries the city value rather than the displayed wharf name.
			activity.findViewById(R.id.tvSteamerStart).setTag(startPortCode);
			listView.setVisibility(View.GONE);
		}
	};

	class StartDataListener implements DataListener<List<Map<String, String>>> {

		@Override
		public void onSuccess(List<Map<String, String>> data) {

			// Both callbacks only close DialogHelper's progress dialog and ignore the data.
			DialogHelper.closeProgressDialog();
		}

		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {

			DialogHelper.closeProgressDialog();
				}
	}

	private void search() {

		// Skips the request once after a row click, then resets the flag so later calls search
		// again.
		if (isShowing) {

			httpManager.getPortCode(new StartDataListener());

		}
		isShowing = true;
	}

	// 提供的静态模拟数据
	public static List<Map<String, String>> getsteamerData() {
		// Each call builds a new list and new maps, so callers can change the result without
		// affecting later calls; two of the three entries share a city and differ only in wharf
		// name.
		List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("city", "中山市");
		map.put("wharfCname", "中山港");
		maps.add(map);

		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("city", "香港市");
		map1.put("wharfCname", "香港中港城码头");
		maps.add(map1);

		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("city", "香港市");
		map2.put("wharfCname", "香港机场海天码头");
		maps.add(map2);

		return maps;
	}
}
