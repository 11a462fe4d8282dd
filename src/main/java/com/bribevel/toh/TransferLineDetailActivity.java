/*
 * Shows one public-transport route plan as a map and as a step-by-step list, and lets the user
 * save or remove it as a favourite. onCreate runs init, which reads the summary strings from the
 * launching Intent, builds the list through loadPlan, checks the favourite state in the database,
 * then calls initMap to draw the route line and stop markers. showPopView runs last because it
 * needs the BaiduMap that initMap assigns. A header tab switches between the map and the list, and
 * onDestroy shuts the map view down. The plan comes from the TransferManager singleton while the
 * summary comes from the Intent, so both must describe the same route.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.nplatform.comapi.map.MapController;
import com.bribevel.toh.adapter.TransferDetailAdapter;
import com.bribevel.toh.base.App;
import com.bribevel.toh.bean.RoutePlans;
import com.bribevel.toh.bean.TransferDetailItem;
import com.bribevel.toh.roadstate.model.TransferPlanRecord;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.util.GlobalData;
import com.bribevel.toh.util.ObjectSerializeUtil;
import com.bribevel.toh.util.ParserUtil;
import com.bribevel.toh.util.TransferManager;
import com.bribevel.toh.widget.map.SMapView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.UiThread;

public class TransferLineDetailActivity extends Activity {

	/**
	 * Intent extra keys that the launching screen fills in; init reads every one of them, and it
	 * also reads a "linename" extra using a literal key.
	 */
	public static final String COST_TIME = "costTime";
	public static final String TOTAL_DISTANCE = "totalDistance";
	public static final String TRANSFER_LINE_INFO = "transferLineInfo";
	public static final String WALK_DISTANCE = "walkDistance";
	public static final String TYPE = "type";
	public static final String START_POINT = "startPoint";
	public static final String END_POINT = "endPoint";
	public static final String TRANSFER_ARRIVED_TIME = "transferArrivedTime";
	public static final String TRANSFER_FIRST_STATION = "firstStation";

	// UI
	protected CheckBox ckbStar;
	protected TextView tvConcern;
	protected TextView tvTransferLineInfo;
	protected TextView tvCostTime;
	protected TextView tvWalkDistance;
	protected TextView tvTotalDistance;
	protected TextView tvMinInfo;
	protected TextView tvMapOrDetail;
	protected ListView lvPlanDetail;
	protected RelativeLayout rlDetail;
	protected ImageView ivMapOrDetail;

	private ImageButton ibMain;
	private ImageButton ibBack;
	RelativeLayout rlMapOrDetail;
	RelativeLayout rlConcern;

	private final int HIDE_DELAY = 3000;
	private float density;

	private Handler handler;

	private String walkDistance;
	private String totalDistance;
	private String costTime;
	private String transferLineInfo;
	private int type;
	private String startPoint;
	private String endPoint;
	private String arrivedTime;
	private String firstStation;
	private String linename;

	/**
	 * Read once when the activity object is constructed, before onCreate, so the plan must already
	 * be stored in TransferManager when the activity is started. loadPlan, loadLineAndStations and
	 * the favourite record all use this same plan.
	 */
	private final RoutePlans.RoutePlan plan = TransferManager.getInstance().getPlan();

	private final DatabaseManager dbManager = new DatabaseManager();
	private TransferDetailAdapter transferDetailAdapter;
	/**
	 * Starts true to match the showMap() call at the end of init; each tab click flips it and then
	 * shows the matching view.
	 */
	private boolean showMap = true;

	private final LatLng defaultPoint = new LatLng(2.261667E07, 1.1406667E08);

	public TransferLineDetailActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_line_detail);
		init();
		showPopView();
	}

	public void init() {
		// Every view below must exist in activity_transfer_line_detail, because the listeners and
		// text setters use them without null checks.
		ckbStar = (CheckBox) findViewById(R.id.ckbStar);
		tvConcern = (TextView) findViewById(R.id.tvConcern);
		tvTransferLineInfo = (TextView) findViewById(R.id.tvTransferLineInfo);
		tvCostTime = (TextView) findViewById(R.id.tvCostTime);
		tvWalkDistance = (TextView) findViewById(R.id.tvWalkDistance);
		tvTotalDistance = (TextView) findViewById(R.id.tvTotalDistance);
		tvMinInfo = (TextView) findViewById(R.id.tvMinInfo);
		tvMapOrDetail = (TextView) findViewById(R.id.tvMapOrDetail);
		lvPlanDetail = (ListView) findViewById(R.id.lvPlanDetail);
		ivMapOrDetail = (ImageView) findViewById(R.id.ivMapOrDetail);
		rlDetail = (RelativeLayout) findViewById(R.id.rlDetail);

		ibMain = (ImageButton) findViewById(R.id.ibMain);
		ibMain.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Broadcasts this action before finishing, so that any receiver registered for it
				// can react. The back button below only finishes.
				Intent mIntent = new Intent("com.bribevel.fromTransferLineDetailActivity");
				sendBroadcast(mIntent);
				TransferLineDetailActivity.this.finish();
			}
		});

		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TransferLineDetailActivity.this.finish();
			}
		});

		rlMapOrDetail = (RelativeLayout) findViewById(R.id.rlMapOrDetail);
		rlMapOrDetail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showMap = !showMap;
				if (showMap) {
					showMap();
				} else {
					showDetail();
				}
			}
		});

		rlConcern = (RelativeLayout) findViewById(R.id.rlConcern);
		rlConcern.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checkbox is toggled by hand so that the whole rlConcern row acts as the
				// toggle, and the new checked state decides whether the record is added or
				// removed.
				ckbStar.setChecked(!ckbStar.isChecked());
				// 添加/删除收藏记录
				if (ckbStar.isChecked()) {
					tvConcern.setText(R.string.concerned);
					// The plan is serialized into a string and stored with the summary fields, so
					// a saved favourite can be rebuilt without the TransferManager state.
					String serializePlan = ObjectSerializeUtil.getStrFromObj(plan);
					TransferPlanRecord record = new TransferPlanRecord();
					record.setCostTime(costTime).setEndPoint(endPoint).setSerializePlan(serializePlan)
							.setStartPoint(startPoint).setTotalDistance(totalDistance)
							.setTransferLineInfo(transferLineInfo).setType(type).setWalkDistance(walkDistance)
							.setLinename(linename);
					record.setFirstStation(firstStation);
					dbManager.addTransferPlanRecord(record);
				} else {
					tvConcern.setText(R.string.concern);
					// Removal is keyed by transferLineInfo, the same key that isTransferPlanRecord
					// uses below, so two plans with equal line info share one favourite entry.
					dbManager.removeTransferPlanRecord(transferLineInfo);
				}
				// The flag is set after both adding and removing, so any screen that reads it
				// knows the favourites changed.
				App.getAppSharedPreferences().edit().putBoolean("refreshTransferPlanRecord", true).commit();
			}
		});
		density = this.getResources().getDisplayMetrics().density;
		handler = new Handler(this.getMainLooper());

		Intent intent = getIntent();
		costTime = intent.getStringExtra(COST_TIME);
		totalDistance = intent.getStringExtra(TOTAL_DISTANCE);
		transferLineInfo = intent.getStringExtra(TRANSFER_LINE_INFO);
		walkDistance = intent.getStringExtra(WALK_DISTANCE);
		// If TYPE is missing, the value 5 is used, which gives the "less transfer" label. Values
		// other than 4, 5 or 6 leave tvMinInfo as the layout defines it.
		type = intent.getIntExtra(TYPE, 5);
		startPoint = intent.getStringExtra(START_POINT);
		endPoint = intent.getStringExtra(END_POINT);
		arrivedTime = intent.getStringExtra(TRANSFER_ARRIVED_TIME);
		firstStation = intent.getStringExtra(TRANSFER_FIRST_STATION);
		linename = intent.getStringExtra("linename");
		tvCostTime.setText(costTime);
		tvTotalDistance.setText(totalDistance);
		tvTransferLineInfo.setText(transferLineInfo);
		tvWalkDistance.setText(walkDistance);

		// 最少XX
		switch (type) {
		case 4:
			tvMinInfo.setBackgroundResource(R.drawable.bg_faster);
			tvMinInfo.setText(R.string.faster);
			break;
		case 5:
			tvMinInfo.setBackgroundResource(R.drawable.bg_less_transfer);
			tvMinInfo.setText(R.string.less_transfer);
			break;
		case 6:
			tvMinInfo.setBackgroundResource(R.drawable.bg_less_walk);
			tvMinInfo.setText(R.string.less_walk);
			break;
		}

		// The adapter starts empty and receives its items from refreshList once loadPlan has built
		// them.
		transferDetailAdapter = new TransferDetailAdapter(this, -1, arrivedTime, firstStation);
		lvPlanDetail.setAdapter(transferDetailAdapter);

		// loadPlan does not touch the map, so it can run before initMap. It also fills startPt and
		// endPt for the list items.
		loadPlan();
		boolean isTransferPlanRecord = dbManager.isTransferPlanRecord(transferLineInfo);
		ckbStar.setChecked(isTransferPlanRecord);
		if (isTransferPlanRecord) {
			tvConcern.setText(R.string.concerned);
		} else {
			tvConcern.setText(R.string.concern);
		}

		initMap();
		// Makes the initial visible view agree with showMap being true.
		showMap();
	}

	private SMapView mMapView;
	private MapController mapController;
	BaiduMap mBaiduMap;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	private Marker mMarkerTransfer;
	private Marker mStartMarkerTransfer;
	private Marker mEndMarkerTransfer;

	public void initMap() {
		mMapView = (SMapView) findViewById(R.id.mapView);
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mBaiduMap = mMapView.getMap();
		// Zoom is set at once. The map is then moved to GlobalData.myLocation only when that
		// location is known; otherwise the centre stays wherever the map starts.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13.0f);
		mBaiduMap.setMapStatus(msu);
		if (GlobalData.myLocation != null) {
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(GlobalData.myLocation);
			mBaiduMap.animateMapStatus(u);
		}
		loadLineAndStations();
	}

	OverlayOptions transferMarkerOptions;
	OverlayOptions ooEnd;
	OverlayOptions ooStart;
	LocationClientOption option;

	@Background
	protected void loadLineAndStations() {
		List<LatLng> points = new ArrayList<LatLng>();
		ArrayList<RoutePlans.RoutePlan.LinePoint> linePoints = plan.getLinePoints();
		for (RoutePlans.RoutePlan.LinePoint linePoint : linePoints) {
			String longitude = linePoint.getLongitude();
			String latitude = linePoint.getLatitude();

			double lon = Double.parseDouble(longitude);
			double lat = Double.parseDouble(latitude);
			LatLng point = new LatLng(lat, lon);
			points.add(point);
		}

		OverlayOptions ooPolyline = new PolylineOptions().width(10).color(0xAAFF0000).points(points);
		mBaiduMap.addOverlay(ooPolyline);

		BitmapDescriptor transferMaker = BitmapDescriptorFactory.fromResource(R.drawable.bus_transfer1);
		BitmapDescriptor metroMaker = BitmapDescriptorFactory.fromResource(R.drawable.metro_transfer);
		BitmapDescriptor startMarker = BitmapDescriptorFactory.fromResource(R.drawable.start_point);
		BitmapDescriptor endMarker = BitmapDescriptorFactory.fromResource(R.drawable.end_point);

		ArrayList<RoutePlans.RoutePlan.PointInfo> pointInfos = plan.getPointInfos();
		// The start and end markers sit on the ends of the polyline, not on the first and last
		// pointInfos, so those two pointInfos are skipped in the loop below.
		ooStart = new MarkerOptions().position(points.get(0)).icon(startMarker).zIndex(5);
		ooEnd = new MarkerOptions().position(points.get(points.size() - 1)).icon(endMarker).zIndex(5);
		mStartMarkerTransfer = (Marker) mBaiduMap.addOverlay(ooStart);
		Bundle sbundle = new Bundle();
		sbundle.putString("name", startPoint);
		mStartMarkerTransfer.setExtraInfo(sbundle);
		mEndMarkerTransfer = (Marker) mBaiduMap.addOverlay(ooEnd);
		Bundle ebundle = new Bundle();
		ebundle.putString("name", endPoint);
		mEndMarkerTransfer.setExtraInfo(ebundle);

		int size = pointInfos.size();
		for (int i = 0; i < size; i++) {
			RoutePlans.RoutePlan.PointInfo pointInfo = pointInfos.get(i);
			String name = pointInfo.getName();
			String longitude = pointInfo.getLongitude();
			String latitude = pointInfo.getLatitude();
			int type = pointInfo.getType();
			double lon = Double.parseDouble(longitude);
			double lat = Double.parseDouble(latitude);
			LatLng point = new LatLng(lat, lon);

			// Only indexes 1 to size-2 get a marker. For example, with 4 point infos, indexes 1
			// and 2 are drawn. With 2 or fewer, no transfer marker is added.
			if (i != 0 && i != (size - 1)) {
				// Only type 3 gets the metro icon. Type 0 and every other type use the same bus
				// icon.
				if (type == 0) {
					// 公交
					transferMarkerOptions = new MarkerOptions().position(point).icon(transferMaker).zIndex(5);
				} else if (type == 3) {
					// 地铁
					transferMarkerOptions = new MarkerOptions().position(point).icon(metroMaker).zIndex(5);
				} else {
					// BUS
					transferMarkerOptions = new MarkerOptions().position(point).icon(transferMaker).zIndex(5);
				}
				// mMarkerTransfer is overwritten on each pass; every marker stays on the map, and
				// only the last one remains referenced.
				mMarkerTransfer = (Marker) mBaiduMap.addOverlay(transferMarkerOptions);
				Bundle bundle = new Bundle();
				bundle.putString("name", name);
				mMarkerTransfer.setExtraInfo(bundle);
			}

		}
	}

	@Background
	protected void loadPlan() {
		ArrayList<TransferDetailItem> items = new ArrayList<TransferDetailItem>();
		TransferDetailItem startItem = new TransferDetailItem();
		startItem.setType(1).setInfo(startPoint);
		items.add(startItem);
		ArrayList<RoutePlans.RoutePlan.Segment> segments = plan.getSegments();
		for (int i = 0; i < segments.size(); i++) {
			RoutePlans.RoutePlan.Segment segment = segments.get(i);
			TransferDetailItem item = new TransferDetailItem();
			int segmentType = segment.getType();
			int distance = segment.getDistance();
			String lineTime = segment.getLineTime();
			String fromStation = segment.getFromStation();
			String toStation = segment.getToStation();
			String lineName = segment.getLineName();
			String stationCount = segment.getStationCount();
			String fromLongitude = segment.getFromLongitude();
			String fromLatitude = segment.getFromLatitude();
			String toLongitude = segment.getToLongitude();
			String toLatitude = segment.getToLatitude();
			LatLng fromPoint = convertToPoint(fromLongitude, fromLatitude);
			LatLng toPoint = convertToPoint(toLongitude, toLatitude);
			// The start point comes from the first segment's origin and the end point from the
			// last segment's destination. For a single segment, both are set in the same pass.
			// With no segments, both stay null.
			if (i == 0) {
				startPt = fromPoint;
			}
			if (i == (segments.size() - 1)) {
				endPt = toPoint;
			}
			String info;
			switch (segmentType) {
			case 1:
				// The distance goes through ParserUtil.parseDistance, while lineTime is inserted
				// as given.
				info = String.format("步行%s约%s分钟", ParserUtil.parseDistance(distance), lineTime);
				item.setType(5).setInfo(info);
				break;
			case 2:
				info = String.format("乘坐%s,经过%s站约%s%s分钟", lineName, stationCount, ParserUtil.parseDistance(distance),
						lineTime);
				item.setType(3).setTopInfo(fromStation).setBottomInfo(toStation).setMiddleInfo(info)
						.setTopPoint(fromPoint).setBottomPoint(toPoint);
				break;
			case 3:
			case 4:
				info = String.format("乘坐%s,经过%s站约%s%s分钟", lineName, stationCount, ParserUtil.parseDistance(distance),
						lineTime);
				item.setType(4).setTopInfo(fromStation).setBottomInfo(toStation).setMiddleInfo(info)
						.setTopPoint(fromPoint).setBottomPoint(toPoint);
				break;
			}
			items.add(item);
		}
		TransferDetailItem endItem = new TransferDetailItem();
		endItem.setType(2).setInfo(endPoint).setPoint(endPt);
		items.add(endItem);

		// The start item's point is set only after the loop, because startPt is not known until
		// the first segment has been read.
		startItem.setPoint(startPt);

		refreshList(items);
	}

	private LatLng startPt = null;
	private LatLng endPt = null;

	public void showPopView() {
		// 设置marker点击监听事件
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			public boolean onMarkerClick(final Marker marker) {
				// 获得marker中的数据
				LatLng point = marker.getPosition();
				viewCache = getLayoutInflater().inflate(R.layout.viewpop_bus1, null);
				tvName = (TextView) viewCache.findViewById(R.id.tvName);
				if (marker.getExtraInfo() != null) {
					String name = (String) marker.getExtraInfo().get("name");
					tvName.setText(name);
				}
				BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(tvName);
				// Passing 0 as the vertical offset and null as the listener places the window at
				// the marker position with no click handling.
				InfoWindow mInfoWindow = new InfoWindow(bitmapDescriptor, point, 0, null);
				mBaiduMap.showInfoWindow(mInfoWindow);
				// Returning false does not mark the tap as consumed.
				return false;
			}
		});
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				return false;
			}

			@Override
			public void onMapClick(LatLng arg0) {
				// Tapping empty map closes whichever info window is open.
				mBaiduMap.hideInfoWindow();
			}
		});
	}

	@UiThread
	protected void refreshList(ArrayList<TransferDetailItem> items) {
		// The adapter is cleared first, so calling this again replaces the list instead of
		// appending to it.
		transferDetailAdapter.clear();
		transferDetailAdapter.addAll(items);
	}

	/**
	 * Empty or null strings give (0, 0) instead of throwing, so segments with no coordinates still
	 * produce a list item. Non-numeric text still makes parseDouble throw.
	 */
	private LatLng convertToPoint(String longitude, String latitude) {
		LatLng point;
		if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
			double lon = Double.parseDouble(longitude);
			double lat = Double.parseDouble(latitude);
			point = new LatLng(lat, lon);
		} else {
			point = new LatLng(0, 0);
		}

		return point;
	}

	private void showDetail() {
		mMapView.setVisibility(View.GONE);
		rlDetail.setVisibility(View.VISIBLE);
		// The button label names the view the user can switch to, not the one on screen: the
		// detail view offers "map", and showMap offers the route list.
		tvMapOrDetail.setText("地图");
		ivMapOrDetail.setImageResource(R.drawable.state_map);
	}

	private void showMap() {
		mMapView.setVisibility(View.VISIBLE);
		rlDetail.setVisibility(View.GONE);
		tvMapOrDetail.setText("路线");
		ivMapOrDetail.setImageResource(R.drawable.state_line_detail);
	}

	private TextView tvName;

	private View viewCache = null;

	@Override
	protected void onDestroy() {
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;

		super.onDestroy();
	}
}
