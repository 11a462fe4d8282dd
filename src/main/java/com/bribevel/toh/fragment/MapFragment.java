/*
 * Shows a Tencent map with a marker at the device location and markers for nearby bus stations.
 * Location fixes from LocateService set mylat and call Refreshlocation; the callback is registered
 * only after the map has loaded. Station searches start from the first fix, the locate button or a
 * long press, and all report to NearbyBusListener. On the UI thread, the listener sorts the
 * stations by distance, replaces the station markers and broadcasts them to the main page. HashDis
 * and Cha map the markers on the map to their stations, and the info-window adapter reads both
 * maps to build each popup.
 */
package com.bribevel.toh.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevel.toh.BusStationActivity;
import com.bribevel.toh.R;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.bean.NewBusStation;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.fragment.bean.BusNearby;
import com.bribevel.toh.fragment.bean.ChaBuaStation;
import com.bribevel.toh.fragment.bean.NearStations;
import com.bribevel.toh.fragment.bean.NearStations.NearbyBus;
import com.bribevel.toh.http.HttpManager;
import com.bribevel.toh.service.LocateService;
import com.bribevel.toh.util.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.tencentmap.mapsdk.map.TencentMap.InfoWindowAdapter;
import com.tencent.tencentmap.mapsdk.map.TencentMap.OnMapClickListener;
import com.tencent.tencentmap.mapsdk.map.TencentMap.OnMapLoadedListener;
import com.tencent.tencentmap.mapsdk.map.TencentMap.OnMapLongClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 地图类
 */
