/*
 * Shows a Baidu map of public bicycle stations near the user, near a long-pressed point or across
 * the whole service area, and lets the user open a station's details, navigation or street view.
 * Location fixes arrive from LocationClient about once a second in MyLocationListenner. The first
 * fix, or the next one after the locate button is pressed, starts a radius search through
 * PoiSearch, and its SearchNearbyBicycle callback draws markers via loadStations. Separately,
 * LoadAllData asks PoiSearch for every station, and SearchAllBicycle turns the reply into the
 * pinyin-sorted mSortList behind the side-bar list and the info panel. The flags isFirstLoc and
 * isFollow, the radius dis and each marker's extra-info bundle are the state that ties these paths
 * together, and initMap must create the map before init registers listeners on it.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMapLongClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.adapter.BicycleSortAdapter;
import com.bribevel.toh.adapter.SelectDisAdapter;
import com.bribevel.toh.base.app.WebContextActivity;
import com.bribevel.toh.base.http.ServerUrl;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.bean.BicyclePoi;
import com.bribevel.toh.binddata.BindSelecterData;
import com.bribevel.toh.database.BicycleDatabaseHelper;
import com.bribevel.toh.http.PoiSearch;
import com.bribevel.toh.service.DataBaseService;
import com.bribevel.toh.ui.BicycleRentRecordActivity;
import com.bribevel.toh.util.BicycleGlobalData;
import com.bribevel.toh.util.CharacterParser;
import com.bribevel.toh.util.PinyinComparator;
import com.bribevel.toh.util.SideBar;
import com.bribevel.toh.widget.map.SMapUtils;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.controller.NavigatorController;
import com.bribevel.toh.widget.map.utils.BaiduStreetViewHelper;
import com.bribevel.toh.widget.map.utils.LonLat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 公共自行车主界面
 */
@SuppressLint("DefaultLocale")
public class BicycleMainActivity extends FragmentActivity {

	/**
	 * Set to null in onDestroy, and MyLocationListenner checks for null, so fixes that arrive
	 * after destruction are ignored.
	 */
	private SMapView mMapView = null;// 地图View
	BaiduMap mBaiduMap;
	private LocationClient mLocationClient = null;
	/**
	 * Created when the field is initialised so it already exists when initMap registers it with
	 * the LocationClient.
	 */
	private BDLocationListener myListener = new MyLocationListenner();

	BitmapDescriptor mCurrentMarker;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	BitmapDescriptor overlayBicycle;
	BitmapDescriptor longpress;

	/**
	 * Pin dropped by a long press. Its icon is the longpress descriptor, and the marker-click
	 * handler compares against that descriptor to tell the pin apart from station markers.
	 */
	private Marker longpressMarker;
	private Marker mMarkerBicycle;// 地图上显示的图标
	private View popView; // 点击车站图标显示的气泡View
	private View overlayView; // 车站可借数量的图标View
	InfoWindow mInfoWindow;
	/**
	 * Together these decide what the next location fix does. isFirstLoc true with isFollow false
	 * means record the position, search around it and recenter. isFirstLoc true with isFollow true
	 * means only recenter. isFirstLoc false means only update the location dot.
	 */
	boolean isFirstLoc = true;
	boolean isFollow = false;

	private TextView tvNum; // 显示公共自行车可租数量

	LatLng mylocation;
	LatLng myDefaultLocation = BicycleGlobalData.myDefaultLocation;

	// 查询车站周边自行车请求
	private PoiSearch http;
	/**
	 * Kept as a field; initMap configures it once and passes it to the LocationClient before
	 * start().
	 */
	LocationClientOption option;
	/**
	 * Radius in metres for the long-press and first-fix searches: the one last chosen in the
	 * distance list, 1000 m until then.
	 */
	private int dis = 1000;

	private ImageButton ibLocate; // 图层上的定位按钮,主要定位及跟随定位
	private ImageButton ibBack; // 图层上的返回按钮
	private ImageButton ibList; // 图层上的车站列表按钮

	// 车站选择
	private RelativeLayout rlSelect; // 车站选择布局
	private RelativeLayout rl1Dis, rl1Zone; // 车站选择布局的父布局及可移动部分父布局
	private RelativeLayout rl2Dis, rl2Zone; // 车站选择布局的可移动布局
	private LinearLayout llSelect1, llSelect2; // 可移动部分的左半部分及右半部分
	private ListView lvDis, sortListView;// 显示距离相关信息布局,显示车站列表布局
	private TextView tvDis; // 已选距离
	private TextView tvZone; // 已选区域
	private ImageView ivDis, ivZone; // 距离与区域的上拉小图标
	/**
	 * Becomes true in LoadAllData.onPostExecute. Until then, tapping the zone header or a station
	 * in the sorted list shows a "please wait" toast instead of toggling the zone dropdown.
	 */
	private boolean isCompleteLoadAllData = false; // 判断数据是否已经加载完全

