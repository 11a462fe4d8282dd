/*
 * Drives POI search on the main map screen, with two result modes chosen by the static poiType. In
 * list mode, results fill the search ListView's adapter; picking an item or pressing search puts a
 * single marker on the map through addOverlay. In nearby mode, every result becomes a marker.
 * Tapping a marker shows an InfoWindow, and tapping that window fills the info panel through
 * setData. The context must be an Activity that holds all the looked-up views, because every one
 * of them is found by casting it.
 */
package com.bribevel.toh.roadstate.listener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bribevel.toh.R;
import com.bribevel.toh.RoadstateMainActivity;
import com.bribevel.toh.RoadstateNearbyActivity;
import com.bribevel.toh.base.util.SystemUtil;
import com.bribevel.toh.roadstate.adapter.PoiSearchAdapter;
import com.bribevel.toh.roadstate.controller.MainController;
import com.bribevel.toh.widget.map.SMapUtils;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.utils.BaiduStreetViewHelper;
import com.bribevel.toh.widget.map.utils.LonLat;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchResultListener {

	private Context mContext;
	protected SMapView mMapView;
	private BaiduMap mBaiduMap;
	private Marker mMarker;
	private InfoWindow mInfoWindow;
	/**
	 * Mode values compared against poiType when a search result arrives.
	 */
	public static final int NEARPOISEARCH = 0;
	public static final int LISTVIEWPOISEARCH = 1;
	private TextView txtParkinglotName;
	/**
	 * Holds the POIs of the latest result in either mode; the InfoWindow click matches marker
	 * names against it.
	 */
	public List<PoiInfo> lInfos;
	/**
	 * Static, so setting it switches the mode for every instance at once. It defaults to list
	 * mode.
	 */
	public static int poiType = LISTVIEWPOISEARCH;
	private EditText txtInfo;
	private ListView lvPoiSearch;
	/**
	 * Set only in list mode; the handler replays it as map markers.
	 */
	private PoiResult poiResult;
	/**
	 * The POI last shown in the panel. The street-view and nearby buttons read it when clicked, so
	 * they always act on the latest POI.
	 */
	PoiInfo poiInfo;

	BaiduMap.OnMapStatusChangeListener onMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
		@Override
		public void onMapStatusChangeStart(MapStatus mapStatus) {
		}

		@Override
		public void onMapStatusChangeFinish(MapStatus mapStatus) {
		}

		@Override
		public void onMapStatusChange(MapStatus mapStatus) {

		}
	};
	public OnGetGeoCoderResultListener onGetGeoCoderResultListener;
	public OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {

		@Override
		public void onGetPoiResult(PoiResult result) {
			if (result == null) {
				return;
			}
			// lInfos is replaced before the mode check, so info windows match against the newest
			// result whatever the mode.
			lInfos = result.getAllPoi();
			if (PoiSearchResultListener.poiType == LISTVIEWPOISEARCH) {//在listView中处理poi检索结果
				if (lInfos != null) {
					// An empty list keeps the old adapter rows on screen, but poiResult still
					// moves to the new result.
					if (lInfos.size() != 0) {
						poiSearchAdapter.clear();
						poiSearchAdapter.addAll(lInfos);
					}
					poiResult = result;
				}
			} else if (PoiSearchResultListener.poiType == NEARPOISEARCH) {//在地图上处理poi检索结果
				initOverlay(result);
			}
		}

		@Override
		public void onGetPoiDetailResult(PoiDetailResult arg0) {
		}

	};

	PoiSearchAdapter poiSearchAdapter;
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// addOverlay clears the map, so only the picked POI stays marked.
			addOverlay(poiSearchAdapter.getItem(position));
			txtInfo.setText(poiSearchAdapter.getItem(position).name);//listView点击后把地址名称赋给搜索条
			lvPoiSearch.setVisibility(View.GONE);//点击后把listview隐藏
			SystemUtil.closeSoftKeyboard(mContext, txtInfo);
		}

	};

	//标记帮点击事件
	public BaiduMap.OnMarkerClickListener markClick = new BaiduMap.OnMarkerClickListener() {
		@Override
		public boolean onMarkerClick(Marker marker) {
			// The name comes back from the "POIINFO" bundle that initOverlay and addOverlay attach
			// to each marker.
			final String poiName = (String) marker.getExtraInfo().getSerializable("POIINFO");
			View popStationView = LayoutInflater.from(mContext).inflate(R.layout.view_pop_poi, null);
			TextView tvName = (TextView) popStationView.findViewById(R.id.tvPoiInfo);
			tvName.setText(poiName);
			RelativeLayout layout = new RelativeLayout(mContext);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(120, 60);
			layout.setLayoutParams(lp);
			layout.addView(popStationView);
			LatLng ll = marker.getPosition();
			// The window is lifted above the icon in screen space. For example, a marker projected
			// at (400, 800) gets its window anchored at (405, 770), then converted back to a
			// LatLng.
			Point p = mBaiduMap.getProjection().toScreenLocation(ll);
			p.y = p.y - 30;
			p.x = p.x + 5;
			LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);
			InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
				@Override
				public void onInfoWindowClick() {
					if (lInfos != null && lInfos.size() > 0) {
						for (int i = 0; i < lInfos.size(); i++) {
							PoiInfo pInfo = lInfos.get(i);
							// Matching is by name. If several POIs share a name, setData runs for
							// each one, so the last match is what the panel shows.
							if (poiName.equals(pInfo.name)) {
								setData(pInfo);
							}
						}
					}
					mBaiduMap.hideInfoWindow();
				}
			};
			BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(layout);
			InfoWindow mInfoWindow = new InfoWindow(bitmapDescriptor, llInfo, 0, listener);
			mBaiduMap.showInfoWindow(mInfoWindow);
			return false;
		}
	};

	public PoiSearchResultListener(Context pContext, SMapView pMapView, PoiSearch pPoiSearch) {
		this.mContext = pContext;
		this.mMapView = pMapView;
		this.mBaiduMap = mMapView.getMap();
		this.mBaiduMap.setOnMarkerClickListener(markClick);
		this.mBaiduMap.setOnMapStatusChangeListener(onMapStatusChangeListener);
		// The name view is kept because setData tags it with the POI location.
		txtParkinglotName = (TextView) ((Activity) mContext).findViewById(R.id.txtMainName);
		txtInfo = (EditText) ((Activity) mContext).findViewById(R.id.txtInfo);
		lvPoiSearch = (ListView) ((Activity) mContext).findViewById(R.id.lvPoiSearch);
		if (pPoiSearch != null) { // the metro stations' listener searches nothing and leaves the list alone
			// The adapter and item clicks are set up only when a PoiSearch is passed. Otherwise
			// poiSearchAdapter stays null, which btnsearch checks for.
			poiSearchAdapter = new PoiSearchAdapter(mContext, -1);
			lvPoiSearch.setAdapter(poiSearchAdapter);
			lvPoiSearch.setOnItemClickListener(onItemClickListener);
		}
	}

	//搜索按钮点击事件 搜索条后面的搜索按钮
	public void btnsearch() {
		// Pressing search without picking an item takes the first suggestion; a missing or empty
		// adapter shows a toast instead.
		if (poiSearchAdapter != null && poiSearchAdapter.getCount() > 0) {
			addOverlay(poiSearchAdapter.getItem(0));
			txtInfo.setText(poiSearchAdapter.getItem(0).name);//listView点击后把地址名称赋给搜索条
			lvPoiSearch.setVisibility(View.GONE);  //点击后把listview隐藏
			SystemUtil.closeSoftKeyboard(mContext, txtInfo);
		} else {
			Toast.makeText(mContext, "未搜索到结果", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 初始化标注在地图上
	 */
	private void initOverlay(PoiResult pResult) {
		if (pResult == null || pResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(mContext, "未搜索到相关信息!", Toast.LENGTH_LONG).show();
		} else if (pResult.error == SearchResult.ERRORNO.NO_ERROR) {
			// Old markers are cleared so each nearby search shows only its own results.
			mBaiduMap.clear();
			this.mBaiduMap.setOnMarkerClickListener(markClick);
			List<PoiInfo> poiInfos = pResult.getAllPoi();
			for (PoiInfo poi : poiInfos) {
				//构建MarkerOption，用于在地图上添加Marker
				OverlayOptions overlayOptions = new MarkerOptions().position(poi.location)
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.carshareoverlay))
						.perspective(false)
						.anchor(0.5f, 0.5f)
						.zIndex(7);
				mMarker = (Marker) (mMapView.getMap().addOverlay(overlayOptions));
				Bundle bundle = new Bundle();
				// The name is stored as a Serializable String so the marker click listener can
				// read it back and cast it.
				bundle.putSerializable("POIINFO", poi.name);
				mMarker.setExtraInfo(bundle);
			}
			// The zoom and viewport are fitted to the whole result set so all markers are visible.
			SMapUtils.setMapLevel(mMapView, pResult.getAllPoi());
			SMapUtils.setOverlayAllInView(mMapView, pResult.getAllPoi());
		}
	}

	private void addOverlay(PoiInfo poi) {
		// The map is cleared even when poi or its location is null, so an empty pick leaves a
		// blank map and the panel is not updated.
		mBaiduMap.clear();
		if (poi != null && poi.location != null) {
			//构建MarkerOption，用于在地图上添加Marker
			OverlayOptions overlayOptions = new MarkerOptions().position(poi.location)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.carshareoverlay))
					.perspective(false)
					.anchor(0.5f, 0.5f)
					.zIndex(7);
			mMarker = (Marker) (mMapView.getMap().addOverlay(overlayOptions));
			Bundle bundle = new Bundle();
			bundle.putSerializable("POIINFO", poi.name);
			mMarker.setExtraInfo(bundle);
			setData(poi);
			List<PoiInfo> pList = new ArrayList<PoiInfo>();
			pList.add(poi);
			// A single-item list is given to setMapLevel. Zoom 17 is then applied at once, and the
			// move to the POI is animated afterwards.
			SMapUtils.setMapLevel(mMapView, pList);
			LatLng latLng = new LatLng(poi.location.latitude, poi.location.longitude);
			MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.zoomTo(17);
			mBaiduMap.setMapStatus(zoomUpdate);
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
			mBaiduMap.animateMapStatus(mapStatusUpdate);
		}
	}

	/**
	 * Fills the info panel for one POI. poiInfo.location must be non-null; the distance is left
	 * blank while MyLocationController.MY_LOCATION is null.
	 */
	public void setData(PoiInfo poi) {
		// Stored in a field rather than captured, so the button listeners below read whichever POI
		// was set most recently.
		this.poiInfo = poi;
		((Activity) mContext).findViewById(R.id.llyMainInfo).setVisibility(View.VISIBLE);

		TextView txtMainName = (TextView) ((Activity) mContext).findViewById(R.id.txtMainName);
		txtMainName.setText(poiInfo.name);
		// The LatLng travels with the name view as its tag for code that reads the panel later.
		txtParkinglotName.setTag(poiInfo.location);
		TextView txtParkinglotAddress = (TextView) ((Activity) mContext).findViewById(R.id.txtMainAddress);
		txtParkinglotAddress.setText(poiInfo.address);

		TextView txtParkinglotDistance = (TextView) ((Activity) mContext).findViewById(R.id.txtDistance);
		if (MyLocationController.MY_LOCATION != null) {
			// LonLat.getDistance is scaled by 1000 and truncated to whole metres for the label.
			// For example, 1.2345 becomes 1234.
			int distance = (int) (LonLat.getDistance(MyLocationController.MY_LOCATION.longitude,
					MyLocationController.MY_LOCATION.latitude, poiInfo.location.longitude, poiInfo.location.latitude) * 1000);
			txtParkinglotDistance.setText(String.format("距您%s米", distance));
		} else {
			txtParkinglotDistance.setText("");
		}
		
		Button btnParklotDetail = (Button) ((Activity) mContext).findViewById(R.id.btnParklotDetail);
		btnParklotDetail.setText("街景");
		// The listener is replaced on each call, so the button never holds more than one handler
		// from this class.
		btnParklotDetail.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				double lat = poiInfo.location.latitude;
				double lon = poiInfo.location.longitude;
				BaiduStreetViewHelper.show(mContext, lon, lat);
			}
		});
		Button btnNearBy = (Button) ((Activity) mContext).findViewById(R.id.btnNearBy);
		btnNearBy.setVisibility(View.VISIBLE);
		btnNearBy.setText("附近");
		btnNearBy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				double lat = poiInfo.location.latitude;
				double lon = poiInfo.location.longitude;
				Intent intent = new Intent((Activity)
						mContext, RoadstateNearbyActivity.class);
				LatLng point = new LatLng(lat, lon);
				// These static fields pass the chosen point to RoadstateNearbyActivity, so they
				// must be set before the activity starts.
				RoadstateMainActivity.isNear = true;
				RoadstateMainActivity.location = point;
				// CLEAR_TOP together with SINGLE_TOP reuses an instance of the nearby screen
				// already on the stack instead of stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				RoadstateNearbyActivity.IS_SEARCH_BY_PARKLOT=false;
				((Activity) mContext).startActivityForResult(intent, MainController.POI_SEARCH_CODE);
				Log.i("跳转附近", "RoadstateMainActivity.isNear" + RoadstateMainActivity.isNear+ "RoadstateMainActivity.location"+RoadstateMainActivity.location.toString());
			}
		});
		
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// This redraws all markers from the last list-mode result. If poiResult is still null,
			// initOverlay shows the not-found toast.
			if (msg.what == 293) {
				mBaiduMap.clear();
				initOverlay(poiResult);
			}
		}
	};
}