public class MapFragment extends Fragment implements OnClickListener {
	private MapView mapview;
	private TencentMap mtencentMap;
	private Button btnAdd, btnCut;
	private Marker marker;
	private ImageButton ibLocate, ibRefresh;
	private SharedPreferences Mylocation;
	private HttpManager http;
	private DatabaseManager dbManager;
	private ProgressDialog progressDialog;
	private LatLng mylat;// 数据
	private GoToReceiver receiver;
	/**
	 * False until Refreshlocation first runs with a fix. Only that first fix centres the map and
	 * starts a search, so later fixes move the marker without refetching.
	 */
	private boolean isMyLat;
	List<NewBusStation> NewBusdata;
	/**
	 * Counts consecutive location failures; onSucceed resets it to 0.
	 */
	int loctionCount;
	private HashMap<Marker, NearbyBus> HashDis;
	/**
	 * Last marker whose info window was built; the map click listener hides its window.
	 */
	Marker clickedMarker;// 当前点击的Marker
	private View view;
	private final boolean location = true; // 设置定位策略
	private final int FIVE_SECONDS = 5 * 1000; // 定位周期(单位:毫秒)

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		HashDis = new HashMap<Marker, NearbyBus>();
		http = new HttpManager(getActivity());
		dbManager = new DatabaseManager();
		// 首次调用位置信息
		Mylocation = getActivity().getSharedPreferences("location", Context.MODE_PRIVATE);
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.loading_hard));
	}

	// 注册广播接收
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com_bribevel_goto");
		receiver = new GoToReceiver();
		getActivity().registerReceiver(receiver, filter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// mapview is assigned only in onCreateView, so this guards the case where no view was
		// created.
		if (mapview != null) {
			mapview.onResume();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_map, container, false);
		initView();
		initListener();

		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		mapview.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		mapview.onStop();
	}

	@Override
	public void onDestroy() {
		// Location updates and HTTP requests are stopped before the map view is destroyed, because
		// both paths draw on mtencentMap.
		LocateService.removeLoactionCallback();
		http.cancelAll();
		timer.cancel();
		mapview.onDestroy();
		super.onDestroy();
	}

	/**
	 * 刷新地图位置重新定位
	 */
	public void Refreshlocation() {
		// Does nothing before the first fix. Each later call redraws the location marker, but the
		// isMyLat check keeps the centring and the search to the first call. Longitude is passed
		// before latitude.
		if (mylat != null) {
			FuGai(mylat);
			if (!isMyLat) {
				mtencentMap.setCenter(mylat);// 移致定位点
				progressDialog.show();
				http.searchHuiZhouNearbyBusStation(mylat.getLongitude(), mylat.getLatitude(), 10, new NearbyBusListener());

				isMyLat = true;
			}
		}
	}

	/**
	 * 覆盖物
	 * 
	 * @param lat
	 * 
	 */
	protected void FuGai(LatLng lat) {
		// Removes the previous location marker before adding the new one, so at most one location
		// marker is on the map. A null position is ignored.
		if (lat != null) {
			if (marker != null) {
				marker.remove();
				marker = null;
			}
			marker = mtencentMap
					.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.locationicon)).position(lat));// 位置点
			marker.hideInfoWindow();
		}

	}

	private void initListener() {
		btnAdd.setOnClickListener(this);
		btnCut.setOnClickListener(this);
		ibLocate.setOnClickListener(this);
		// The zoom, info-window adapter, click listeners and location callback are set only once
		// the map has loaded, so no fix reaches Refreshlocation on an unloaded map.
		mtencentMap.setOnMapLoadedListener(new OnMapLoadedListener() {

			@Override
			public void onMapLoaded() {
				mtencentMap.setZoom(17);// 设置地图放大等级
				// 弹窗
				MyInfoWindowAdapter InfoWindow = new MyInfoWindowAdapter();
				mtencentMap.setInfoWindowAdapter(InfoWindow);
				mtencentMap.setOnMapClickListener(new DianJiMap());// 地图点击事件
				mtencentMap.setOnMapLongClickListener(mapLongPressListener);

				LocateService.setLoactionCallback(new LocateService.LoactionCallBack() {

					@Override
					public void onSucceed(TencentLocation arg0) {
						loctionCount = 0;
						mylat = new LatLng(arg0.getLatitude(), arg0.getLongitude());
						Refreshlocation();
					}

					@Override
					public void onFailure() {
						// Shows the toast only while the count is 0. For example, three failures
						// in a row give one toast; a success resets the count, so the next failure
						// shows it again.
						if (loctionCount < 1) {
							ToastUtils.showShort(getActivity(), "定位失败");
						}
						loctionCount++;// 为了避免每次定位都提示，所以延迟提示
					}
				});

			}
		});
	}

	/**
	 * @description:移致定位点
	 * 
	 * @param mylat
	 * @return void
	 */
	public void animateto(LatLng mylat) {
		if (mylat != null) {
			mtencentMap.animateTo(mylat);
		}
	}

	/**
	 * Must run before initListener, which attaches listeners to these views and to mtencentMap.
	 */
	private void initView() {
		mapview = (MapView) view.findViewById(R.id.mapview);
		mtencentMap = mapview.getMap();
		btnAdd = (Button) view.findViewById(R.id.btnAdd);
		btnCut = (Button) view.findViewById(R.id.btnCut);
		ibLocate = (ImageButton) view.findViewById(R.id.ibLocate);

	}

	/**
	 * 给主页发送广播
	 * 
	 * @param arrayList
	 */
	private void SenBroadcast(List<NearbyBus> arrayList) {
		// Copies the stations in the order given into BusNearby items and sends them as a
		// Parcelable list under "list". An empty list still sends a broadcast with no items.
		Intent intent = new Intent("NearbyBus_LIST");
		// 附近站点
		ArrayList<BusNearby> li = new ArrayList<BusNearby>();
		for (int i = 0; i < arrayList.size(); i++) {
			NearStations.NearbyBus station = arrayList.get(i);
			BusNearby bus = new BusNearby();
			// Distance is measured from the current location, even when the search was centred on
			// a long-pressed point. Before any fix, the station's own distance is used. The cast to int drops the fraction.
			int dis = mylat != null ? (int) TencentLocationUtils.distanceBetween(mylat.getLatitude(), mylat.getLongitude(), station.getLat(), station.getLon())
					: (int) station.getDis();
			bus.setDis(dis);
			bus.setId(station.getId());
			bus.setLuxian(station.getLineCount());
			bus.setLat(station.getLat());
			bus.setLon(station.getLon());
			bus.setPoiname(station.getPoiname());
			bus.setStcode(station.getStcode());
			li.add(bus);
		}
		Bundle bun = new Bundle();
		bun.putParcelableArrayList("list", li);
		intent.putExtras(bun);
		getActivity().sendBroadcast(intent);
	}

	/**
	 * Clears the previous station markers, then adds one marker per station and records it in
	 * HashDis. The first station, which is the nearest once the caller has sorted the list, also
	 * gets an animated marker view. An empty list leaves no station markers.
	 */
	public void BusDot(List<NearbyBus> stations) {
		cls();// 清除地图所有标记
		int i = 0;
		Marker mke;
		for (NearStations.NearbyBus PoiData : stations) {
			i++;
			double lat = PoiData.getLat();
			double lon = PoiData.getLon();
			LatLng latLng = new LatLng(lat, lon);
			if (i == 1) {// 当前位置最近一个站点 特效显示
				mke = mtencentMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.bus5)).position(latLng).title("公交"));
				// gif
				ImageView view = new ImageView(getActivity());
				view.setImageResource(R.drawable.animation_bus_line);
				AnimationDrawable anim = (AnimationDrawable) view.getDrawable();
				anim.start();
				mke.setMarkerView(view);
				HashDis.put(mke, PoiData);
			} else {
				mke = mtencentMap.addMarker(
						new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.bus5)).position(latLng).title("公交"));
				HashDis.put(mke, PoiData);
			}
		}

	}

	// 清除地图所有标记
	private void cls() {
		// Each marker is removed from the map before the map is cleared. A marker left on the map
		// without a HashDis entry would get an empty info window.
		Iterator<?> iter = HashDis.entrySet().iterator();
		while (iter.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<Marker, NearbyBus> entry = (Entry<Marker, NearbyBus>) iter.next();
			Marker key = entry.getKey();
			key.remove();
		}
		HashDis.clear();
	}

	/**
	 * 公交站点距离排序 poi结果
	 */
	private void DisStaionPaiXu(List<NearbyBus> stations) {
		if (!stations.isEmpty()) {
			Collections.sort(stations, new Comparator<NearStations.NearbyBus>() {
				@Override
				public int compare(NearbyBus arg0, NearbyBus arg1) {
					double dis1 = arg0.getDis();
					double dis2 = arg1.getDis();
					if (dis1 >= dis2) {
						return 1;
					} else {
						return -1;
					}
				}
			});
		}
	}

	/**
	 * 清除附近异常站
	 */
	private HashMap<Marker, ChaBuaStation> Cha = new HashMap<Marker, ChaBuaStation>();

	private void clsCha() {

		Iterator<?> iter = Cha.entrySet().iterator();
		while (iter.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<Marker, ChaBuaStation> entry = (Entry<Marker, ChaBuaStation>) iter.next();
			Marker key = entry.getKey();
			key.remove();
		}
		Cha.clear();
	}

	class GoToReceiver extends BroadcastReceiver {
		int i;

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			arg1.getAction();
		}

	}

	/**
	 * Any exception from these actions is logged instead of being thrown. The locate button acts
	 * only after a fix: it shows the progress dialog, animates to mylat, broadcasts "bus_nearby"
	 * and then searches around mylat.
	 */
	@Override
	public void onClick(View arg0) {
		try {
			if (arg0.getId() == R.id.btnAdd) {
				mtencentMap.zoomIn();// 地图放大缩小
			} else if (arg0.getId() == R.id.btnCut) {
				mtencentMap.zoomOut();
			} else if (arg0.getId() == R.id.ibLocate) {
				if (mylat != null) {
					progressDialog.show();
					animateto(mylat);// 移致定位点。
					getActivity().sendBroadcast(new Intent("bus_nearby"));// 刷新附近站点列表里面数据
					http.searchHuiZhouNearbyBusStation(mylat.getLongitude(), mylat.getLatitude(), 10, new NearbyBusListener());
				}
			}
		} catch (Exception e) {
			LogUtil.i("MapFragmet--514" + e.toString());
		}
	}

	/**
	 * 地图点击事件
	 * 
	 */
	class DianJiMap implements OnMapClickListener {
		@Override
		public void onMapClick(LatLng arg0) {
			if (clickedMarker != null) {
				clickedMarker.hideInfoWindow();
			}
		}

	}

	/**
	 * A single marker reused for every long press: it is created the first time and moved on later
	 * presses.
	 */
	private Marker markerLongPress;

	// 地图长按事件
	OnMapLongClickListener mapLongPressListener = new OnMapLongClickListener() {

		@Override
		public void onMapLongClick(LatLng arg0) {
			// Broadcasts "bus_nearby" before the search, so receivers clear their list before the
			// new results arrive.
			getActivity().sendBroadcast(new Intent("bus_nearby"));// 清空附近站点列表
			if (markerLongPress == null) {
				markerLongPress = mtencentMap.addMarker(new MarkerOptions().draggable(true)
						.icon(BitmapDescriptorFactory.defaultMarker()).position(arg0).title("longPressMarker").snippet(arg0.toString()));
			} else {
				markerLongPress.setPosition(arg0);
			}
			// 探测附近蓝巴信息
			try {
				// Searches around the pressed point rather than mylat. SenBroadcast still measures
				// the distances from mylat once a fix exists.
				http.searchHuiZhouNearbyBusStation(arg0.getLongitude(), arg0.getLatitude(), 10, new NearbyBusListener());
				progressDialog.show();
			} catch (Exception e) {
				LogUtil.i("MapFragment--404" + e.toString());
			}
		}
	};

	/**
	 * 定时获取的最新定位信息
	 * 
	 */
	private class locationtimeInfoTask extends TimerTask {

		@Override
		public void run() {
			try {
				Refreshlocation();
			} catch (Exception e) {
				LogUtil.i("定位错误" + e.toString());
			}
		}
	}

	/**
	 * Cancelled in onDestroy.
	 */
	public Timer timer = new Timer();

	/**
	 * 地图窗体
	 * 
	 * 
	 */
	class MyInfoWindowAdapter implements InfoWindowAdapter {

		@Override
		public View getInfoWindow(final Marker arg0) {
			// Hides the previous info window and stores the tapped marker in clickedMarker, so a map
			// click can hide it. Markers found in neither HashDis nor Cha get an empty View.
			View poiWindow = null;
			if (clickedMarker != null) {
				clickedMarker.hideInfoWindow();
			}
			clickedMarker = arg0;
			animateto(arg0.getPosition());// 移致该坐标点
			if (HashDis.containsKey(arg0)) {// 附近站点Marker点击事件
				poiWindow = View.inflate(getActivity(), R.layout.view_pop_bus, null);
				final NearbyBus bu = HashDis.get(arg0);
				TextView tvPopName = (TextView) poiWindow.findViewById(R.id.tvPopName);
				TextView tvPopInfo = (TextView) poiWindow.findViewById(R.id.tvPopInfo);
				tvPopName.setText(bu.getPoiname());
				int linesCount = bu.getLineCount();
				tvPopInfo.setText("该站点共" + linesCount + "条公交线路");
				// Tapping the popup opens BusStationActivity with the station name and id; the Cha
				// branch below passes only the name.
				poiWindow.findViewById(R.id.rlTop).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(getActivity(), BusStationActivity.class);
						intent.putExtra("stationName", bu.getPoiname());
						intent.putExtra("stationId", bu.getId());
						startActivity(intent);

					}
				});

			}

			else if (Cha.containsKey(arg0)) {// 为附近异常Marker点击事件
				poiWindow = View.inflate(getActivity(), R.layout.view_pop_bus, null);
				final ChaBuaStation bu = Cha.get(arg0);
				// Broadcasts the station's name, code and distance from mylat before filling in
				// the popup.
				double dis = TencentLocationUtils.distanceBetween(mylat.getLatitude(), mylat.getLongitude(), bu.getLat(), bu.getLon());
				Intent in = new Intent("com_bribevel_Change");// 刷新附近异常数据
				in.putExtra("stationname", bu.getStationName());// 站点名字
				in.putExtra("stcode", bu.getStcode());// 站点编号
				in.putExtra("dis", dis);
				getActivity().sendBroadcast(in);

				TextView tvPopName = (TextView) poiWindow.findViewById(R.id.tvPopName);
				TextView tvPopInfo = (TextView) poiWindow.findViewById(R.id.tvPopInfo);
				tvPopName.setText(bu.getStationName());
				poiWindow.findViewById(R.id.rlTop).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(getActivity(), BusStationActivity.class);
						intent.putExtra("stationName", bu.getStationName());
						startActivity(intent);
					}
				});
			} else {
				poiWindow = new View(getActivity());
			}
			return poiWindow;
		}

		@Override
		public void onInfoWindowDettached(Marker arg0, View arg1) {

		}
	}

	/**
	 * Both callbacks switch to the UI thread with runOnUiThread, because they touch markers, views
	 * and the progress dialog.
	 */
	class NearbyBusListener implements DataListener<NearStations> {

		@Override
		public void onSuccess(NearStations data) {

			final List<NearbyBus> stations = data.getData();
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {

					try {
						// The sort must come before BusDot, which gives the animated marker to the
						// first item.
						DisStaionPaiXu(stations);
						BusDot(stations);// 显示地图显示Marker信息
						SenBroadcast(stations);// 主页面。是否有蓝巴信息，发送蓝巴信息
						progressDialog.cancel();
					} catch (Exception e) {
						// The dialog is also cancelled when drawing fails, so it cannot stay open
						// after an error.
						progressDialog.cancel();
						LogUtil.i("MapFragmet---" + e);
					}
				}

			});

		}

		@Override
		public void onFailure(Throwable throwable, final int errorNo, final String strMsg) {

			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						LogUtil.i("strMsg---" + strMsg);
						// An empty list tells the main page that no station was found.
						SenBroadcast(new ArrayList<NearbyBus>());// 给主页面发送无线路信息，显示o条线路
						ToastUtils.showShort(getActivity(), "附近没有公交站点");
						progressDialog.cancel();
					} catch (Exception e) {
						LogUtil.i("260行---" + e.toString());
					}
				}
			});

		}
	}
}