	/**
	 * Each map holds one distance option under the key "dis"; BindSelecterData fills it, and the
	 * lvDis click handler matches its labels exactly.
	 */
	private List<Map<String, String>> disList; // 保存共享单车距离字典属性的集合
	private SelectDisAdapter selecterDisAdapter;

	/**
	 * 车站排序
	 */
	private SideBar sideBar;
	private TextView dialog;
	private BicycleSortAdapter adapter;
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	/**
	 * Filled only by loadAllStations and appended to, never cleared here. The marker-click handler
	 * searches it by station name to fill the info panel, so markers can show details only after
	 * the all-stations reply has arrived.
	 */
	List<BicyclePoi> mSortList = new ArrayList<BicyclePoi>();

	/**
	 * 定时器
	 */
	private Timer timer = new Timer();

	/**
	 * Shared by the distance and zone headers. The two dropdowns behave as a pair: if either one
	 * is open, a tap on either header closes both; otherwise the tapped header's dropdown opens
	 * and its label turns blue.
	 */
	private View.OnClickListener selectListener = new OnClickListener() {
		@SuppressLint({ "ShowToast", "ShowToast" })
		@Override
		public void onClick(View v) {
			// Distance header: always togglable, because its options come from local data rather
			// than the server.
			if (v.getId() == R.id.rl1Dis) {
				if (rl2Dis.getVisibility() == View.VISIBLE
						|| rl2Zone.getVisibility() == View.VISIBLE) {
					rl2Dis.setVisibility(View.INVISIBLE);
					tvDis.setTextColor(Color.BLACK);
					ivDis.setBackgroundResource(R.drawable.selelct_pull);

					rl2Zone.setVisibility(View.INVISIBLE);
					tvZone.setTextColor(Color.BLACK);
					ivZone.setBackgroundResource(R.drawable.selelct_pull);
				} else {
					rl2Dis.setVisibility(View.VISIBLE);
					tvDis.setTextColor(Color.BLUE);
					ivDis.setBackgroundResource(R.drawable.selelct_pull_down);
				}
			}

			if (v.getId() == R.id.rl1Zone) {
				// The zone dropdown needs the full station list, so it opens only after
				// LoadAllData has finished.
				if (isCompleteLoadAllData) {
					if (rl2Zone.getVisibility() == View.VISIBLE
							|| rl2Dis.getVisibility() == View.VISIBLE) {
						rl2Zone.setVisibility(View.INVISIBLE);
						tvZone.setTextColor(Color.BLACK);
						ivZone.setBackgroundResource(R.drawable.selelct_pull);

						rl2Dis.setVisibility(View.INVISIBLE);
						tvDis.setTextColor(Color.BLACK);
						ivDis.setBackgroundResource(R.drawable.selelct_pull);
					} else {
						rl2Zone.setVisibility(View.VISIBLE);
						tvZone.setTextColor(Color.BLUE);
						ivZone.setBackgroundResource(R.drawable.selelct_pull_down);
					}
				} else {
					Toast.makeText(BicycleMainActivity.this, "数据初始化中,请稍后````", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * Started once from onCreate; its doInBackground issues the all-stations request.
	 */
	LoadAllData loadalldata;

	/**
	 * 主要功能 listview 简单的两个功能
	 */
	private ListView lvfunction;
	private LinearLayout llfunction;
	private ArrayAdapter fcadapter;

	// 定位进度条
	private ProgressDialog progressDialog;

	// 绑定DataBaseService
	private ServiceConnection myConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is cast to DataBaseService.MyBinder and getServiceInstance is called; the
			// returned instance is not kept.
			DataBaseService.MyBinder mybinder = (DataBaseService.MyBinder) service;
			Log.i("activity中的数据", mybinder.toString() + "");
			mybinder.getServiceInstance();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	BicycleDatabaseHelper databaseHelper;

	// 信息面板
	private TextView tvPanelName, tvPanelCapacity, tvPanelAvailBike;
	private Button btnPanelNavi, btnPanelStreet;
	private TextView txtDistance;
	private LinearLayout llBicycleInfo;
	private CheckBox ckbFollow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bicycle_main);
		// Order matters: initMap creates mBaiduMap and the location client, init needs mBaiduMap
		// for the long-press listener and creates http, and LoadAllData then uses http. Any
		// exception in this sequence is caught and dropped, leaving the screen partly set up.
		try {
			initMap(); // 初始化地图
			init(); // 初始化页面部件
			showPopView(); // 显示气泡数据

			loadalldata = new LoadAllData();
			loadalldata.execute();
		} catch (Exception e) {
		}
	}

	/**
	 * 地图初始化
	 */
	@SuppressLint("NewApi")
	public void initMap() {

		// Not cancellable by an outside tap. It is shown when the first fix starts a nearby search
		// and dismissed by both callbacks of SearchNearbyBicycle.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.loading_hard));

		mMapView = (SMapView) findViewById(R.id.mMapView); // 地图View

		mCurrentMode = com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL;

		mBaiduMap = mMapView.getMap();
		// The navigator engine is initialised only when SMapUtils reports that an earlier
		// initialisation has not succeeded.
		if (!SMapUtils.mIsEngineInitSuccess) {
			SMapUtils.initNavigator(this);
		}
		// 设置地图的缩放级别
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15); // 数字越小，地图拉的越远
		// Zoom 15 matches the default 1 km radius in dis; the distance list below pairs each
		// radius with its own zoom.
		mBaiduMap.setMapStatus(msu); // 设定地图的刷新

		// 定位图层设定
		mBaiduMap.setMyLocationEnabled(true); // 设置允许定位图层

		mMapView.setTrafficEnabled(true); // 允许显示实时交通图

		mLocationClient = new LocationClient(getApplicationContext()); // 获得控制对象
		mLocationClient.registerLocationListener(myListener); // 注册定位监听
		option = new LocationClientOption(); // 设置定位相关参数
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 返回地址为百度地址坐标
		// A 1000 ms scan span makes onReceiveLocation fire about once a second, which is also the
		// period of the follow timer.
		option.setScanSpan(1000); // 1s定位一次
		mLocationClient.setLocOption(option);
		mLocationClient.start();

		// Loaded after start(), but before any long press can use it, because touch events run
		// only after onCreate returns.
		longpress = BitmapDescriptorFactory
				.fromResource(R.drawable.street_view_click);
	}

	/**
	 * 页面部件初始化
	 * 
	 */
	public void init() {

		// A long press clears every overlay, drops a pin at the pressed point and searches within
		// the current radius dis around it. Any stations found are drawn by
		// SearchNearbyBicycle.onSuccess on top of the pin.
		mBaiduMap.setOnMapLongClickListener(new OnMapLongClickListener() {

			@Override
			public void onMapLongClick(LatLng latLng) {
				clearOverlay(null); // 先清除以前显示的图标
				OverlayOptions ooA = new MarkerOptions().position(latLng)// 创建图标
						.icon(longpress).zIndex(5);
				longpressMarker = (Marker) (mBaiduMap.addOverlay(ooA));
				// 当用户长按地图，查找其周边的公共自行车
				http.searchNearbyBicycle(latLng.longitude, latLng.latitude,
						dis, new SearchNearbyBicycle());
			}
		});

		// http is assigned after the long-press listener is registered. That listener reads the
		// field only when it fires, by which time it is set.
		http = new PoiSearch(getApplicationContext());

		// 信息面板
		tvPanelName = (TextView) findViewById(R.id.tvPanelName);
		tvPanelCapacity = (TextView) findViewById(R.id.tvPanelCapacity);
		tvPanelAvailBike = (TextView) findViewById(R.id.tvPanelAvailBike);
		btnPanelNavi = (Button) findViewById(R.id.btnPanelNavi);
		btnPanelStreet = (Button) findViewById(R.id.btnPanelStreet);
		txtDistance = (TextView) findViewById(R.id.txtDistance);
		// One listener serves both buttons and switches on the view id.
		btnPanelNavi.setOnClickListener(PanelClick);
		btnPanelStreet.setOnClickListener(PanelClick);

		// 主要功能，点击列表图标弹出信息显示
		llfunction = (LinearLayout) findViewById(R.id.llfunction);
		lvfunction = (ListView) findViewById(R.id.lvfunction);
		llfunction.bringToFront();
		// The switch below depends on this order: position 0 opens the rental records and position
		// 1 opens the service guide.
		final String[] data = { "租赁记录", "服务指南", };
		fcadapter = new ArrayAdapter<>(this,
				android.R.layout.simple_list_item_1, data);
		lvfunction.setAdapter(fcadapter);
		lvfunction.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					Intent intent1 = new Intent();
					intent1.setClass(BicycleMainActivity.this,
							BicycleRentRecordActivity.class);
					startActivity(intent1);
					break;
				case 1:
					// title and url are static fields of WebContextActivity, set just before the
					// intent is started so the new activity can read them.
					WebContextActivity.title = "自行车租赁服务指南";
					WebContextActivity.url = ServerUrl.resolve("https://help.transit.example:10009//help/bicyclehelp.html");
					Intent intent2 = new Intent(BicycleMainActivity.this,
							WebContextActivity.class);
					startActivity(intent2);
					break;

				default:
					break;
				}
				// The menu closes after any row, including an unknown position.
				llfunction.setVisibility(View.GONE);
			}
		});
		/**
		 * 车站列表
		 */

		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		// The side bar writes the letter being touched into this TextView while the finger moves.
		sideBar.setTextView(dialog);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				if (adapter != null) {
					// Jumps to the first station whose sort letter matches the touched one; a
					// result of -1 means no station starts with that letter, so the list stays
					// where it is.
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						sortListView.setSelection(position);
					}
				}

			}
		});

		sortListView.setOnItemClickListener(new OnItemClickListener() {
			@SuppressLint("ShowToast")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 这里要利用adapter.getItem(position)来获取当前position所对应的对象

				if (mMapView != null) {
					// Choosing a station replaces all overlays with a single marker showing that
					// station's available-bike count, then recenters the map on it.
					clearOverlay(null); // 先清除以前显示的图标
					overlayView = LayoutInflater.from(BicycleMainActivity.this)
							.inflate(R.layout.item_overlay_num, null);

					overlayView.setLayoutParams(new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT));

					tvNum = (TextView) overlayView.findViewById(R.id.tvNum);
					String lat = ((BicyclePoi) adapter.getItem(position))
							.getLat();
					String lon = ((BicyclePoi) adapter.getItem(position))
							.getLon();
					// Coordinates are stored as strings; Double.parseDouble throws if lon or lat
					// is null or not numeric.
					double longitude = Double.parseDouble(lon); // 将String
																// 转换为double
					double latitude = Double.parseDouble(lat);

					LatLng point = new LatLng(latitude, longitude);
					tvNum.setText(((BicyclePoi) adapter.getItem(position))
							.getAvailBike());

					overlayBicycle = BitmapDescriptorFactory
							.fromView(overlayView);

					OverlayOptions ooA = new MarkerOptions().position(point)// 创建图标
							.icon(overlayBicycle).zIndex(5);
					mMarkerBicycle = (Marker) (mBaiduMap.addOverlay(ooA));

					// Only name, capacity and availBike go into the bundle. The marker-click
					// handler finds coordinates again by name in mSortList.
					Bundle bundle = new Bundle();
					bundle.putString("poiname",
							((BicyclePoi) adapter.getItem(position))
									.getPoiname());
					bundle.putString("capacity",
							((BicyclePoi) adapter.getItem(position))
									.getCapacity());
					bundle.putString("availBike",
							((BicyclePoi) adapter.getItem(position))
									.getAvailBike());
					mMarkerBicycle.setExtraInfo(bundle);

					Log.i("转之前经纬度", lon + " " + lat + " ");
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
					mBaiduMap.setMapStatus(u);

					// The same toggle as the zone header. Selecting a station closes the dropdowns
					// if either is open, and otherwise opens the zone dropdown.
					if (isCompleteLoadAllData) {
						if (rl2Zone.getVisibility() == View.VISIBLE
								|| rl2Dis.getVisibility() == View.VISIBLE) {
							rl2Zone.setVisibility(View.INVISIBLE);
							tvZone.setTextColor(Color.BLACK);
							ivZone.setBackgroundResource(R.drawable.selelct_pull);

							rl2Dis.setVisibility(View.INVISIBLE);
							tvDis.setTextColor(Color.BLACK);
							ivDis.setBackgroundResource(R.drawable.selelct_pull);
						} else {
							rl2Zone.setVisibility(View.VISIBLE);
							tvZone.setTextColor(Color.BLUE);
							ivZone.setBackgroundResource(R.drawable.selelct_pull_down);
						}
					} else {
						Toast.makeText(BicycleMainActivity.this, "数据初始化中,请稍后````",
								Toast.LENGTH_SHORT).show();
					}
				}

			}
		});

		// 车站区域选择
		rlSelect = (RelativeLayout) findViewById(R.id.rlSelect);
		llSelect1 = (LinearLayout) findViewById(R.id.llSelect1);
		llSelect2 = (LinearLayout) findViewById(R.id.llSelect2);
		lvDis = (ListView) findViewById(R.id.lvDis);

		// 透明度
		llSelect1.getBackground().setAlpha(245);
		// Alpha values run from 0 to 255, so 245 is nearly opaque and 200 lets some of the map
		// show through.
		lvDis.getBackground().setAlpha(200);

		// 共同的父布局
		rl1Dis = (RelativeLayout) findViewById(R.id.rl1Dis);
		rl1Zone = (RelativeLayout) findViewById(R.id.rl1Zone);

		// 各自的可移动部分
		rl2Dis = (RelativeLayout) findViewById(R.id.rl2Dis);
		rl2Zone = (RelativeLayout) findViewById(R.id.rl2Zone);

		// 点击事件
		rl1Dis.setOnClickListener(selectListener);
		rl1Zone.setOnClickListener(selectListener);

		// 选择几公里的文本框
		tvDis = (TextView) findViewById(R.id.tvDis);
		tvZone = (TextView) findViewById(R.id.tvZone);

		// 距离的上拉小箭头以及区域的上拉小箭头
		ivDis = (ImageView) findViewById(R.id.ivDis);
		ivZone = (ImageView) findViewById(R.id.ivZone);

		// 绑定数据
		disList = new ArrayList<Map<String, String>>();
		// disList must be filled before SelectDisAdapter wraps it below.
		BindSelecterData.BindDisData(disList);

		// 显示几公里范围的ListView距离适配器
		selecterDisAdapter = new SelectDisAdapter(disList, this, "dis");

		lvDis.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Maps the label to a radius in metres and a zoom, with smaller zoom for wider
				// areas. For example, "5公里" gives 5000 m and zoom 13. If the label matches none of
				// the five cases, distance stays 0 and no zoom change happens.
				int distance = 0;
				if ("1公里".equals(disList.get(position).get("dis"))) {
					tvDis.setText("1公里");
					distance = 1000;
					MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15); // 数字越小，地图拉的越远
					mBaiduMap.setMapStatus(msu); // 设定地图的刷新
				}
				if ("2公里".equals(disList.get(position).get("dis"))) {
					tvDis.setText("2公里");
					distance = 2000;
					MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14); // 数字越小，地图拉的越远
					mBaiduMap.setMapStatus(msu);
				}
				if ("5公里".equals(disList.get(position).get("dis"))) {
					tvDis.setText("5公里");
					distance = 5000;
					MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13); // 数字越小，地图拉的越远
					mBaiduMap.setMapStatus(msu);
				}
				if ("10公里".equals(disList.get(position).get("dis"))) {
					tvDis.setText("10公里");
					distance = 10000;
					MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(12); // 数字越小，地图拉的越远
					mBaiduMap.setMapStatus(msu);
				}
				if ("全部".equals(disList.get(position).get("dis"))) {
					tvDis.setText("全部");
					distance = 100000;
					MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(11); // 数字越小，地图拉的越远
					mBaiduMap.setMapStatus(msu);
				}

				// Stored so later long presses and first-fix searches use the newly chosen radius.
				dis = distance;
				clearOverlay(null); // 先清除以前显示的图标

				// 更改完距离后,进入请求单车数据
				if (distance == 100000) {
					http.searchNearbyBicycle(new SearchNearbyBicycle());
				} else {

					// Radius searches need a recorded first fix. Before one exists, only a toast
					// appears, but the overlays have already been cleared.
					if (mylocation != null) {
						http.searchNearbyBicycle(mylocation.longitude,
								mylocation.latitude, distance,
								new SearchNearbyBicycle());
					} else {
						Toast.makeText(BicycleMainActivity.this,
								"定位失败,请检查网络", Toast.LENGTH_LONG).show();
					}
				}

				// 单击后的图片更改
				if (rl2Dis.getVisibility() == View.VISIBLE
						|| rl2Zone.getVisibility() == View.VISIBLE) {
					rl2Dis.setVisibility(View.INVISIBLE);
					tvDis.setTextColor(Color.BLACK);
					ivDis.setBackgroundResource(R.drawable.selelct_pull);

					rl2Zone.setVisibility(View.INVISIBLE);
					tvZone.setTextColor(Color.BLACK);
					ivZone.setBackgroundResource(R.drawable.selelct_pull);
				} else {
					rl2Dis.setVisibility(View.VISIBLE);
					tvDis.setTextColor(Color.BLUE);
					ivDis.setBackgroundResource(R.drawable.selelct_pull_down);
				}
			}
		});

		lvDis.setAdapter(selecterDisAdapter);

		// 图层上定位功能
		ibLocate = (ImageButton) findViewById(R.id.ibLocate);
		ibLocate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Re-arms the first-fix path. The next location fix records the position, shows
				// the progress dialog, searches within dis and recenters the map.
				isFirstLoc = true;
				isFollow = false;
				clearOverlay(null); // 先清除以前显示的图标
			}
		});

		// 图层上返回功能
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing the activity runs onDestroy, which stops location updates and the follow
				// timer.
				finish();
			}
		});

		// 图层上车站列表显示功能
		ibList = (ImageButton) findViewById(R.id.ibList);
		ibList.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Either closes the function menu or, when the station selector is showing, opens
				// the menu in front of the other views.
				if (llfunction.getVisibility() == View.VISIBLE) {
					llfunction.setVisibility(View.GONE);
				} else {
					if (rlSelect.getVisibility() == View.VISIBLE) {
						llfunction.setVisibility(View.VISIBLE);
						llfunction.bringToFront();
					}
				}
				// Runs only if the menu is closed at this point, which includes the case where the
				// step above has just closed it. The open dropdowns are collapsed and their labels
				// reset.
				if (rlSelect.getVisibility() == View.VISIBLE
						&& llfunction.getVisibility() != View.VISIBLE) {
					rlSelect.setVisibility(View.VISIBLE);
					rl2Dis.setVisibility(View.INVISIBLE);
					rl2Zone.setVisibility(View.INVISIBLE);
					tvDis.setTextColor(Color.BLACK);
					ivDis.setBackgroundResource(R.drawable.selelct_pull);
					tvZone.setTextColor(Color.BLACK);
					ivZone.setBackgroundResource(R.drawable.selelct_pull);
					llfunction.setVisibility(View.GONE);
				}
			}
		});

		// 在地图上选中自行车站后的信息面板
		llBicycleInfo = (LinearLayout) findViewById(R.id.llBicycleInfo);
		// Brought to the front so the panel draws above the map and the selector.
		llBicycleInfo.bringToFront();

		// 自定义的跟踪功能
		ckbFollow = (CheckBox) findViewById(R.id.ckbFollow);
		ckbFollow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each check creates a new Timer whose task runs at once and then every 1000 ms,
				// setting isFirstLoc and isFollow to true. Each following fix therefore recenters
				// the map without starting another search.
				if (ckbFollow.isChecked()) {
					timer = new Timer();
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							isFirstLoc = true;
							isFollow = true;
						}
					}, 0, 1000);
				} else {
					// Cancelling stops the recentering. The map stays where the last fix put it.
					timer.cancel();
					isFollow = false;
				}
			}
		});

	}

	// 显示气泡数据
	public void showPopView() {

		// Station markers open a bubble with name, free spaces and available bikes, and fill the
		// info panel. A tap on the long-press pin clears all overlays instead.
		mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				Point p = null; // 图标在屏幕上的位置
				LatLng ll, llInfo;
				// The long-press pin carries no extra-info bundle, so it must be handled here
				// before the bundle is read below.
				if (longpress.equals(marker.getIcon())) {
					clearOverlay(null); // 先清除以前的数据
				} else {
					View popView = LayoutInflater.from(getApplicationContext())
							.inflate(R.layout.view_pop_bicycle, null);
					RelativeLayout layout1 = new RelativeLayout(
							getApplicationContext());
					android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
							120, 60);
					layout1.setLayoutParams(lp);
					layout1.addView(popView);

					// These keys are the ones written by loadStations and by the sorted-list click
					// handler. A marker without a bundle would fail here.
					String poiname = (String) marker.getExtraInfo().get(
							"poiname");
					String capacity = (String) marker.getExtraInfo().get(
							"capacity");
					String availBike = (String) marker.getExtraInfo().get(
							"availBike");

					TextView tvName = (TextView) popView
							.findViewById(R.id.tvName);
					tvName.setText(poiname);
					TextView tvCapacity = (TextView) popView
							.findViewById(R.id.tvCapacity);
					tvCapacity.setText(capacity + "空车位");
					TextView tvAvailBike = (TextView) popView
							.findViewById(R.id.tvAvailBike);
					tvAvailBike.setText("可借" + availBike + "辆");

					// The loop does not stop at the first match, so if several stations share a
					// name, the last one in mSortList fills the panel.
					if (mSortList != null) {
						for (BicyclePoi item : mSortList) {
							if (poiname.equals(item.getPoiname())) {
								// USE Lon & Lat to caculate
								double longitude = Double.parseDouble(item.getLon());
								double latitude = Double.parseDouble(item.getLat());

								// information panel
								tvPanelName.setText(poiname);
								tvPanelCapacity.setText("剩余" + item.getCapacity()
										+ "车位");
								tvPanelAvailBike.setText("可借" + item.getAvailBike()
										+ "辆");

								// view tag
								LatLng end = new LatLng(latitude, longitude);
								// The station's LatLng is stored as the name view's tag, and
								// PanelClick reads it back as the destination. The distance label
								// is filled only after a first fix. LonLat.getDistance is scaled
								// by 1000 and truncated, so for example 0.3527 becomes "距您352米".
								tvPanelName.setTag(end);

								// distance
								if (BicycleGlobalData.myLocation != null)
								txtDistance
										.setText(String
												.format("距您%s米",
														Integer.valueOf(
																(int) (LonLat
																		.getDistance(
																				BicycleGlobalData.myLocation.longitude,
																				BicycleGlobalData.myLocation.latitude,
																				longitude,
																				latitude) * 1000))));
							}
						}
					}

					// The bubble is anchored at the marker converted to screen pixels, moved 40 px
					// up and 5 px right, then converted back to map coordinates so it sits above
					// the marker icon.
					ll = marker.getPosition();

					p = mBaiduMap.getProjection().toScreenLocation(ll);
					p.y -= 40;
					p.x += 5;
					llInfo = mBaiduMap.getProjection().fromScreenLocation(p);

					InfoWindow.OnInfoWindowClickListener listener = new OnInfoWindowClickListener() {
						@SuppressLint("ShowToast")
						public void onInfoWindowClick() {
							// Tapping the bubble toggles the info panel and always closes the
							// bubble.
							if (llBicycleInfo.getVisibility() == View.INVISIBLE) {
								llBicycleInfo.setVisibility(View.VISIBLE);
							} else {
								llBicycleInfo.setVisibility(View.INVISIBLE);
							}
							mBaiduMap.hideInfoWindow();
						}
					};

					BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
							.fromView(popView);
					mInfoWindow = new InfoWindow(bitmapDescriptor, llInfo, 0,
							listener);
					mBaiduMap.showInfoWindow(mInfoWindow);
				}
				// Returning true marks the click as handled for both kinds of marker.
				return true;
			}
		});

		mBaiduMap.setOnMapClickListener(new OnMapClickListener() {

			@Override
			public boolean onMapPoiClick(MapPoi mapPoi) {
				// Returning false leaves taps on Baidu's own POIs unhandled here.
				return false;
			}

			@Override
			public void onMapClick(LatLng latLng) {

				// A tap on empty map hides the panel and any open bubble.
				if (llBicycleInfo.getVisibility() == View.VISIBLE) {
					llBicycleInfo.setVisibility(View.INVISIBLE);
				}

				mBaiduMap.hideInfoWindow();
			}
		});
	}

	@SuppressLint("DefaultLocale")
	protected void loadStations(List<Map<String, String>> list) {
		// Adds one marker per station. Each marker's icon is an inflated layout showing the
		// available-bike count, rendered to a bitmap. Earlier markers stay unless the caller has
		// cleared the map first.
		if (mBaiduMap != null && mMapView != null) {
			for (Map<String, String> map : list) { // 遍历集合
				overlayView = LayoutInflater.from(BicycleMainActivity.this)
						.inflate(R.layout.item_overlay_num, null);

				overlayView
						.setLayoutParams((new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT)));

				tvNum = (TextView) overlayView.findViewById(R.id.tvNum);
				String poiname = map.get("poiname");
				String lon = map.get("lon");
				String lat = map.get("lat");
				// Double.parseDouble throws on a null or non-numeric coordinate, which ends the
				// loop partway through.
				double longitude = Double.parseDouble(lon); // 将String 转换为double
				double latitude = Double.parseDouble(lat);
				String capacity = map.get("capacity");
				String availBike = map.get("availBike");

				LatLng point = new LatLng(latitude, longitude);

				tvNum.setText(availBike);

				// fromView renders the current overlayView; a fresh view is inflated for each
				// station so each marker gets its own count.
				overlayBicycle = BitmapDescriptorFactory.fromView(overlayView);

				OverlayOptions ooA = new MarkerOptions().position(point)// 创建图标
						.icon(overlayBicycle).zIndex(5);

				mMarkerBicycle = (Marker) (mBaiduMap.addOverlay(ooA));

				// This bundle is what the marker-click handler reads back under the same key
				// names.
				Bundle bundle = new Bundle();
				bundle.putString("poiname", poiname);
				bundle.putString("capacity", capacity);
				bundle.putString("availBike", availBike);
				bundle.putString("lon", lon);
				bundle.putString("lat", lat);
				mMarkerBicycle.setExtraInfo(bundle);
			}
		}
	}

	@SuppressLint("DefaultLocale")
	protected void loadAllStations(List<Map<String, String>> list) {
		if (mBaiduMap != null && mMapView != null) {
			for (Map<String, String> map : list) { // 遍历集合
				String poiname = map.get("poiname");
				String lon = map.get("lon");
				String lat = map.get("lat");
				String capacity = map.get("capacity");
				String availBike = map.get("availBike");

				BicyclePoi sortModel = new BicyclePoi();

				sortModel.setAvailBike(availBike);
				sortModel.setCapacity(capacity);
				sortModel.setLat(lat);
				sortModel.setLon(lon);
				sortModel.setPoiname(poiname);

				// The sort letter is the upper-cased first character of getSelling's result. For
				// example, "gulou" gives "G", while "1hao" fails the [A-Z] test and gives "#".
				String sortString = characterParser.getSelling(poiname)
						.substring(0, 1).toUpperCase();
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}

				// Only builds list entries; no markers are drawn here.
				mSortList.add(sortModel);
			}
		}
	}

	private class SearchAllBicycle implements
			DataListener<List<Map<String, String>>> {

		@Override
		public void onSuccess(List<Map<String, String>> list) {
			// mSortList must be filled before the sort and before the adapter is built on it.
			loadAllStations(list);

			Log.i("tag", mSortList.toString());

			// 根据a-z进行排序源数据
			Collections.sort(mSortList, pinyinComparator);
			// A new adapter is made on the sorted list; the side bar uses it for letter lookups
			// from then on.
			adapter = new BicycleSortAdapter(BicycleMainActivity.this, mSortList);
			sortListView.setAdapter(adapter);

		}

		@SuppressLint("ShowToast")
		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {
			// Error code -1 shows a network toast and 5 shows a no-result toast. Any other code
			// shows nothing.
			if (errorNo == -1) {
				Toast.makeText(getApplicationContext(),
						R.string.your_network_error, Toast.LENGTH_LONG).show();
			} else if (errorNo == 5) {
				Toast.makeText(getApplicationContext(),
						R.string.no_search_result, Toast.LENGTH_LONG).show();
			}
		}

	}

	private class SearchNearbyBicycle implements
			DataListener<List<Map<String, String>>> {

		@Override
		public void onSuccess(final List<Map<String, String>> list) {

			// Markers are added on the UI thread whichever thread delivers the reply.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loadStations(list);
				}
			});

			// Dismissing on both success and failure keeps the first-fix dialog from staying on
			// screen.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}

		@SuppressLint("ShowToast")
		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {
			if (errorNo == -1) {
				Toast.makeText(getApplicationContext(),
						R.string.your_network_error, Toast.LENGTH_LONG).show();
			} else if (errorNo == 5) {
				Toast.makeText(getApplicationContext(),
						R.string.no_search_result, Toast.LENGTH_LONG).show();
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * 清除所有Overlay
	 * 
	 * @param view
	 */
	public void clearOverlay(View view) {
		// Removes every overlay: station markers and the long-press pin. The view argument is not
		// used.
		mBaiduMap.clear();
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			// A fix whose latitude or longitude equals 4.9E-324 (Double.MIN_VALUE) is skipped
			// entirely, so neither the dot nor the first-fix logic sees it.
			if (location.getLatitude() != 4.9E-324
					&& location.getLongitude() != 4.9E-324) {

				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						// 此处设置开发者获取到的方向信息，顺时针0-360
						.direction(100).latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();

				// Every accepted fix moves the location dot, whatever the flags say.
				mBaiduMap.setMyLocationData(locData);

				// Clearing the flag first means only one fix per arming does the work below.
				// Arming comes from the initial value, the locate button or the follow timer.
				if (isFirstLoc) {
					isFirstLoc = false;

					mylocation = new LatLng(location.getLatitude(),
							location.getLongitude());

					Log.i("我的位置", location.getLatitude() + " "
							+ location.getLongitude() + " ");

					// The position is published to the global holders that PanelClick and other
					// controllers read.
					if (mylocation != null) {
						BicycleGlobalData.myLocation = mylocation;
						MyLocationController.MY_LOCATION = mylocation;
					}

					if (progressDialog != null) {
						// A search runs only when not following. Follow-timer fixes skip it, while
						// the first fix and locate-button fixes search within dis.
						if (!isFollow) {
							progressDialog.show();
							http.searchNearbyBicycle(mylocation.longitude,
									mylocation.latitude, dis,
									new SearchNearbyBicycle());
						}
						// Set to true after any armed fix, so later re-arms skip the search until
						// the locate button clears the flag again.
						isFollow = true;
						MapStatusUpdate u = MapStatusUpdateFactory
								.newLatLng(mylocation);
						mBaiduMap.animateMapStatus(u);
					}

				}
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Location updates are stopped before the map is destroyed, and mMapView is nulled so any
		// callback already queued returns early.
		mLocationClient.stop();
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		http.cancelAll();
		// The timer field always holds a Timer, either the initial one or the latest from the
		// follow checkbox, so cancel() has an object to act on.
		timer.cancel();
		super.onDestroy();
	}

	private View.OnClickListener PanelClick = new View.OnClickListener() {
		@SuppressLint("ShowToast")
		@Override
		public void onClick(View v) {
			// Navigation needs the station LatLng tagged by a marker click and the first-fix
			// position.
			if (v.getId() == R.id.btnPanelNavi) {
				LatLng end = (LatLng) tvPanelName.getTag();
				if (end == null
						|| BicycleGlobalData.myLocation == null) {
					// Navigation needs both a selected station and a recorded first fix.
					Toast.makeText(BicycleMainActivity.this, "定位失败", Toast.LENGTH_LONG).show();
				} else {
					NavigatorController navig = new NavigatorController(
							BicycleMainActivity.this);
					// The panel's station name is passed as the destination label.
					navig.launchNavigator(BicycleGlobalData.myLocation, end, "我的位置",
							tvPanelName.getText().toString());
				}
			}
			if (v.getId() == R.id.btnPanelStreet) {
				LatLng end = (LatLng) tvPanelName.getTag();
				if (end == null) {
					Toast.makeText(BicycleMainActivity.this, "定位失败", Toast.LENGTH_LONG).show();
					return;
				}
				// Street view needs only the tagged station coordinates, not the user's position.
				double longitude = end.longitude;
				double latitude = end.latitude;
				BaiduStreetViewHelper.show(BicycleMainActivity.this, longitude,
						latitude);
			}
		}
	};

	/**
	 * Starts the all-stations request off the UI thread and then opens the zone selector.
	 */
	public class LoadAllData extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Results arrive later through SearchAllBicycle.onSuccess, separately from this task's
			// completion.
			http.searchNearbyBicycle(new SearchAllBicycle());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Set when doInBackground returns. This does not depend on whether SearchAllBicycle
			// has already received the station list.
			isCompleteLoadAllData = true;
		}
	}
}
