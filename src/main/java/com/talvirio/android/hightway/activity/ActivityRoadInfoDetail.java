/*
 * Shows one highway as a vertical strip of node rows and decorates those rows with live data.
 * initData reads the road's nodes, service areas and connecting roads from local DAOs. initView
 * inflates one row per node into picLayout and files each row in views under its integer node
 * code, and every later decoration finds its row through that map. Events, road status, roadside
 * info, camera snapshots and ads come from SOAP calls in AsyncTasks, whose onPostExecute posts a
 * Message that MyHandler applies on the main thread. Popups share the popupWindow and
 * popupWindow_view fields, so opening one replaces the reference to the last.
 */
package com.talvirio.android.hightway.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.google.gson.reflect.TypeToken;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.common.session.Session;
import com.talvirio.android.hightway.R;
import com.talvirio.android.hightway.adapter.AdapterChengjiRoad;
import com.talvirio.android.hightway.adapter.AdapterRoadEvent;
import com.talvirio.android.hightway.adapter.AdapterYanbian;
import com.talvirio.android.hightway.adapter.MyPagerAdapterForAD;
import com.talvirio.android.hightway.config.ConfigApp;
import com.talvirio.android.hightway.config.UserActionGa;
import com.talvirio.android.hightway.database.ConnectHightwayDao;
import com.talvirio.android.hightway.database.HightwayDAO2;
import com.talvirio.android.hightway.database.NewServiceDao;
import com.talvirio.android.hightway.database.RoadNodeDao;
import com.talvirio.android.hightway.location.MyLocation;
import com.talvirio.android.hightway.model.ModelCamereImage;
import com.talvirio.android.hightway.model.ModelCarLocation;
import com.talvirio.android.hightway.model.ModelConnectHightway;
import com.talvirio.android.hightway.model.ModelEventForLocation;
import com.talvirio.android.hightway.model.ModelLocationInfo;
import com.talvirio.android.hightway.model.ModelReturnInfo;
import com.talvirio.android.hightway.model.ModelRoadStatus;
import com.talvirio.android.hightway.model.ModelYanBianInfo;
import com.talvirio.android.hightway.model.OpAdInfo;
import com.talvirio.android.hightway.model.PubAuth;
import com.talvirio.android.hightway.model.PubAuthOfGaoSu;
import com.talvirio.android.hightway.model.modelEventInfo;
import com.talvirio.android.hightway.model.modelHightWayCamera;
import com.talvirio.android.hightway.model.modelHightwayforJson;
import com.talvirio.android.hightway.model.modelNodeForJson;
import com.talvirio.android.hightway.model.modelServiceArea;
import com.talvirio.android.hightway.util.GsonUtil;
import com.talvirio.android.hightway.util.ImageDownloader;
import com.talvirio.android.hightway.util.ScreenUtil;
import com.talvirio.android.hightway.util.UtilNetwork;
import com.talvirio.android.hightway.util.UtilSoapObjectToModel;
import com.talvirio.android.hightway.util.UtilWebservice;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * 高速路况详情
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ActivityRoadInfoDetail extends Activity implements
		View.OnClickListener {
	/**
	 * Vertical container that receives one inflated row per node; initData(2, ...) empties it
	 * before drawing another road.
	 */
	private LinearLayout contentView;
	/**
	 * Nodes of the current road in display order, as returned by RoadNodeDao for the road id;
	 * initView inflates rows from it and createServiceArea() matches service areas against it.
	 */
	private List<modelNodeForJson> modelNodeForJsons = null;
	/**
	 * Spacing in dp until initData replaces it with its pixel value from ScreenUtil.dip2px; the
	 * tollgate and sign sizes below are converted the same way.
	 */
	private int stationDistance = 50;
	public final static String TAG = "MARC_TTSANDASR";
	private int tollgateHeight = 40;
	private int tollgateWidth = 50;
	private int signHeight = 30;
	private int signWidth = 30;

	/**
	 * Code of the road being shown. It is read from the "RoadCode" intent extra, with 0 when the
	 * extra is absent, and replaced by initData when asked to switch to a different code. Every
	 * road-specific service call sends it.
	 */
	private int RoadCode;
	private String RoadName;
	private LinearLayout ll_top;
	private int lastCreateViewId = 0;

	private ImageView imgReturn;
	private ImageView help;
	private ImageView topImg;
	private TextView tv_test;

	private PopupWindow popupWindow;
	private View popupWindow_view = null;
	private Context mContext;
	private Spinner sp_start_city;
	private Spinner sp_end_city;
	private Spinner sp_direction;
	private ArrayAdapter<String> startCityAdapter = null;
	private ArrayAdapter<String> directionAdapter = null;
	private Button btn_search;
	private ListView hightway_listview;
	/**
	 * Area id sent with a user report; nothing in this class assigns it after its "0" initial
	 * value.
	 */
	private String areaId = "0";
	private String eventType = "0";
	private String eventMsg = null;
	/**
	 * Row view per node, keyed by the node code parsed as an int, so "007" and "7" share key 7.
	 * Signs, arrows, service areas, cameras and roadside panels are all placed by looking up this
	 * map, and a code with no row is skipped.
	 */
	private HashMap<Integer, View> views;
	/**
	 * Node sequence number to node code, filled by initData for each loaded node.
	 */
	private Map<Integer, String> map = new HashMap<Integer, String>();
	/**
	 * Node ids of the status segment last examined by createServiceArea(List), each with its first
	 * two characters removed. They are fields, so an id of two characters or fewer leaves the
	 * previous values in place.
	 */
	public String tempStartNodeId;
	public String tempEndNodeId;
	/**
	 * 0 while the locate icon is idle, and 1 after it was pressed and the locate prompt opened;
	 * onClick and the prompt's cancel button move it back and forth.
	 */
	private int locationTag = 0;
	private int locationTime = 0;
	/**
	 * Report type picked in the report popup: 0 traffic, 1 traffic control, 2 construction, 3
	 * weather, 4 other, and 100 for nothing picked, which the save button rejects.
	 */
	private int eventTag = 100;
	private List<ModelConnectHightway> listConnectHightway;
	private NewServiceDao mNewServiceDao;
	private ConnectHightwayDao mConnectHightwayDao;
	public List<modelServiceArea> mServiceAreas;

	private HightwayDAO2 hightwayDAO2;
	private RoadNodeDao mRoadNodeDao;
	private static final int PEROID = 3500;
	private static final int ID_TIMER = 0x81;
	private TextView tv_travel_service;
	private TextView tv_use_manager_car;
	private TextView tv_user_center;
	private ImageView iv_travel_service;
	private ImageView iv_use_manager_car;
	private ImageView iv_user_center;
	public static LinearLayout lay_travel_service;
	public static LinearLayout lay_use_manager_car;
	public static LinearLayout lay_user_center;
	private String startEnd;
	private String roadDirection;
	/**
	 * Message codes for MyHandler. A code without a branch in handleMessage, such as
	 * LOAD_EVENT_FAIL, LOAD_YANBIANINFO_FIAL, GET_CAMERA_DETAIL_FAIL_LIST, AD_LOAD_FAIL or
	 * LOAD_LOCATION_BY_TIME, has no effect when it arrives.
	 */
	public final static int LOAD_EVENT_SUCCSE = 1;
	public final static int LOAD_EVENT_FAIL = 2;
	public final static int LOAD_ROADSTATUC_SUCCSE = 3;
	public final static int MSG_SHOW_RESULT = 4;
	public final static int LOAD_CHENGJI_SUCCSE = 5;
	public final static int ADD_ROAD_CONTENT_SUCESS = 6;
	public final static int ADD_ROAD_CONTENT_FAIL = 7;
	public final static int LOAD_LOCATION_BY_TIME = 8;
	public final static int GET_LOCATION_SUCESS = 9;
	public final static int LOAD_LOCATION_OF_CAR_SUCESS = 10;
	public final static int LOAD_LOCATION_OF_CAR_FAIL = 11;
	public final static int LOAD_YANBIANINFO_SUCESS = 12;
	public final static int LOAD_YANBIANINFO_FIAL = 13;
	public final static int GET_CAMERA_LIST_SUCESS = 14;
	public final static int GET_CAMERA_DETAIL_FAIL = 15;
	public final static int GET_CAMERA_DETAIL_SUCESS = 16;
	public final static int AD_LOAD_SUCCESS = 17;
	public final static int AD_LOAD_FAIL = 18;
	public final static int GET_CAMERA_DETAIL_FAIL_LIST = 19;
	private StringBuffer eventContent;
	private StringBuffer eventContentLocation;
	/**
	 * Events last loaded for this road; SignOnClickListener filters this list to build the popup
	 * for a tapped sign.
	 */
	private List<modelEventInfo> events;
	public List<ModelRoadStatus> mStausList;
	/**
	 * Roadside entries from the last successful load. The field is static, so all instances of the
	 * activity share it, and it survives a road switch until the next load replaces it.
	 */
	private static List<ModelYanBianInfo> yanBianInfos;
	/**
	 * Car position returned by the locate service, or null. loadCarLocation clears it before each
	 * request, and while it is set, refreshRoadBlock treats the matching row and direction
	 * separately.
	 */
	private ModelCarLocation mLocation;
	private ImageView iv_baoliao;
	private ImageView iv_traffic;
	private ImageView iv_traffic_gz;
	private ImageView iv_weather;
	private ImageView iv_shigong;
	private ImageView iv_chengji;
	private ImageView iv_other;
	private ImageView iv_play;
	/**
	 * Progress dialog for locating; it is created on first use and reused, and both the locate
	 * success and failure branches of MyHandler dismiss it.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Progress dialog for loading snapshot images; it is created on the first camera tap and
	 * reused, and it is dismissed when the detail load succeeds or fails.
	 */
	private ProgressDialog dialog;
	List<modelHightwayforJson> modelHightwayforJsonsList;
	private AdapterChengjiRoad mAdapterChengjiRoad;
	private modelHightwayforJson hightwayforJson;
	/**
	 * Node code string to node model, rebuilt by each initData call; MyHandler stores each
	 * direction's road status on the node found here.
	 */
	private Map<String, modelNodeForJson> mapCodeAndObject;
	private TopBarLayout tblTopbar;
	private ImageView iv_play_traffic;
	private List<modelHightWayCamera> hightWayCameras;
	private static boolean flagOnClick = false;
	/**
	 * Node codes as ints in row order. The field is static and cleared by initView, and MyHandler
	 * uses its positions to pick which rows to relabel with a stake.
	 */
	private static List<Integer> nodeCodeList = new ArrayList<Integer>();
	/**
	 * Handler that all async results are posted to; it must exist before initData starts any task.
	 */
	private MyHandler mHandler;
	private ImageDownloader mDownloader;
	private String[] startPlcace;
	/**
	 * Images of the snapshot last fetched; each successful detail load replaces the list.
	 */
	private List<ModelCamereImage> camereImages = new ArrayList<ModelCamereImage>();
	/**
	 * Image view of whichever popup last set it, either the service-area picture or the snapshot
	 * viewer. loadImage's callback writes into the view held here at the moment the download
	 * finishes.
	 */
	private ImageView imgPic;
	/**
	 * Selection flags for the five report icons: each is 1 while its icon is selected, and
	 * selecting one icon sets the others to 0.
	 */
	private int otherTag;
	private int shigongTag;
	private int trafficTag;
	private int weatherTag;
	private int trafficTaggz;// 交通管制
	/**
	 * Zero-based position of the snapshot on screen. It is paired with currentImageIdx, the
	 * one-based number shown in the counter, and closing the viewer resets both.
	 */
	private int imageIndex = 0;
	/**
	 * Camera panel last tapped, recorded before its images are requested.
	 */
	private View button;
	private List<OpAdInfo> opAdInfos = new ArrayList<OpAdInfo>();
	private ArrayList<View> viewsList = new ArrayList<View>();
	private MyPagerAdapterForAD myPagerAdapterForAD;
	private ImageView viewPager;
	private int currentPage = 0;
	Drawable drawable_2 = null;
	/**
	 * Play icon state in the broadcast popup; each tap flips it and swaps the icon.
	 */
	boolean click = false;
	private int currentImageIdx = 1;
	private Timer timerBanner;
	private TimerTask timerTaskBanner;
	private Handler handlerBanner;
	private OpAdInfo opAdInfo;
	/**
	 * Ad whose data the ad image opens; after createADImageView's loop it holds the last ad of the
	 * list.
	 */
	OpAdInfo ad = null;

	/**
	 * Sets up a portrait window with no title, loads the layout, prepares the bottom tab bar and
	 * the handler, then loads the road named in the intent. The handler is created before initData
	 * because the tasks that initData starts post their results through it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.road_info_pic_lib);
		hightwayDAO2 = HightwayDAO2
				.getInstance(getApplicationContext());

		outResourceChangeColor(R.id.lay_use_manager_car);
		mHandler = new MyHandler(this);

		// A missing "RoadCode" extra gives 0, which initData then queries like any other road id.
		RoadCode = getIntent().getIntExtra("RoadCode", 0);
		initData(1, String.valueOf(RoadCode));
		// Sends the MobileAgent event for opening this screen and logs the id it was built from.
		MobileAgent.onEventRT(mContext, "", "UserAction@@"
				+ ConfigApp.PROJECTCODE + ConfigApp.USERACTIONID + "0123");
		Log.i("MobileAgent", ConfigApp.PROJECTCODE + ConfigApp.USERACTIONID
				+ "01" + 23);

	}

	/**
	 * Binds the three bottom tabs, marks the travel-service tab as current by its icon and text
	 * colour, and wires the other two tabs to open activities in another application package. Each
	 * call paints the same state, with the travel-service tab highlighted.
	 */
	public void outResourceChangeColor(int id) {
		lay_travel_service = (LinearLayout) findViewById(R.id.lay_travel_service);
		lay_use_manager_car = (LinearLayout) findViewById(R.id.lay_use_manager_car);
		lay_user_center = (LinearLayout) findViewById(R.id.lay_user_center);

		iv_travel_service = (ImageView) findViewById(R.id.iv_travel_service);
		iv_use_manager_car = (ImageView) findViewById(R.id.iv_use_manager_car);
		iv_user_center = (ImageView) findViewById(R.id.iv_user_center);

		tv_travel_service = (TextView) findViewById(R.id.tv_travel_service);
		tv_use_manager_car = (TextView) findViewById(R.id.tv_use_manager_car);
		tv_user_center = (TextView) findViewById(R.id.tv_user_center);

		iv_travel_service
				.setBackgroundResource(R.drawable.travel_service_press);
		tv_travel_service.setTextColor(Color.parseColor("#FFC13D"));
		iv_use_manager_car
				.setBackgroundResource(R.drawable.use_manager_car_default);
		tv_use_manager_car.setTextColor(Color.WHITE);
		iv_user_center.setBackgroundResource(R.drawable.user_center_default);
		tv_user_center.setTextColor(Color.WHITE);

		// The current tab is disabled, so tapping it does nothing.
		lay_travel_service.setEnabled(false);

		// Opens the other package's home screen in a new task and clears any activities above it
		// there. If that component is not installed, startActivity throws and the exception is
		// only printed.
		lay_use_manager_car.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				outResourceChangeColor(R.id.lay_use_manager_car);

				ComponentName componentName = new ComponentName(
						"com.talvirio.android.yuexingzhe2",
						"com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");

				try {
					Intent intent = new Intent();
					intent.setComponent(componentName);
					// NEW_TASK lets an explicit component of another package start from here, and
					// CLEAR_TOP reuses an existing instance of it.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		lay_user_center.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				outResourceChangeColor(R.id.lay_user_center);

				ComponentName componentName;
				// A logged-in user goes to the member centre activity and anyone else to the login
				// activity, both in the same other package.
				if (Session.isLogined()) {

					componentName = new ComponentName(
							"com.talvirio.android.yuexingzhe2",
							"com.talvirio.android.yuexingzhe2.activity.ActivityVipCenter");

				} else {

					componentName = new ComponentName(
							"com.talvirio.android.yuexingzhe2",
							"com.talvirio.android.yuexingzhe2.activity.ActivityUnLogin");
				}
				try {
					Intent intent = new Intent();
					intent.setComponent(componentName);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Loads a road into the strip. time 1 is the first load from onCreate. time 2 switches road:
	 * it empties views and the container, hides the ad image and re-reads the road record when the
	 * code differs, then runs the same pipeline. roadCode must be a numeric string, since
	 * Integer.parseInt parses it.
	 */
	final void initData(int time, String roadCode) {

		RoadName = getIntent().getStringExtra("RoadName");
		startEnd = getIntent().getStringExtra("startEnd");

		// The time 2 branch uses views and contentView, so it can run only after a first load has
		// called initView.
		if (time == 2) {
			views.clear();
			contentView.removeAllViews();
			viewPager = (ImageView) findViewById(R.id.imageViewpager);
			viewPager.setVisibility(View.GONE);
			// Only a different code reloads hightwayforJson; the same code keeps the record
			// already held. When the record is non-null, its name and endpoints replace the intent
			// extras.
			if (RoadCode != Integer.parseInt(roadCode)) {
				RoadCode = Integer.parseInt(roadCode);
				hightwayforJson = hightwayDAO2
						.getRoadInfoByCode(roadCode);
			}
			if (hightwayforJson != null) {
				RoadName = hightwayforJson.getRoadName();
				startEnd = hightwayforJson.getStartEnd();
			}
		}

		// 查询节点数据
		mRoadNodeDao = RoadNodeDao.getInstance(mContext);
		// Nodes, service areas and connecting roads are read synchronously from local storage
		// here, before any row is drawn.
		modelNodeForJsons = mRoadNodeDao.getListByRoadId(Integer
				.parseInt(roadCode));
		mapCodeAndObject = new HashMap<String, modelNodeForJson>();

		// Builds the two lookups from the node list: sequence to code in map, and code to model in
		// mapCodeAndObject, which MyHandler later updates with segment status.
		if (modelNodeForJsons != null) {
			for (modelNodeForJson model : modelNodeForJsons) {
				map.put(model.getSeq(), model.getNodeCode());
				mapCodeAndObject.put(model.getNodeCode(), model);
			}
		}
		Log.i("ActivityRoadInfoDetail", "modelNodeForJsons"
				+ modelNodeForJsons.toString());

		// 查询服务区数据
		mNewServiceDao = NewServiceDao.getInstance(mContext);
		mServiceAreas = mNewServiceDao.getListByRegionId(Integer
				.parseInt(roadCode));
		Log.i("ActivityRoadInfoDetail", "mServiceAreas"
				+ mServiceAreas.toString());
		// 查询与高速相连的道路
		mConnectHightwayDao = ConnectHightwayDao.getInstance(mContext);
		listConnectHightway = mConnectHightwayDao
				.getListByRegionId(roadCode);
		Log.i("ActivityRoadInfoDetail", "listConnectHightway"
				+ listConnectHightway.toString());

		// 收费站的大小
		tollgateHeight = ScreenUtil.dip2px(this, tollgateHeight);

		tollgateWidth = ScreenUtil.dip2px(this, tollgateWidth);

		// 站的大小
		stationDistance = ScreenUtil.dip2px(this, stationDistance);

		// 标识的大小
		signWidth = ScreenUtil.dip2px(this, signWidth);
		signHeight = ScreenUtil.dip2px(this, signHeight);

		// City names for the two intercity spinners.
		startPlcace = mContext.getResources().getStringArray(R.array.array_city);
		// Rows must exist before createConnetHightway, which runs synchronously at the end. The
		// network loads finish later and reach their rows through MyHandler. loadAD runs only when
		// the road code is 26.
		initView();
		getCameraList();

		// 获取路段事件
		loadEventSoap();
		// 获取路段状态
		loadRoadStatus();
		// 获取延边信息
		findGatewayYanBianInfo();
		// 创建与高速相连的道路
		createConnetHightway();
		if (RoadCode == 26) {
			loadAD();
		}
	}

	/**
	 * Binds the title bar, icons and buttons, then inflates one row per node into contentView and
	 * records each row in views and nodeCodeList. The last row hides its segment status and
	 * distance, since no segment follows the final node.
	 */
	private void initView() {
		// 画面标题
		ll_top = (LinearLayout) findViewById(R.id.ll_top);
		help = (ImageView) findViewById(R.id.iv_help);
		help.setVisibility(View.GONE);
		help.setOnClickListener(this);
		topImg = (ImageView) findViewById(R.id.topImg);
		tv_test = (TextView) findViewById(R.id.tv_test1);
		topImg.setOnClickListener(this);
		imgReturn = (ImageView) findViewById(R.id.imgReturn);
		imgReturn.setOnClickListener(this);
		contentView = (LinearLayout) findViewById(R.id.picLayout);
		views = new HashMap<Integer, View>();
		TextView tvTitle = ((TextView) findViewById(R.id.tvTitle));
		tvTitle.setText(RoadName);

		tblTopbar = (TopBarLayout) findViewById(R.id.road_info_pic_lib_tbl_header);
		tblTopbar.setTitle(RoadName);
		// Opens a road-condition activity in another package by explicit component; a failure to
		// start is caught and printed.
		findViewById(R.id.road_info_pic_lib_tv_toSqlk).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ComponentName component = new ComponentName(
								"com.talvirio.android.yuexingzhe2",
								"com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang3");
						Intent intent = new Intent();
						intent.setComponent(component);// 设置要转向的模块
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						try {
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

		// Row bookkeeping restarts with each load, so a road switch does not keep codes from the
		// previous road.
		lastCreateViewId = 0;
		nodeCodeList.clear();
		LayoutInflater inflater = LayoutInflater.from(this);
		int count = modelNodeForJsons.size();
		for (int i = 0; i < modelNodeForJsons.size(); i++) {
			modelNodeForJson mNodeForJson = modelNodeForJsons.get(i);
			View temp = inflater.inflate(R.layout.item_roadlist_info_lib, null);
			contentView.addView(temp);
			TextView mTextView = (TextView) temp.findViewById(R.id.tv_name);
			mTextView.setText(mNodeForJson.getNodeName());
			if (i == count - 1) {
				temp.findViewById(R.id.rl_road_condition).setVisibility(
						View.GONE);
				temp.findViewById(R.id.tv_gaosu_detail_distance).setVisibility(
						View.GONE);
			} else {
				// Distance to the next node with one decimal and a KM suffix, so 12.34 becomes
				// "12.3KM"; a null distance is shown as "0.1KM".
				String distance = String.format("%.1fKM",
						mNodeForJson.getDistance() == null ? 0.1
								: mNodeForJson.getDistance());
				TextView tvDistance = (TextView) temp
						.findViewById(R.id.tv_gaosu_detail_distance);
				tvDistance.setText(distance);
			}
			// Keys are the node code as an int, so leading zeros vanish and "0012" is filed as 12.
			// Code elsewhere strips a two-character prefix and parses the rest so that it lands on
			// these keys. A non-numeric node code throws here.
			nodeCodeList.add(Integer.parseInt(mNodeForJson.getNodeCode()));
			views.put(Integer.parseInt(mNodeForJson.getNodeCode()), temp);

		}
		// 报料
		iv_baoliao = (ImageView) findViewById(R.id.iv_baoliao);
		iv_baoliao.setOnClickListener(this);
		// 播报
		iv_play_traffic = (ImageView) findViewById(R.id.iv_play_traffic);
		iv_play_traffic.setOnClickListener(this);
		// 城际
		findViewById(R.id.iv_chengji).setOnClickListener(this);
	}

	/**
	 * 画组成高速路的服务区
	 */
	private void createServiceArea() {
		// Places service areas by node code: an area whose start or end code equals a node's code
		// is attached to the row of its start code. An area matching two nodes is attached twice,
		// which setServiceArea tolerates because it only sets tags, listeners and visibility.
		int count = mServiceAreas.size();
		for (int i = 0; i < count; i++) {
			modelServiceArea serviceArea = mServiceAreas.get(i);
			String startIndex = serviceArea.getStartCode();
			String endIndex = serviceArea.getEndCode();
			for (modelNodeForJson m : modelNodeForJsons) {
				if (m.getNodeCode().equals(startIndex)
						|| m.getNodeCode().equals(endIndex)) {
					int newIntIndex = Integer.parseInt(serviceArea
							.getStartCode());
					if (newIntIndex > -1) {
						setServiceArea(newIntIndex, serviceArea);
					}
				}
			}
		}
	}

	/**
	 * Places service areas by road-status segment. Each segment's node ids lose their first two
	 * characters, so "01005" becomes "005". An area is attached to the row of its start code when
	 * the segment joins its start and end codes in either order.
	 */
	private void createServiceArea(List<ModelRoadStatus> mStausList) {
		int count = mServiceAreas.size();
		for (int i = 0; i < count; i++) {
			modelServiceArea serviceArea = mServiceAreas.get(i);
			String startIndex = serviceArea.getStartCode();
			String endIndex = serviceArea.getEndCode();
			for (ModelRoadStatus m : mStausList) {
				// Ids of two characters or fewer do not update the temp fields, so the comparison
				// below then uses the previous segment's values.
				if (m.getStartNodeId().length() > 2) {
					tempStartNodeId = String.valueOf(m.getStartNodeId())
							.substring(2);
					tempEndNodeId = String.valueOf(m.getEndNodeId())
							.substring(2);
				}

				if ((tempStartNodeId.equals(startIndex) && tempEndNodeId
						.equals(endIndex))
						|| (tempStartNodeId.equals(endIndex) && tempEndNodeId
								.equals(startIndex))) {
					int newIntIndex = Integer.parseInt(serviceArea
							.getStartCode());
					if (newIntIndex > -1) {
						setServiceArea(newIntIndex, serviceArea);
					}
				}
			}
		}
	}

	/**
	 * Shows both service-area panels of the row for index and tags them with the area, so
	 * AreaOnClicklistener can open its details; an index without a row is ignored.
	 */
	void setServiceArea(int index, modelServiceArea serviceArea) {
		View view = views.get(index);
		if (view != null) {
			LinearLayout llLeft = (LinearLayout) view.findViewById(R.id.ll_area_left);
			LinearLayout llRight = (LinearLayout) view.findViewById(R.id.ll_area_right);
			llLeft.setTag(serviceArea);
			llRight.setTag(serviceArea);
			llLeft.setOnClickListener(new AreaOnClicklistener());
			llRight.setOnClickListener(new AreaOnClicklistener());
			llLeft.setVisibility(View.VISIBLE);
			llRight.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Dismisses any popup still held in popupWindow before building the service-area popup in its
	 * place.
	 */
	private void getPopupServiceWindow() {
		if (null != popupWindow) {
			popupWindow.dismiss();
		}
		initPopupServiceAreaWindow();
	}

	/**
	 * Creates the full-screen service-area popup without showing it; the caller fills it with
	 * initServiceView and then shows it.
	 */
	protected void initPopupServiceAreaWindow() {
		// 获取自定义布局文件的视图
		popupWindow_view = getLayoutInflater().inflate(R.layout.service_area2_lib,
				null, false);
		popupWindow = new PopupWindow(popupWindow_view,
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		popupWindow.setFocusable(true);
		Button close_btn = (Button) popupWindow_view.findViewById(R.id.btn_close);
		close_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * Fills the service-area popup with name, description, phone and address, then starts the
	 * picture download. The phone text's tag holds the number to dial with quote characters
	 * removed. The tag is "" when the phone is null or fails isGlobalPhoneNumber, and a null phone
	 * is shown as "暂无".
	 */
	private void initServiceView(modelServiceArea model) {

		TextView tvTitle = (TextView) popupWindow_view.findViewById(R.id.tvTitle);
		tvTitle.setText(model.getServiceName());
		TextView textView = (TextView) popupWindow_view.findViewById(R.id.tvContent);
		textView.setText(model.getDisc());
		textView = (TextView) popupWindow_view.findViewById(R.id.tvTelphone);
		String telphone;
		if (model.getPhone() == null) {
			telphone = "暂无";
			textView.setTag("");
		} else {
			telphone = model.getPhone();
			if (PhoneNumberUtils.isGlobalPhoneNumber(telphone)) {
				textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				textView.setTag(telphone.replace("\"", ""));
			} else {
				textView.setTag("");
			}
		}
		textView.setText("电话：" + telphone.replace("\"", ""));
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String telNum = v.getTag().toString();
					if (!"".equals(telNum)) {
						// ACTION_CALL places the call directly, which needs the call permission;
						// any exception from starting it is caught and printed.
						Intent intent = new Intent(Intent.ACTION_CALL, Uri
								.parse("tel:" + telNum));
						startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		textView = (TextView) popupWindow_view.findViewById(R.id.tvAddress);
		textView.setText("地址：" + model.getAddress());
		imgPic = (ImageView) popupWindow_view.findViewById(R.id.imgPic);
		loadImage(model);

	}

	/**
	 * Downloads the area picture when a non-empty URL exists; the callback sets the picture on the
	 * imgPic field as it stands when the image arrives.
	 */
	private void loadImage(modelServiceArea info) {
		if (info.getPic() != null && !"".equals(info.getPic())) {
			mDownloader = new ImageDownloader();
			String url = info.getPic();
			mDownloader.loadDrawable(url, new ImageDownloader.ImageCallback() {

				@Override
				public void imageLoaded(Drawable imageDrawable) {
					if (imageDrawable != null) {
						imgPic.setBackgroundDrawable(imageDrawable);
					}

				}
			}, 50);

		}

	}

	// 获取事件
	private void loadEventSoap() {
		// Fetches this road's events with getEventByRoadCode, passing the auth model, 1000, 1,
		// RoadCode and two empty strings in that order. A response with "resultList" is converted
		// and posted as LOAD_EVENT_SUCCSE, which draws the signs. A null response, or one without
		// the list, posts LOAD_EVENT_FAIL. Clearing events first leaves SignOnClickListener with
		// an empty list until new events arrive.
		if (events != null) {
			events.clear();
		}

		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
						"http://service.example/tsp-api-jax-ws/SpeedWayServiceImplPort?wsdl",
						"getEventByRoadCode",
						params[0], params[1], params[2], params[3], params[4],
						params[5]);
			}

			@Override
			protected void onPostExecute(Object result) {

				Message message = mHandler.obtainMessage();
				if (result != null) {
					SoapObject sObj = (SoapObject) result;
					if (sObj.hasProperty("resultList")) {
						List<modelEventInfo> eventInfos = UtilSoapObjectToModel
								.convertSoapObjToRoadEvent(sObj);// 路段事件;
						message.obj = eventInfos;
						message.what = LOAD_EVENT_SUCCSE;
						mHandler.sendMessage(message);
					} else {
						message.what = LOAD_EVENT_FAIL;
						mHandler.sendMessage(message);
					}
				} else {
					message.what = LOAD_EVENT_FAIL;
					mHandler.sendMessage(message);
				}
			}
		};
		task.execute(PubAuth.getModel(), 1000, 1, RoadCode, "", "");
	}

	/**
	 * Draws one sign per event on the row of its node: direction 1 uses the start node id, and any
	 * other direction the end node id. The id loses its first two digits, so 44012 becomes "012"
	 * and row key 12. Ids of two digits or fewer are skipped.
	 */
	private void createSignView(List<modelEventInfo> events) {
		int count = events.size();

		for (int i = 0; i < count; i++) {
			modelEventInfo roadEvent = events.get(i);
			int index;
			if (roadEvent.getRoadDirection() == 1) {
				index = roadEvent.getStartNodeId();
			} else {
				index = roadEvent.getEndNodeId();
			}

			String StrIndex = String.valueOf(index);

			if (StrIndex.length() > 2) {
				String newStrIndex = StrIndex.substring(2);
				Log.i("newStrIndex", newStrIndex);
				int newIntIndex = Integer.parseInt(newStrIndex);
				setRoadSigh(newIntIndex, roadEvent);
			}

		}
	}

	/** 设置道路标识 */
	void setRoadSigh(int index, modelEventInfo roadInfoDetail) {

		// Shows the sign panel on one side of the row and sets its icon by event type. Direction 1
		// uses the right panel and hides the left; any other direction does the reverse. A type
		// outside 14 to 18 keeps the panel's current background. When several events share a row,
		// the last one drawn sets the icon and tag.
		View v = views.get(index);
		if (v != null) {
			LinearLayout ll;
			boolean isLeft;

			if (roadInfoDetail.getRoadDirection() == 1) {
				ll = (LinearLayout) v.findViewById(R.id.ll_sign_right);
				v.findViewById(R.id.ll_sign_right).setVisibility(View.VISIBLE);
				v.findViewById(R.id.ll_sign_left).setVisibility(View.INVISIBLE);
				isLeft = false;
			} else {
				ll = (LinearLayout) v.findViewById(R.id.ll_sign_left);
				v.findViewById(R.id.ll_sign_right)
						.setVisibility(View.INVISIBLE);
				v.findViewById(R.id.ll_sign_left).setVisibility(View.VISIBLE);
				isLeft = true;
			}
			// 事件类型：14 路况 15 天气 16 管制 17 施工 18 其他
			if (roadInfoDetail.getEventType() == 14) {
				if (isLeft) {
					ll.setBackgroundResource(R.drawable.left_lksj_03);
				} else {
					ll.setBackgroundResource(R.drawable.right_lksj_03);
				}
			} else if (roadInfoDetail.getEventType() == 15) {
				if (isLeft) {
					ll.setBackgroundResource(R.drawable.gaosu_event_weather_left);
				} else {
					ll.setBackgroundResource(R.drawable.gaosu_event_weather_right);
				}
			} else if (roadInfoDetail.getEventType() == 16) {
				if (isLeft) {
					ll.setBackgroundResource(R.drawable.gaosu_event_guanzhi_left);
				} else {
					ll.setBackgroundResource(R.drawable.gaosu_event_guanzhi_right);
				}
			} else if (roadInfoDetail.getEventType() == 17) {
				if (isLeft) {
					ll.setBackgroundResource(R.drawable.gaosu_road_work_left);
				} else {
					ll.setBackgroundResource(R.drawable.gaosu_road_work_right);
				}
			} else if (roadInfoDetail.getEventType() == 18) {
				if (isLeft) {
					ll.setBackgroundResource(R.drawable.gaosu_event_other_left);
				} else {
					ll.setBackgroundResource(R.drawable.gaosu_event_other_right);
				}
			}

			// Collapses empty service-area panels and removes the interchange spacers unless the
			// row carries a connecting road, so a row with only a sign stays short.
			hideDefaultHeight(v);

			if (v.findViewById(R.id.ll_gaosu_changeline_inner).getVisibility() != View.VISIBLE) {
				v.findViewById(R.id.ll_use_for_changeline_left).setVisibility(
						View.GONE);
				v.findViewById(R.id.ll_use_for_changeline_right)
						.setVisibility(View.GONE);
			}

			// The tag carries the event for SignOnClickListener, which uses its direction and node
			// id to gather the other events at the same node.
			ll.setTag(roadInfoDetail);
			ll.setOnClickListener(new SignOnClickListener());

		}
	}

	/**
	 * Dismisses the popup held in popupWindow, if any, and builds a new list popup in its place;
	 * callers show it themselves.
	 */
	private void getPopupWindow(int index) {
		if (null != popupWindow) {
			popupWindow.dismiss();
		}
		initPopuptWindow(index);
	}

	/**
	 * Creates a full-screen popup whose layout holds the eventLV list and a close button. The
	 * condition is constant false, so the event-list layout is inflated whatever index is passed.
	 */
	protected void initPopuptWindow(int index) {
		// 获取自定义布局文件的视图
		if (1 == 0) {
			popupWindow_view = getLayoutInflater().inflate(R.layout.road_info_pop_dialog2_lib,
					null, false);

		} else {
			popupWindow_view = getLayoutInflater().inflate(
					R.layout.road_event_pop_dialog_lib, null, false);
		}
		popupWindow = new PopupWindow(popupWindow_view,
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		popupWindow.setFocusable(true);
		// 关闭弹出层
		Button close_btn = (Button) popupWindow_view.findViewById(R.id.btn_close);
		close_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				popupWindow.dismiss();
			}
		});

	}

	/**
	 * Fetches segment status for the road with getRoadSeedStatusNew. A response with "resultList"
	 * is posted as LOAD_ROADSTATUC_SUCCSE, and anything else as LOAD_EVENT_FAIL.
	 */
	private void loadRoadStatus() {
		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Object doInBackground(Object... params) {

				return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
						"http://service.example/tsp-api-jax-ws/SpeedWayServiceImplPort?wsdl",
						"getRoadSeedStatusNew", params[0],
						params[1]);
			}

			@Override
			protected void onPostExecute(Object result) {
				Message message = mHandler.obtainMessage();
				if (result != null) {
					SoapObject sObj = (SoapObject) result;
					if (sObj.hasProperty("resultList")) {
						List<ModelRoadStatus> roadStatus = UtilSoapObjectToModel
								.convertSoapObjTomodelRoadStatus(sObj);
						message.obj = roadStatus;
						message.what = LOAD_ROADSTATUC_SUCCSE;
						mHandler.sendMessage(message);
					} else {
						message.what = LOAD_EVENT_FAIL;
						mHandler.sendMessage(message);
					}
				} else {
					message.what = LOAD_EVENT_FAIL;
					mHandler.sendMessage(message);
				}
			}
		};
		task.execute(PubAuth.getModel(), RoadCode);
	}

	/**
	 * 刷新道路状态
	 */
	private void refreshRoadBlock(List<ModelRoadStatus> status) {
		// Colours each segment's arrow on its row. For every status entry, the service areas are
		// placed again from the whole list. The row is then found from the end node for direction
		// 1, or from the start node otherwise, after the two leading characters are stripped.
		for (int i = 0; i < status.size(); i++) {
			// 画服务区
			createServiceArea(status);
			ModelRoadStatus mRoadStatus = status.get(i);
			String StrIndex;
			if (mRoadStatus.getRoadDirection() == 1) {
				StrIndex = String.valueOf(status.get(i).getEndNodeId());
			} else {
				StrIndex = String.valueOf(status.get(i).getStartNodeId());
			}

			if (StrIndex.length() > 2) {
				String newStrIndex = StrIndex.substring(2);
				Log.i("newStrIndex", newStrIndex);
				int newIntIndex = Integer.parseInt(newStrIndex);
				View v = views.get(newIntIndex);
				if (v == null) {
					continue;
				}
				ImageView ivArrow;
				if (mRoadStatus.getRoadDirection() == 1) {
					ivArrow = (ImageView) v.findViewById(R.id.iv_right_gaosu_arrow);
				} else {
					ivArrow = (ImageView) v.findViewById(R.id.iv_left_gaosu_arrow);
				}
				TextView view = (TextView) v
						.findViewById(R.id.tv_gaosu_detail_distance);
				int statu;
				// Direction 1 shifts the status by 4 so one switch covers both directions. Status
				// 2 in direction 1 gives 6, a yellow up arrow; status 2 in the other direction
				// stays 2, a yellow down arrow.
				if (mRoadStatus.getRoadDirection() == 1) {
					statu = mRoadStatus.getRoStatus() + 4;
				} else {
					statu = mRoadStatus.getRoStatus();
				}
				String nodecode;
				// When the located car runs in this segment's direction and its node code matches
				// this row, the arrow is set here and the switch below is skipped. The images
				// chosen are the same ones the switch picks for that status.
				if (mLocation != null) {
					if (mLocation.getDirection() == 1) {
						nodecode = mLocation.getEnd();
					} else {
						nodecode = mLocation.getStart();
					}

					if (mLocation.getDirection() == mRoadStatus
							.getRoadDirection()
							&& nodecode.equals(newStrIndex)) {
						if (mLocation.getDirection() == 1) {
							if (mRoadStatus.getRoStatus() == 1) {
								ivArrow.setImageResource(R.drawable.hightway_red_up3);
							} else if (mRoadStatus.getRoStatus() == 2) {
								ivArrow.setImageResource(R.drawable.hightway_yellow_up2);
							} else if (mRoadStatus.getRoStatus() == 3) {
								ivArrow.setImageResource(R.drawable.hightway_green_up1);
							}
						} else {
							if (mRoadStatus.getRoStatus() == 1) {
								ivArrow.setImageResource(R.drawable.hightway_red_down3);
							} else if (mRoadStatus.getRoStatus() == 2) {
								ivArrow.setImageResource(R.drawable.hightway_yellow_down2);
							} else if (mRoadStatus.getRoStatus() == 3) {
								ivArrow.setImageResource(R.drawable.hightway_green_down1);
							}
						}
						continue;
					}
				}
				// Statuses other than 1 to 3 leave the arrow as it was.
				switch (statu) {
				// 1-3：下行（红、黄、绿），5-7：上行（红、黄、绿）
				case 1:
					ivArrow.setImageResource(R.drawable.hightway_red_down3);
					break;
				case 2:
					ivArrow.setImageResource(R.drawable.hightway_yellow_down2);
					break;
				case 3:
					ivArrow.setImageResource(R.drawable.hightway_green_down1);
					break;
				case 5:
					ivArrow.setImageResource(R.drawable.hightway_red_up3);
					break;
				case 6:
					ivArrow.setImageResource(R.drawable.hightway_yellow_up2);
					break;
				case 7:
					ivArrow.setImageResource(R.drawable.hightway_green_up1);
					break;
				}
			}
		}

	}

	/**
	 * Builds the intercity search panel at one third of the screen width and full height, anchored
	 * to the right edge, with both city spinners filled and the search button wired to onClick.
	 */
	protected void initPopuptWindowForChengji() {
		// 获取自定义布局文件的视图
		popupWindow_view = getLayoutInflater().inflate(
				R.layout.layout_popupwindow_lib, null, false);

		WindowManager manager;
		Display display;
		int width;
		int height;

		manager = getWindowManager();
		display = manager.getDefaultDisplay();
		width = display.getWidth() / 3;
		height = display.getHeight();

		sp_start_city = (Spinner) popupWindow_view
				.findViewById(R.id.sp_start_city);
		sp_end_city = (Spinner) popupWindow_view.findViewById(R.id.sp_end_city);
		btn_search = (Button) popupWindow_view.findViewById(R.id.btn_search);
		hightway_listview = (ListView) popupWindow_view
				.findViewById(R.id.hightway_listview);
		btn_search.setOnClickListener(this);

		setPopuptWindowViews();
		popupWindow = new PopupWindow(popupWindow_view, width, height, true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set together with outside touch so that tapping outside the
		// panel can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));

		popupWindow.showAtLocation(contentView, Gravity.RIGHT, 0, 0);
	}

	/**
	 * Dispatches every click registered with this activity by view id. The five report icons act
	 * as one radio group. Picking one highlights it, resets the other icons and flags, and sets
	 * eventTag; picking it again clears eventTag to 100.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_chengji) {
			initPopuptWindowForChengji();
		} else if (v.getId() == R.id.iv_baoliao) {
			initPopupBaoliaoWindow();
		} else if (v.getId() == R.id.iv_play_traffic) {
			initPlayTraffic();
		} else if (v.getId() == R.id.btn_search) {
			// Search sends the two selected city names to loadChengji, and the results arrive as
			// LOAD_CHENGJI_SUCCSE.
			UserActionGa.add(mContext, "21");
			String startCity = sp_start_city.getSelectedItem().toString();
			String endCity = sp_end_city.getSelectedItem().toString();
			loadChengji(startCity, endCity);
		} else if (v.getId() == R.id.topImg) {

			// The first press switches the icon and opens the locate prompt; the next press only
			// restores the icon.
			if (locationTag == 0) {
				topImg.setBackgroundResource(R.drawable.putoff_lacotion);
				locationTag++;
				initPopupHintWindow();
			} else {
				topImg.setBackgroundResource(R.drawable.puton_location);
				locationTag--;
			}
		} else if (v.getId() == R.id.imgReturn) {
			this.finish();
		} else if (v.getId() == R.id.iv_traffic) {

			if (trafficTag == 0) {
				iv_traffic.setBackgroundResource(R.drawable.icon_traffic_select);
				trafficTag++;
				eventTag = 0;

				iv_weather.setBackgroundResource(R.drawable.icon_weather);
				iv_shigong.setBackgroundResource(R.drawable.icon_shigong);
				iv_other.setBackgroundResource(R.drawable.icon_other);
				iv_traffic_gz.setBackgroundResource(R.drawable.jtgz);

				trafficTaggz = 0;
				weatherTag = 0;
				shigongTag = 0;
				otherTag = 0;
			} else {
				iv_traffic.setBackgroundResource(R.drawable.icon_traffic);
				trafficTag = 0;
				eventTag = 100;
			}
			UserActionGa.add(mContext, "70");
		} else if (v.getId() == R.id.iv_traffic_gz) {

			if (trafficTaggz == 0) {
				iv_traffic_gz
						.setBackgroundResource(R.drawable.jtgz_select);
				trafficTaggz++;
				eventTag = 1;

				iv_traffic.setBackgroundResource(R.drawable.icon_traffic);
				iv_weather.setBackgroundResource(R.drawable.icon_weather);
				iv_shigong.setBackgroundResource(R.drawable.icon_shigong);
				iv_other.setBackgroundResource(R.drawable.icon_other);

				weatherTag = 0;
				shigongTag = 0;
				otherTag = 0;
			} else {
				iv_traffic_gz
						.setBackgroundResource(R.drawable.jtgz);
				trafficTaggz = 0;
				eventTag = 100;
			}
			UserActionGa.add(mContext, "70");
		} else if (v.getId() == R.id.iv_weather) {// 天气

			if (weatherTag == 0) {
				iv_weather.setBackgroundResource(R.drawable.icon_weather_select);
				weatherTag++;
				eventTag = 3;

				iv_traffic.setBackgroundResource(R.drawable.icon_traffic);
				iv_shigong.setBackgroundResource(R.drawable.icon_shigong);
				iv_traffic_gz.setBackgroundResource(R.drawable.jtgz);
				iv_other.setBackgroundResource(R.drawable.icon_other);

				trafficTaggz = 0;
				trafficTag = 0;
				shigongTag = 0;
				otherTag = 0;
			} else {
				iv_weather.setBackgroundResource(R.drawable.icon_weather);
				eventTag = 100;
				weatherTag = 0;
			}

		} else if (v.getId() == R.id.iv_shigong) {// 施工

			if (shigongTag == 0) {
				iv_shigong.setBackgroundResource(R.drawable.icon_shigong_select);
				shigongTag++;
				eventTag = 2;

				iv_traffic.setBackgroundResource(R.drawable.icon_traffic);
				iv_weather.setBackgroundResource(R.drawable.icon_weather);
				iv_traffic_gz.setBackgroundResource(R.drawable.jtgz);
				iv_other.setBackgroundResource(R.drawable.icon_other);

				trafficTaggz = 0;
				trafficTag = 0;
				weatherTag = 0;
				otherTag = 0;
			} else {
				iv_shigong.setBackgroundResource(R.drawable.icon_shigong);
				eventTag = 100;
				shigongTag = 0;
			}

		} else if (v.getId() == R.id.iv_other) {// 其他

			if (otherTag == 0) {
				iv_other.setBackgroundResource(R.drawable.icon_other_select);
				otherTag++;
				eventTag = 4;

				iv_shigong.setBackgroundResource(R.drawable.icon_shigong);
				iv_traffic.setBackgroundResource(R.drawable.icon_traffic);
				iv_weather.setBackgroundResource(R.drawable.icon_weather);
				iv_traffic_gz.setBackgroundResource(R.drawable.jtgz);

				trafficTaggz = 0;
				trafficTag = 0;
				weatherTag = 0;
				shigongTag = 0;
			} else {
				otherTag = 0;
				iv_other.setBackgroundResource(R.drawable.icon_other);
				eventTag = 100;
			}
		} else if (v.getId() == R.id.iv_help) {
			Intent intent = new Intent(mContext,
					ActivityGaosuRoadInfoGuide.class);
			startActivity(intent);
		}
	}

	/**
	 * Creates the city adapter on first use and reuses it afterwards; both spinners share it and
	 * start on the first city each time the panel opens.
	 */
	private void setPopuptWindowViews() {
		if (startCityAdapter == null) {
			startCityAdapter = new ArrayAdapter<String>(mContext,
					android.R.layout.simple_spinner_item, startPlcace);
		}
		startCityAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_start_city.setAdapter(startCityAdapter);
		sp_start_city.setSelection(0);
		sp_end_city.setAdapter(startCityAdapter);
		sp_end_city.setSelection(0);

	}

	/**
	 * Looks up roads between two cities with findSpeedWayRoadInfoByCityName. The cities are
	 * captured from the enclosing call, so execute takes no arguments. Only a "returnInfo" whose
	 * returnCode is "0" yields LOAD_CHENGJI_SUCCSE; other outcomes post LOAD_EVENT_FAIL.
	 */
	private void loadChengji(final String startCity, final String endCity) {

		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Object doInBackground(Object... params) {

				return UtilWebservice
						.getResponse(
								"http://impl.services.biz.richinfo.cn/",
								"http://service.example/tsp-api-jax-ws/SpeedWayServiceImplPort?wsdl",
								"findSpeedWayRoadInfoByCityName",
								PubAuth.getModel(), startCity, endCity);
			}

			@Override
			protected void onPostExecute(Object result) {
				Message message = mHandler.obtainMessage();
				if (result != null) {
					SoapObject sObj = (SoapObject) result;
					if (sObj.hasProperty("returnInfo")) {
						SoapObject object = (SoapObject) sObj
								.getProperty("returnInfo");
						if (object.hasProperty("returnCode")
								&& "0".equals(object
										.getPropertyAsString("returnCode"))) {
							List<modelHightwayforJson> hightwayforJsons = UtilSoapObjectToModel
									.convertSoapObjTomodelChengjiRoad(sObj);
							message.obj = hightwayforJsons;
							message.what = LOAD_CHENGJI_SUCCSE;
							mHandler.sendMessage(message);
						} else {
							message.what = LOAD_EVENT_FAIL;
							mHandler.sendMessage(message);
						}
					} else {
						message.what = LOAD_EVENT_FAIL;
						mHandler.sendMessage(message);
					}
				} else

				{
					message.what = LOAD_EVENT_FAIL;
					mHandler.sendMessage(message);

				}
			}
		};
		task.execute();
	}

	/**
	 * Builds the user report popup: a direction spinner filled from arrangeDirection, the road
	 * name, five type icons routed to onClick, a text field, and close and save buttons. Close
	 * also resets eventTag to 100.
	 */
	protected void initPopupBaoliaoWindow() {
		// 获取自定义布局文件的视图
		popupWindow_view = getLayoutInflater().inflate(
				R.layout.baoliao_dialog_layout_lib, null, false);
		popupWindow = new PopupWindow(popupWindow_view,
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		popupWindow.setFocusable(true);
		// set direction
		sp_direction = (Spinner) popupWindow_view
				.findViewById(R.id.sp_direction);
		List<String> directions = arrangeDirection(startEnd);
		directionAdapter = new ArrayAdapter<String>(mContext,
				android.R.layout.simple_spinner_item, directions);
		directionAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_direction.setAdapter(directionAdapter);
		sp_direction.setSelection(0);
		TextView tv_city = (TextView) popupWindow_view
				.findViewById(R.id.tv_city);
		tv_city.setText(RoadName);

		Button close_btn = (Button) popupWindow_view.findViewById(R.id.btn_close);
		Button btn_save = (Button) popupWindow_view.findViewById(R.id.btn_save);
		iv_traffic = (ImageView) popupWindow_view
				.findViewById(R.id.iv_traffic);
		iv_traffic_gz = (ImageView) popupWindow_view
				.findViewById(R.id.iv_traffic_gz);
		iv_weather = (ImageView) popupWindow_view
				.findViewById(R.id.iv_weather);
		iv_shigong = (ImageView) popupWindow_view
				.findViewById(R.id.iv_shigong);
		iv_other = (ImageView) popupWindow_view.findViewById(R.id.iv_other);

		iv_traffic.setOnClickListener(this);
		iv_weather.setOnClickListener(this);
		iv_shigong.setOnClickListener(this);
		iv_other.setOnClickListener(this);
		iv_traffic_gz.setOnClickListener(this);

		final EditText et_content = (EditText) popupWindow_view
				.findViewById(R.id.et_content);

		close_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				eventTag = 100;
				popupWindow.dismiss();

			}
		});
		btn_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order: a type must be picked, the direction must not be empty, and
				// the text must not be empty. Each failure shows a toast and keeps the popup open.
				if (eventTag == 100) {
					Toast.makeText(mContext, "请选择爆料类型！", Toast.LENGTH_SHORT)
							.show();
				} else if (sp_direction.getSelectedItem().toString() == null
						|| "".equals(sp_direction.getSelectedItem().toString())) {
					Toast.makeText(mContext, "方向不能为空！", Toast.LENGTH_SHORT)
							.show();
				} else {
					// The double dash between endpoints becomes a single dash before sending, so
					// "A--B" becomes "A-B".
					String direction = sp_direction.getSelectedItem()
							.toString().replace("--", "-");
					if (!et_content.getEditableText().toString().isEmpty()) {
						// Submits areaId, the current road code as text and eventTag; the result
						// arrives later as ADD_ROAD_CONTENT_SUCESS or ADD_ROAD_CONTENT_FAIL.
						addUserRoadInfo(areaId, RoadCode + "", String.valueOf(eventTag),
								et_content.getText().toString(), direction);
						popupWindow.dismiss();
						MobileAgent.onEventRT(mContext, "", "UserAction@@"
								+ ConfigApp.PROJECTCODE + ConfigApp.USERACTIONID
								+ "0131");
						Log.i("MobileAgent", ConfigApp.PROJECTCODE
								+ ConfigApp.USERACTIONID + "01" + 31);
					} else {
						Toast.makeText(mContext, "输入内容不能为空！", Toast.LENGTH_SHORT)
								.show();
					}
				}

			}
		});

		// 获取屏幕的宽高
		WindowManager manager = getWindowManager();
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();// 获取屏幕的宽度
		int height = display.getHeight() - 200;

		// This second window is the one shown, sized to the full screen width and the screen
		// height minus 200 px. popupWindow now refers to it, so the close and save handlers
		// dismiss the visible window.
		popupWindow = new PopupWindow(popupWindow_view, width, height, true);
		popupWindow.setFocusable(true);

		popupWindow.showAtLocation((View) findViewById(R.id.picLayout),
				Gravity.CENTER, 0, 0);

	}

	/**
	 * Opens the broadcast popup, where each tap toggles the play icon between two images. Like the
	 * report popup, it ends by replacing the window with one sized to the screen width and the
	 * height minus 200 px.
	 */
	protected void initPlayTraffic() {
		// 获取自定义布局文件的视图
		popupWindow_view = getLayoutInflater().inflate(
				R.layout.layout_play_traffic_lib, null, false);
		popupWindow = new PopupWindow(popupWindow_view,
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		popupWindow.setFocusable(true);

		Button close_btn = (Button) popupWindow_view.findViewById(R.id.btn_close);
		iv_play = (ImageView) popupWindow_view
				.findViewById(R.id.iv_play);// 播报
		iv_play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!click) {
					iv_play.setBackgroundResource(R.drawable.radio_purse);
					click = true;
				} else {
					iv_play.setBackgroundResource(R.drawable.radio_on);
					click = false;
				}

			}
		});

		close_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// 获取屏幕的宽高
		WindowManager manager = getWindowManager();
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();// 获取屏幕的宽度
		int height = display.getHeight() - 200;

		popupWindow = new PopupWindow(popupWindow_view, width, height, true);
		popupWindow.setFocusable(true);

		popupWindow.showAtLocation((View) findViewById(R.id.picLayout),
				Gravity.CENTER, 0, 0);

	}

	/**
	 * Asks the user to confirm locating. Cancel restores the locate icon and locationTag. Confirm
	 * needs at least three recent positions from MyLocation; it formats each as "lng|lat", shows
	 * the progress dialog and posts the list as GET_LOCATION_SUCESS. Fewer positions give a toast
	 * instead.
	 */
	protected void initPopupHintWindow() {
		// 获取自定义布局文件的视图
		popupWindow_view = getLayoutInflater().inflate(R.layout.popmt_layout_lib,
				null, false);
		popupWindow = new PopupWindow(popupWindow_view,
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		popupWindow.setFocusable(true);

		Button btn_confilm = (Button) popupWindow_view.findViewById(R.id.btn_confilm);
		Button btn_cancle = (Button) popupWindow_view.findViewById(R.id.btn_cancle);
		// 取消
		btn_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				topImg.setBackgroundResource(R.drawable.puton_location);
				locationTag--;
				popupWindow.dismiss();

			}
		});
		// 确定
		btn_confilm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				popupWindow.dismiss();
				MobileAgent.onEventRT(mContext, "", "UserAction@@"
						+ ConfigApp.PROJECTCODE + ConfigApp.USERACTIONID
						+ "0160");
				Log.i("MobileAgent", ConfigApp.PROJECTCODE
						+ ConfigApp.USERACTIONID + "01" + 60);
				List<ModelLocationInfo> infos = MyLocation.getInstance(
						mContext).getLocInfo();// 最后更新的地理坐标集合
				Log.i("locationInfo", infos.toString());
				if (infos.size() >= 3) {// 至少三个经纬度
					List<String> strings = new ArrayList<String>();
					for (int j = 0; j < infos.size(); j++) {// 解析该地理集合，并将它转化成字符串
						StringBuffer buffer = new StringBuffer();
						buffer.append(infos.get(j).getLng()).append("|")
								.append(infos.get(j).getLat());
						strings.add(buffer.toString());

					}
					if (mProgressDialog == null) {
						mProgressDialog = new ProgressDialog(mContext);
					}
					mProgressDialog.setMessage("定位中，请耐心等候...");
					mProgressDialog.show();
					// 拼装坐标经纬度，让服务器开始定位操作
					Message message = mHandler.obtainMessage();
					// MyHandler joins the entries into "lng,lat" pairs separated by semicolons.
					// "113.26|23.13", "113.27|23.14" and "113.28|23.15" become
					// "113.26,23.13;113.27,23.14;113.28,23.15" for loadCarLocation.
					message.what = GET_LOCATION_SUCESS;
					message.obj = strings;
					mHandler.sendMessage(message);
				} else {
					Toast.makeText(mContext, "定位不成功，请稍后再试!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		WindowManager manager = getWindowManager();
		manager.getDefaultDisplay();
		// The window shown wraps its content and replaces the full-screen one created above in
		// popupWindow.
		popupWindow = new PopupWindow(popupWindow_view,
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

		popupWindow.setFocusable(true);

		popupWindow.showAtLocation((View) findViewById(R.id.picLayout),
				Gravity.CENTER, 0, 0);

	}

	/**
	 * Returns both travel directions of a "start--end" label, so "A--B" gives ["A--B", "B--A"]. A
	 * label without "--" gives only itself, and null gives null instead of a list.
	 */
	private List<String> arrangeDirection(String startAndEnd) {
		List<String> strings = new ArrayList<String>();
		if (startAndEnd != null) {
			strings.add(startAndEnd);
			String[] tmp = startAndEnd.split("--");
			if (tmp.length >= 2) {
				String newStartend = tmp[1] + "--" + tmp[0];
				strings.add(newStartend);
			}

		} else {
			strings = null;
		}

		return strings;

	}

	/**
	 * Sends a user report with addUserRoadInfo. The service answers "0" on success, which is
	 * posted as ADD_ROAD_CONTENT_SUCESS; any other answer, or no answer, is posted as
	 * ADD_ROAD_CONTENT_FAIL.
	 */
	private void addUserRoadInfo(final String areaid, final String roadid,
			final String eventtype, final String content,
			final String roaddirection) {
		// 提交用户爆料
		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Object doInBackground(Object... params) {

				return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
						"http://service.example/tsp-api-jax-ws/RoadServiceImplPort?wsdl", "addUserRoadInfo",
						params[0], params[1], params[2], params[3], params[4],
						params[5]);
			}

			@Override
			protected void onPostExecute(Object result) {

				Message message = mHandler.obtainMessage();
				if (result != null) {
					if (result.toString().equals("0")) {
						message.what = ADD_ROAD_CONTENT_SUCESS;
						mHandler.sendMessage(message);
					} else {
						message.what = ADD_ROAD_CONTENT_FAIL;
						mHandler.sendMessage(message);
					}

				} else {
					message.what = ADD_ROAD_CONTENT_FAIL;
					mHandler.sendMessage(message);
				}
			}
		};
		task.execute(PubAuth.getModel(), areaid, roadid, eventtype, content,
				roaddirection);

	}

	/**
	 * After 3000 ms, posts LOAD_LOCATION_BY_TIME to mHandler and counts the post in locationTime.
	 */
	private void location() {

		new Handler().postDelayed(new Runnable() {
			public void run() {

				Message locationMsg = mHandler.obtainMessage();
				locationMsg.what = LOAD_LOCATION_BY_TIME;
				mHandler.sendMessage(locationMsg);
				locationTime++;
			}
		}, 3 * 1000);

	}

	/**
	 * Asks the locate service for the car's road, given a semicolon-separated coordinate string.
	 * mLocation is cleared first so an earlier position cannot affect the arrows while the request
	 * runs. The auth JSON gets a "coordinates" entry, and the reply or error is posted to
	 * mHandler, which applies it on the main thread where it was created.
	 */
	private void loadCarLocation(String lnglat) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd   hh:mm:ss");
		mLocation = null;
		String url = ConfigApp.UROAD_SERVER
				+ "/CLWGDE/index.php?/event/locateAndFetchEventLists";

		try {
			topImg.setBackgroundResource(R.drawable.puton_location);
			JSONObject jo = PubAuthOfGaoSu.getPubAuthJsonStr();
			jo.put("coordinates", lnglat);

			UtilNetwork.getInstance().request(url, jo, new UtilNetwork.OnReceive() {

				@Override
				public void onSuccess(String response) {
					Message message = mHandler.obtainMessage();
					message.obj = response;
					message.what = LOAD_LOCATION_OF_CAR_SUCESS;
					mHandler.sendMessage(message);

					Log.i("location_result", response);
				}

				@Override
				public void onFail(String error) {
					Message message = mHandler.obtainMessage();
					message.what = LOAD_LOCATION_OF_CAR_FAIL;
					mHandler.sendMessage(message);
					Log.i("location_result", error);

				}

			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 创建与高速路相连的道路

	private void createConnetHightway() {
		// Attaches each connecting road to the row of its start code; a start code that does not
		// parse as an int throws.
		int count = listConnectHightway.size();
		for (int i = 0; i < count; i++) {
			ModelConnectHightway connectHightway = listConnectHightway.get(i);
			int newIntIndex = Integer.parseInt(connectHightway.getStartCode());
			if (newIntIndex > -1) {
				setConnectHightway(newIntIndex, connectHightway);
			}
		}
	}

	/**
	 * Turns the row for index into an interchange row and makes a tap on it switch to the
	 * connecting road. The distance text is hidden. Absent camera and sign panels become
	 * INVISIBLE, so they keep their width and the side columns stay aligned. An index without a
	 * row is ignored.
	 */
	void setConnectHightway(int index, ModelConnectHightway connectHightway) {
		View view = views.get(index);
		if (view != null) {
			RelativeLayout llGaoSu = (RelativeLayout) view
					.findViewById(R.id.ll_gaosu_changeline_inner);
			TextView tvGaosuName = (TextView) view
					.findViewById(R.id.tv_gaosu_changeline);
			View rl_gaosu_changeline_bridge = view
					.findViewById(R.id.rl_gaosu_changeline_bridge);
			View tvdistance = view
					.findViewById(R.id.tv_gaosu_detail_distance);
			tvdistance.setVisibility(View.GONE);
			if (view.findViewById(R.id.ll_camera_left).getVisibility() == View.GONE) {
				view.findViewById(R.id.ll_camera_left).setVisibility(
						View.INVISIBLE);
			}
			if (view.findViewById(R.id.ll_camera_right).getVisibility() == View.GONE) {
				view.findViewById(R.id.ll_camera_right).setVisibility(
						View.INVISIBLE);
			}
			if (view.findViewById(R.id.ll_sign_left).getVisibility() == View.GONE) {
				view.findViewById(R.id.ll_sign_left)
						.setVisibility(View.INVISIBLE);
			}
			if (view.findViewById(R.id.ll_sign_right).getVisibility() == View.GONE) {
				view.findViewById(R.id.ll_sign_right).setVisibility(
						View.INVISIBLE);
			}
			// Both directions show the exchange road name.
			if (connectHightway.getDirection() == 1) {
				tvGaosuName.setText(connectHightway.getExchangeRoadName());
			} else {
				tvGaosuName.setText(connectHightway.getExchangeRoadName());
			}

			hideDefaultHeight(view);

			llGaoSu.setTag(connectHightway);
			llGaoSu.setOnClickListener(new ConnectHightwayOnClicklistener());
			llGaoSu.setVisibility(View.VISIBLE);
			view.findViewById(R.id.ll_use_for_changeline_left).setVisibility(
					View.VISIBLE);
			view.findViewById(R.id.ll_use_for_changeline_right).setVisibility(
					View.VISIBLE);
			view.findViewById(R.id.iv_use_for_changeline_left).setVisibility(
					View.VISIBLE);
			view.findViewById(R.id.iv_use_for_changeline_right).setVisibility(
					View.VISIBLE);
			hideDefaultHeight(view);

		}
	}

	/**
	 * 查询延边信息
	 */
	private void findGatewayYanBianInfo() {
		// Fetches roadside info with findGatewayYanBianInfo. Only a "returnInfo" whose returnCode
		// is "0" is posted as LOAD_YANBIANINFO_SUCESS; other outcomes are posted as
		// LOAD_YANBIANINFO_FIAL.
		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
						"http://service.example/tsp-api-jax-ws/RoadServiceImplPort?wsdl",
						"findGatewayYanBianInfo", params[0], params[1]);
			}

			@Override
			protected void onPostExecute(Object result) {

				Message message = mHandler.obtainMessage();
				ModelReturnInfo modelReturnInfo = null;
				if (result != null) {
					SoapObject sObj = (SoapObject) result;
					if (sObj.hasProperty("returnInfo")) {
						SoapObject object = (SoapObject) sObj
								.getProperty("returnInfo");
						modelReturnInfo = UtilSoapObjectToModel
								.getReturnInfo(object);
					}
					if (modelReturnInfo != null
							&& "0".equals(modelReturnInfo.getReturnCode())) {
						List<ModelYanBianInfo> modelYanBianInfos = UtilSoapObjectToModel
								.convertSoapObjToModelYanBian(sObj);
						message.obj = modelYanBianInfos;
						message.what = LOAD_YANBIANINFO_SUCESS;
						mHandler.sendMessage(message);
					} else {
						message.what = LOAD_YANBIANINFO_FIAL;
						mHandler.sendMessage(message);
					}
				} else {
					message.what = LOAD_YANBIANINFO_FIAL;
					mHandler.sendMessage(message);
				}
			}
		};
		task.execute(PubAuth.getModel(), RoadCode);
	}

	/**
	 * Applies posted results on the thread that created it, which is the main thread from
	 * onCreate. It holds the activity only through a WeakReference, so a queued message does not
	 * keep a destroyed activity reachable, and it returns at once when the activity is gone.
	 * startCode and endCode keep the last stake text between status entries and between messages.
	 */
	static final class MyHandler extends Handler {
		private WeakReference<ActivityRoadInfoDetail> reference;
		String startCode;
		String endCode;

		public MyHandler(ActivityRoadInfoDetail activity) {
			reference = new WeakReference<ActivityRoadInfoDetail>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final ActivityRoadInfoDetail activity = reference.get();
			if (activity == null) {
				return;
			}

			if (msg.what == LOAD_EVENT_SUCCSE) {
				activity.events = (List<modelEventInfo>) msg.obj;
				activity.createSignView(activity.events);

			} else if (msg.what == LOAD_ROADSTATUC_SUCCSE) {
				// The first pass over the status list builds stake labels, stores each segment's
				// status on its node model and relabels rows; refreshRoadBlock then draws the
				// arrows.
				List<ModelRoadStatus> roadStatus = (List<ModelRoadStatus>) msg.obj;
				for (int i = 0; i < roadStatus.size(); i++) {
					ModelRoadStatus modelRoadStatus = roadStatus.get(i);
					String startNodeCode = modelRoadStatus.getStartNodeCode();
					String endNodeCode = modelRoadStatus.getEndNodeCode();

					if (startNodeCode != null) {
						// A node code such as "105.200" splits at the dot into " K105+200".
						// "3.050" gives " K3+50", because the leading zeros of the metre part are
						// dropped. A null code keeps the previous stake.
						int idx = startNodeCode.indexOf(".");
						String km = modelRoadStatus.getStartNodeCode()
								.substring(0, idx);
						String metres = modelRoadStatus.getStartNodeCode()
								.substring(idx + 1);
						startCode = " K" + km + "+"
								+ metres.replaceAll("^(0+)", "");
					}
					if (endNodeCode != null) {
						int idx = endNodeCode.indexOf(".");
						String km = modelRoadStatus.getEndNodeCode()
								.substring(0, idx);
						String metres = modelRoadStatus.getEndNodeCode()
								.substring(idx + 1);
						endCode = " K" + km + "+"
								+ metres.replaceAll("^(0+)", "");
					}

					// Direction 1 status is stored as the right-side status of the end node, and
					// other directions as the left-side status of the start node. Both nodes are
					// looked up by the id without its first two characters.
					if (modelRoadStatus.getRoadDirection() == 1) {

						modelNodeForJson modelNodeForJson = activity.mapCodeAndObject
								.get(modelRoadStatus.getEndNodeId().substring(2));
						if (modelNodeForJson != null) {
							modelNodeForJson.setRightRoadStatus(modelRoadStatus
									.getRoStatus());
						}
					} else {
						modelNodeForJson modelNodeForJson = activity.mapCodeAndObject
								.get(modelRoadStatus.getStartNodeId()
										.substring(2));
						if (modelNodeForJson != null) {
							modelNodeForJson.setLeftRoadStatus(modelRoadStatus
									.getRoStatus());
						}
						// Only entries of the other direction relabel rows, and this relies on
						// status entry i lining up with row i. With ten entries, size / 2 is 5:
						// entries with seqNo 1 to 5 put their start node name and stake on row i,
						// and seqNo 5 also puts its end node name and stake on the last row.
						if (modelRoadStatus.getSeqNo() <= roadStatus.size() / 2) {
							String startNodeName = modelRoadStatus
									.getStartNodeName();
							View view = activity.views.get(nodeCodeList.get(i));
							((TextView) view.findViewById(R.id.tv_name))
									.setText(startNodeName + startCode);
						}
						if (modelRoadStatus.getSeqNo() == roadStatus.size() / 2) {
							String endNodeName = modelRoadStatus
									.getEndNodeName();
							View view = activity.views.get(nodeCodeList
									.get(nodeCodeList.size() - 1));
							((TextView) view.findViewById(R.id.tv_name))
									.setText(endNodeName + endCode);
						}

					}

				}

				activity.refreshRoadBlock(roadStatus);
				Log.i("红黄绿", roadStatus.toString());

			} else if (msg.what == MSG_SHOW_RESULT) {
				String str = (String) msg.obj;

			} else if (msg.what == ADD_ROAD_CONTENT_SUCESS) {
				Toast.makeText(activity, "提交成功！", Toast.LENGTH_SHORT).show();

			} else if (msg.what == ADD_ROAD_CONTENT_FAIL) {
				Toast.makeText(activity, "提交失败！", Toast.LENGTH_SHORT).show();

			} else if (msg.what == LOAD_CHENGJI_SUCCSE) {
				// An empty result shows a toast and clears the list. Otherwise a new adapter is
				// set, and tapping a road loads it with initData(2, ...) and closes the panel.
				activity.modelHightwayforJsonsList = (List<modelHightwayforJson>) msg.obj;
				if (activity.modelHightwayforJsonsList.size() == 0) {
					Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
					activity.hightway_listview.setAdapter(null);
				} else {
					activity.mAdapterChengjiRoad = new AdapterChengjiRoad(
							activity.modelHightwayforJsonsList, activity);
					activity.hightway_listview
							.setAdapter(activity.mAdapterChengjiRoad);
					activity.hightway_listview
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									modelHightwayforJson mModelhightwayforJson = activity.modelHightwayforJsonsList
											.get(position);

									activity.initData(
											2,
											String.valueOf(mModelhightwayforJson
													.getRoadCode()));
									activity.popupWindow.dismiss();

								}
							});
				}

			} else if (msg.what == GET_LOCATION_SUCESS) {
				// Builds the coordinate string with a semicolon between pairs and none after the
				// last.
				StringBuffer sb = new StringBuffer();
				List<String> lngAndLat = (List<String>) msg.obj;
				for (int i = 0; i < lngAndLat.size(); i++) {
					String str = lngAndLat.get(i).replace("|", ",");

					if (i == lngAndLat.size() - 1) {
						sb.append(str);

					} else {
						sb.append(str).append(";");
					}
				}
				activity.loadCarLocation(sb.toString());
				Log.i("--------------sb", sb.toString());

			} else if (msg.what == LOAD_LOCATION_OF_CAR_SUCESS) {
				// Parses the locate reply with Gson into mLocation. When the reply has
				// "eventList", those events are stored and their message texts are concatenated
				// into eventContentLocation. A road code of "0" shows a failure toast; any other
				// code loads that road, whose arrows then highlight the car's segment. Malformed
				// JSON gives a failure toast.
				if (activity.mProgressDialog != null
						&& activity.mProgressDialog.isShowing()) {
					activity.mProgressDialog.dismiss();
				}
				String reponse = (String) msg.obj;
				try {
					Log.i("Location", "------------Reponse:" + reponse);
					JSONObject mObject = new JSONObject(reponse);
					activity.mLocation = GsonUtil
							.getInstance().convertJsonStringToObject(
									mObject.toString(),
									ModelCarLocation.class);
					if (mObject.has("eventList")) {
						JSONArray eventArray = mObject.getJSONArray("eventList");
						List<ModelEventForLocation> locationEvents = GsonUtil
								.getInstance().convertJsonStringToList(
										eventArray.toString(),
										new TypeToken<List<ModelEventForLocation>>() {
										}.getType());
						activity.mLocation.setEventForLocations(locationEvents);

						if (locationEvents != null) {
							activity.eventContentLocation = new StringBuffer();
							for (ModelEventForLocation modelEventForLocation : locationEvents) {
								activity.eventContentLocation
										.append(modelEventForLocation
												.getMessageContent());
							}
						}
					}

					if ("0".equals(activity.mLocation.getRoadCode())) {
						Toast.makeText(activity,
								"定位失败，请稍后再试", Toast.LENGTH_SHORT).show();
					} else {
						activity.initData(2,
								activity.mLocation.getRoadCode());
					}

				} catch (JSONException e) {
					Toast.makeText(activity,
							"定位失败或可能不在高速路上，请稍后再试", Toast.LENGTH_SHORT)
							.show();
					e.printStackTrace();
				}

			} else if (msg.what == LOAD_LOCATION_OF_CAR_FAIL) {
				if (activity.mProgressDialog != null
						&& activity.mProgressDialog.isShowing()) {
					activity.mProgressDialog.dismiss();
				}
				Toast.makeText(activity, "定位失败，请稍后再试", Toast.LENGTH_SHORT)
						.show();
			}

			else if (msg.what == LOAD_YANBIANINFO_SUCESS) {
				// Stored in the static field before createYanbian reads it.
				yanBianInfos = (List<ModelYanBianInfo>) msg.obj;
				activity.createYanbian();
				Log.i("延边解析信息", yanBianInfos.toString());
			} else if (msg.what == GET_CAMERA_LIST_SUCESS) {
				List<modelHightWayCamera> cameras = (List<modelHightWayCamera>) msg.obj;
				activity.createCameraView(cameras);
			} else if (msg.what == GET_CAMERA_DETAIL_SUCESS) {
				// The snapshot progress dialog is closed before the viewer opens.
				if (activity.dialog != null && activity.dialog.isShowing()) {
					activity.dialog.dismiss();
				}
				List<ModelCamereImage> camereImages = (List<ModelCamereImage>) msg.obj;
				activity.initPopupCameraImage(camereImages);
			}

			else if (msg.what == AD_LOAD_SUCCESS) {
				List<OpAdInfo> mList = (List<OpAdInfo>) msg.obj;
				activity.createADImageView(mList);
			}
			else if (msg.what == GET_CAMERA_DETAIL_FAIL) {

				// Each detail reply other than a success arrives here, so the progress dialog
				// closes without opening a viewer.
				if (activity.dialog != null && activity.dialog.isShowing()) {
					activity.dialog.dismiss();
				}
			}

		}
	}

	/**
	 * Attaches each roadside entry to the row whose key equals its station code parsed as an int.
	 */
	private void createYanbian() {
		int count = yanBianInfos.size();
		for (int i = 0; i < count; i++) {
			ModelYanBianInfo yanBianInfo = yanBianInfos.get(i);
			int newIntIndex = Integer.parseInt(yanBianInfo.getStationCode());
			if (newIntIndex > -1) {
				setYanbianInfo(newIntIndex, yanBianInfo);
			}
		}
	}

	/**
	 * Shows both roadside panels of the row and tags them with the entry; a click lists every
	 * entry at the same station.
	 */
	void setYanbianInfo(int index, ModelYanBianInfo yanBianInfo) {
		View view = views.get(index);
		if (view != null) {
			LinearLayout llLeft = (LinearLayout) view
					.findViewById(R.id.left_iv_yanbian);
			LinearLayout llRight = (LinearLayout) view
					.findViewById(R.id.right_iv_yanbian);
			llLeft.setTag(yanBianInfo);
			llRight.setTag(yanBianInfo);
			llLeft.setOnClickListener(new yanbianInfoOnclickListener());
			llRight.setOnClickListener(new yanbianInfoOnclickListener());
			hideDefaultHeight(view);
			llLeft.setVisibility(View.VISIBLE);
			llRight.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Shows the given roadside entries in the shared list popup, centred on the main layout.
	 */
	protected void initYanbianInfoPopupWindow(List<ModelYanBianInfo> bianInfos) {
		getPopupWindow(1);
		ListView listView = (ListView) popupWindow_view
				.findViewById(R.id.eventLV);
		listView.setCacheColorHint(Color.TRANSPARENT);
		AdapterYanbian adapter = new AdapterYanbian(bianInfos, mContext);
		listView.setAdapter(adapter);
		popupWindow.showAtLocation((View) findViewById(R.id.layoutRoadInfoMain),
				Gravity.CENTER, 0, 0);

	}

	/** 延边点击 */
	class yanbianInfoOnclickListener implements View.OnClickListener {

		/**
		 * Gathers every loaded roadside entry whose station code equals that of the tapped one, so
		 * the left and right panels give the same list.
		 */
		@Override
		public void onClick(View v) {
			ModelYanBianInfo yanBianInfoOnclick = (ModelYanBianInfo) v
					.getTag();
			List<ModelYanBianInfo> bianInfos = new ArrayList<ModelYanBianInfo>();
			for (ModelYanBianInfo yanBianInfo : yanBianInfos) {
				if (yanBianInfoOnclick.getStationCode().equals(
						yanBianInfo.getStationCode())) {
					bianInfos.add(yanBianInfo);
				}
			}
			initYanbianInfoPopupWindow(bianInfos);

		}

	}

	/**
	 * The bottom tab layouts are static and therefore shared across instances. They are cleared
	 * only while they still belong to this instance, which leaves those of a newer instance in
	 * place.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (lay_travel_service != null && lay_travel_service.getContext() == this) {
			lay_travel_service = null;
			lay_use_manager_car = null;
			lay_user_center = null;
		}
	}

	/**
	 * 把内容追加写入 SD 卡根目录下的 test.txt
	 * 
	 * @param context
	 * @return SD 卡不可用时返回 false，否则返回 true
	 */
	public boolean saveTxt(String res, Context context) {

		// 保存文件到本地目录
		String filePath = Environment.getExternalStorageDirectory() + "/";
		String fileName = "test.txt";
		// Returns false only when external storage is not mounted; write errors are printed, and
		// the method still returns true.
		if (!Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			Toast.makeText(context, "SD 卡不可用", Toast.LENGTH_SHORT).show();
			return false;
		} else {

			FileOutputStream outStream = null;
			File file = new File(filePath);
			file.exists();
			// Creates the storage root path if it is absent, before appending to test.txt in it.
			file.mkdirs();

			String filename = filePath + fileName;// 要写入内容的文件路径
			try {
				// 打开文件 filename 进行追加，如果文件不存在就创建该文件。
				outStream = new FileOutputStream(new File(filename), true);
				outStream.write(res.getBytes("UTF-8"));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			} finally {
				// Flush and close run whether or not the write succeeded, each in its own try so
				// that a failure in one does not skip the other.
				if (null != outStream) {
					try {
						outStream.flush();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						outStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return true;
	}

	/**
	 * 获取高速快拍列表
	 */
	private void getCameraList() {
		// Fetches the camera snapshot list with findSpeedRoadSnapshotByRoadCode, passing the auth
		// model, an empty string and the road code. With returnCode "0" and a "data" element, each
		// child becomes a camera and the list is posted as GET_CAMERA_LIST_SUCESS. The other
		// failure paths post GET_CAMERA_DETAIL_FAIL_LIST.
		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {

			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
						"http://service.example/tsp-api-jax-ws/RoadServiceImplPort?wsdl",
						"findSpeedRoadSnapshotByRoadCode", params[0],
						params[1], params[2]);
			}

			@Override
			protected void onPostExecute(Object result) {
				Message message = mHandler.obtainMessage();
				Log.i("", "高速视频快拍----********---" + result);
				if (result != null) {
					try {
						SoapObject sObj = (SoapObject) result;
						if (sObj.hasProperty("returnInfo")) {
							SoapObject object = (SoapObject) sObj
									.getProperty("returnInfo");
							ModelReturnInfo modelReturnInfo = UtilSoapObjectToModel
									.getReturnInfo(object);

							if ("0".equals(modelReturnInfo.getReturnCode())) {
								hightWayCameras = new ArrayList<modelHightWayCamera>();
								SoapObject dataObj;
								// A "0" reply without "data" leaves the message at its default
								// what of 0, which matches no branch of MyHandler; an exception
								// during parsing does the same.
								if (sObj.hasProperty("data")) { // 数据有效
									dataObj = (SoapObject) sObj.getProperty("data");
									int count = dataObj.getPropertyCount();
									for (int j = 0; j < count; j++) {
										hightWayCameras
												.add(UtilSoapObjectToModel
														.convertSoapObjTomodelHightWayCamera((SoapObject) dataObj
																.getProperty(j)));
									}
									message.obj = hightWayCameras;
									message.what = GET_CAMERA_LIST_SUCESS;
									Log.i("",
											"解析高速快拍数据----********---"
													+ hightWayCameras.toString());
								}
							} else {
								message.what = GET_CAMERA_DETAIL_FAIL_LIST;
								message.obj = "获取快拍列表失败";
							}
						} else {
							message.what = GET_CAMERA_DETAIL_FAIL_LIST;
							message.obj = "获取快拍列表失败";
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					message.what = GET_CAMERA_DETAIL_FAIL_LIST;
					message.obj = "获取快拍列表失败";
				}
				// sendToTarget delivers to mHandler, from which the message was obtained.
				message.sendToTarget();
			}
		};
		task.execute(PubAuth.getModel(), "", RoadCode);
	}

	// 创建总体高速快拍列表
	private void createCameraView(List<modelHightWayCamera> cameras) {
		// Places camera panels: flag 0 uses the start node id, and other flags the end node id.
		// The id is parsed to an int before its first two digits are cut, so "0144012" becomes
		// 144012 and then key 4012.
		int count = cameras.size();
		for (int i = 0; i < count; i++) {
			modelHightWayCamera camera = cameras.get(i);
			int index;
			if (camera.getDiectionFlag() == 0) {
				index = Integer.parseInt(camera.getStartNodeId());
			} else {
				index = Integer.parseInt(camera.getEndNodeId());
			}
			String StrIndex = String.valueOf(index);
			if (StrIndex.length() > 2) {
				String newStrIndex = StrIndex.substring(2);
				Log.i("newStrIndex", newStrIndex);
				int newIntIndex = Integer.parseInt(newStrIndex);
				setCameraSigh(newIntIndex, camera);
			}
		}
	}

	/**
	 * Sets both service-area panels to GONE only when neither is visible, which removes their
	 * height from rows without a service area; a later setServiceArea makes them visible again.
	 */
	private void hideDefaultHeight(View v) {
		if (v.findViewById(R.id.ll_area_left).getVisibility() != View.VISIBLE) {
			if (v.findViewById(R.id.ll_area_right).getVisibility() != View.VISIBLE) {
				v.findViewById(R.id.ll_area_left).setVisibility(View.GONE);
				v.findViewById(R.id.ll_area_right).setVisibility(View.GONE);
			}
		}
	}

	/** 设置快拍 */
	private void setCameraSigh(int index, final modelHightWayCamera camera) {

		// Shows the camera panel on the left for flag 0 and on the right otherwise, tidies the
		// row's empty panels and tags the panel with the camera. A tap shows the loading dialog,
		// records the tapped view in button and requests images for the camera's device ids.
		View v = views.get(index);
		if (v != null) {
			LinearLayout ll;
			if (camera.getDiectionFlag() == 0) {
				ll = (LinearLayout) v.findViewById(R.id.ll_camera_left);
				v.findViewById(R.id.ll_camera_left).setVisibility(View.VISIBLE);
				v.findViewById(R.id.ll_camera_right).setVisibility(
						View.INVISIBLE);
			} else {
				ll = (LinearLayout) v.findViewById(R.id.ll_camera_right);
				v.findViewById(R.id.ll_camera_left)
						.setVisibility(View.INVISIBLE);
				v.findViewById(R.id.ll_camera_right).setVisibility(
						View.VISIBLE);
			}
			hideDefaultHeight(v);
			if (v.findViewById(R.id.ll_gaosu_changeline_inner).getVisibility() != View.VISIBLE) {
				v.findViewById(R.id.ll_use_for_changeline_left).setVisibility(
						View.GONE);
				v.findViewById(R.id.ll_use_for_changeline_right)
						.setVisibility(View.GONE);
			}
			ll.setTag(camera);
			ll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (dialog == null) {
						dialog = new ProgressDialog(
								ActivityRoadInfoDetail.this);
					}
					dialog.setMessage("正在加载快拍...");
					dialog.show();
					button = view;
					modelHightWayCamera hightWayCamera = (modelHightWayCamera) view
							.getTag();
					getCameraDetail(hightWayCamera.getDeviceIds());
				}
			});
		}
	}

	// 高速快拍详细信息
	private void getCameraDetail(final String cctvId) {

		// Fetches the snapshot images for cctvId with findSpeedRoadSnapshotByCctvId. The message
		// starts as GET_CAMERA_DETAIL_FAIL and becomes GET_CAMERA_DETAIL_SUCESS only when
		// returnCode is "0" and "data" is present. Every other outcome, including a parse
		// exception, closes the dialog without opening a viewer.
		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {

			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
						"http://service.example/tsp-api-jax-ws/RoadServiceImplPort?wsdl",
						"findSpeedRoadSnapshotByCctvId", params[0],
						params[1], cctvId);
			}

			@Override
			protected void onPostExecute(Object result) {
				Message message = mHandler.obtainMessage();
				message.what = GET_CAMERA_DETAIL_FAIL;
				Log.i("", "快拍图片----********---" + result);
				if (result != null) {
					try {
						SoapObject sObj = (SoapObject) result;
						if (sObj.hasProperty("returnInfo")) {
							SoapObject object = (SoapObject) sObj
									.getProperty("returnInfo");
							ModelReturnInfo modelReturnInfo = UtilSoapObjectToModel
									.getReturnInfo(object);
							if ("0".equals(modelReturnInfo.getReturnCode())) {
								camereImages = new ArrayList<ModelCamereImage>();
								SoapObject dataObj;
								SoapObject image;
								if (sObj.hasProperty("data")) { // 数据有效
									dataObj = (SoapObject) sObj.getProperty("data");
									int count = dataObj.getPropertyCount();
									for (int j = 0; j < count; j++) {
										image = (SoapObject) dataObj.getProperty(j);
										camereImages
												.add(UtilSoapObjectToModel
														.convertSoapObjToModelCamereImage(image));
									}
									message.what = GET_CAMERA_DETAIL_SUCESS;
									message.obj = camereImages;
								}
							} else {
								message.what = GET_CAMERA_DETAIL_FAIL;
								message.obj = "获取快拍列表失败";
							}

						} else {
							message.what = GET_CAMERA_DETAIL_FAIL;
							message.obj = "获取快拍列表失败";
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					message.what = GET_CAMERA_DETAIL_FAIL;
					message.obj = "获取快拍列表失败";
				}
				message.sendToTarget();
			}
		};
		task.execute(PubAuth.getModel(), "");
	}

	/**
	 * Builds the full-screen snapshot viewer, starting at the first image. Swipes on the image and
	 * taps on the two arrows move through the images via showImage, and the counter shows position
	 * and total. With fewer than two images, the arrows stop taking clicks and the counter reads
	 * "1/1". Closing resets both position counters.
	 */
	protected void initPopupCameraImage(final List<ModelCamereImage> images) {
		// 获取自定义布局文件的视图
		popupWindow_view = getLayoutInflater().inflate(R.layout.camera_image_lib,
				null, false);
		popupWindow = new PopupWindow(popupWindow_view,
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		popupWindow.setFocusable(true);
		imgPic = (ImageView) popupWindow_view.findViewById(R.id.imgPic);
		final TextView tv_count = (TextView) popupWindow_view
				.findViewById(R.id.tv_image_num);
		final MyOnGestureListener mOnGestureListener = new MyOnGestureListener(
				images, imgPic, tv_count);
		final GestureDetector mGestureDetector = new GestureDetector(this,
				mOnGestureListener);
		// Returning true keeps the image view receiving the rest of each touch sequence, which the
		// detector needs to recognise a fling.
		View.OnTouchListener onTouchListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				boolean mbol = mGestureDetector.onTouchEvent(event);
				return true;
			}
		};
		imgPic.setOnTouchListener(onTouchListener);
		showImage(images, imgPic, 0, tv_count);
		ImageView pre_image = (ImageView) popupWindow_view
				.findViewById(R.id.pre_image);
		pre_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showImage(images, imgPic, -1, tv_count);
			}
		});
		ImageView next_image = (ImageView) popupWindow_view
				.findViewById(R.id.next_image);
		next_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showImage(images, imgPic, 1, tv_count);

			}
		});
		if (images.size() < 2) {
			next_image.setClickable(false);
			pre_image.setClickable(false);
			tv_count.setText("1/1");
		}
		Button close_btn = (Button) popupWindow_view.findViewById(R.id.btn_close);
		close_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				imageIndex = 0;
				currentImageIdx = 1;
			}
		});

		popupWindow.showAtLocation(
				(View) findViewById(R.id.layoutRoadInfoMain), Gravity.CENTER, 0, 0);

	}

	/**
	 * Moves through the snapshots: index -1 steps back, 1 steps forward and 0 shows the first.
	 * With three images at position 0, two forward steps show "2/3" then "3/3", and a third finds
	 * position 3 out of range, shows the last-image toast and returns. A back step at position 0
	 * shows the first-image toast. An empty list returns with the last-image toast.
	 */
	private void showImage(final List<ModelCamereImage> images,
			final ImageView imgPic, int index, TextView tv_count) {
		String url = "";
		if (index == -1 && imageIndex + index >= 0 && imageIndex + index < images.size()) {
			url = images.get(imageIndex + index).getPictureUrl();
			imageIndex = imageIndex + index;

			currentImageIdx--;
			if (currentImageIdx <= 0) {

				currentImageIdx = 1;
			}
		} else {
			if (imageIndex + index < 0) {
				currentImageIdx = 1;
				Toast.makeText(mContext, "当前已是第一张", Toast.LENGTH_SHORT).show();
				return;
			}

		}

		if (index == 1 && imageIndex + index >= 0 && imageIndex + index < images.size()) {
			url = images.get(imageIndex + index).getPictureUrl();
			imageIndex = imageIndex + index;

			currentImageIdx++;
			if (currentImageIdx >= images.size()) {

				currentImageIdx = images.size();
			}
		} else {
			if (imageIndex + index >= images.size()) {
				Toast.makeText(mContext, "当前已是最后一张", Toast.LENGTH_SHORT).show();
				currentImageIdx = images.size();
				return;
			}

		}

		tv_count.setText(currentImageIdx + "/" + images.size());
		// Index 0 shows the first image and leaves imageIndex as it is.
		if (index == 0) {
			url = images.get(0).getPictureUrl();
		}

		if (url != null && !"".equals(url)) {
			mDownloader = new ImageDownloader();
			mDownloader.loadDrawable(url, new ImageDownloader.ImageCallback() {

				@Override
				public void imageLoaded(Drawable imageDrawable) {
					if (imageDrawable != null) {
						imgPic.setBackgroundDrawable(imageDrawable);
					}

				}

			}, 50);
		}

	}

	/**
	 * Requests ads with queryAdInfos2, passing the auth model, the project code, 2, 14 and 26.
	 * Each entry under "adList" is appended to opAdInfos. A non-empty list posts AD_LOAD_SUCCESS
	 * and an empty one AD_LOAD_FAIL, while a null reply or a parse exception posts nothing.
	 */
	void loadAD() {

		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {

			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
						"http://service.example/tsp-api-jax-ws/NoticeServiceImplPort?wsdll", "queryAdInfos2",
						params[0], params[1], params[2], params[3], params[4]);
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null) {
					try {
						SoapObject obj = (SoapObject) result;
						if (obj.hasProperty("adList")) {
							SoapObject soap = (SoapObject) obj
									.getProperty("adList");
							int count = soap.getPropertyCount();
							for (int i = 0; i < count; i++) {
								SoapObject so = (SoapObject) soap
										.getProperty(i);

								opAdInfos.add(UtilSoapObjectToModel
										.getAdInfo(so));
							}
						}

						if (opAdInfos.size() > 0) {
							opAdInfos.size();
							Message msg = mHandler.obtainMessage();
							msg.what = AD_LOAD_SUCCESS;
							msg.obj = opAdInfos;
							mHandler.sendMessage(msg);
						} else {
							Message msg = mHandler.obtainMessage();
							msg.what = AD_LOAD_FAIL;
							mHandler.sendMessage(msg);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		};

		task.execute(PubAuth.getModel(), ConfigApp.PROJECTCODE, 2, 14, 26);
	}

	/**
	 * Shows the single ad image view and downloads each ad's picture into its background, so the
	 * picture that finishes last stays visible. The loop leaves the last ad in ad, and a tap opens
	 * ActivityAD with that ad's type and description.
	 */
	public void createADImageView(final List<OpAdInfo> list) {
		viewPager = (ImageView) findViewById(R.id.imageViewpager);
		viewPager.setVisibility(View.VISIBLE);
		try {
			ImageDownloader imageDownLoader = new ImageDownloader();
			for (int j = 0; j < list.size(); j++) {
				ad = list.get(j);
				LinearLayout.LayoutParams pram = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				pram.setMargins(5, 2, 5, 2);
				imageDownLoader.loadDrawable("http://images.example/imgServer/upload"
						+ ad.getPicUrl(), new ImageDownloader.ImageCallback() {

					@Override
					public void imageLoaded(Drawable imageDrawable) {
						if (imageDrawable != null) {
							viewPager.setBackgroundDrawable(imageDrawable);

						}
					}
				}, 50);

			}

			viewPager.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(mContext, ActivityAD.class);
					intent.putExtra("IMAGEURL", ad.getDescription());
					intent.putExtra("ADTYPE", ad.getType());
					intent.putExtra("DESCRIPTION", ad.getDescription());
					startActivity(intent);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns horizontal flings on the snapshot image into steps. A release more than 20 px left of
	 * the press goes to the next image, and one more than 20 px right goes to the previous image,
	 * so a press at x 300 released at x 250 moves forward. Other gestures are left unhandled.
	 */
	class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
		private List<ModelCamereImage> images;
		private ImageView imgPic;
		private TextView tv_count;

		public MyOnGestureListener(List<ModelCamereImage> images,
				ImageView imgPic, TextView tv_count) {
			this.images = images;
			this.imgPic = imgPic;
			this.tv_count = tv_count;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {// 長按

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			if (e1.getX() - e2.getX() > 20) {
				showImage(images, imgPic, 1, tv_count);
			} else if (e2.getX() - e1.getX() > 20) {
				showImage(images, imgPic, -1, tv_count);
			}
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return false;
		}
	}

	/**
	 * Loads the connecting road tagged on the tapped interchange block into the same screen with
	 * initData(2, ...) and sends its MobileAgent event; an untagged view does nothing.
	 */
	class ConnectHightwayOnClicklistener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getTag() != null) {
				ModelConnectHightway model = (ModelConnectHightway) v.getTag();
				initData(2, model.getExchangeRoadCode());
				MobileAgent.onEventRT(mContext, "", "UserAction@@"
						+ ConfigApp.PROJECTCODE + ConfigApp.USERACTIONID
						+ "0172");
				Log.i("MobileAgent", ConfigApp.PROJECTCODE
						+ ConfigApp.USERACTIONID + "01" + 72);
			}
		}
	}

	class SignOnClickListener implements View.OnClickListener {

		/**
		 * 弹出事件窗口
		 */
		@Override
		public void onClick(View v) {
			// Collects the events at the tapped sign's node, matching how createSignView placed
			// them: for direction 1, those with the same end node id, otherwise those with the
			// same start node id. The list popup's adapter also gets the tapped event's status.
			ArrayList<modelEventInfo> result = new ArrayList<modelEventInfo>();
			modelEventInfo model = (modelEventInfo) v.getTag();
			for (modelEventInfo modelEventInfo : events) {
				if (model.getRoadDirection() == 1) {
					if (model.getEndNodeId() == modelEventInfo.getEndNodeId()) {
						result.add(modelEventInfo);
					}
				} else {
					if (model.getStartNodeId() == modelEventInfo
							.getStartNodeId()) {
						result.add(modelEventInfo);
					}
				}

			}
			getPopupWindow(1);
			ListView listView = (ListView) popupWindow_view
					.findViewById(R.id.eventLV);
			listView.setCacheColorHint(Color.TRANSPARENT);
			AdapterRoadEvent adapter = new AdapterRoadEvent(
					ActivityRoadInfoDetail.this, result);
			adapter.setRoadStatus(model.getRoStatus());// 设置路况还有状态
			listView.setAdapter(adapter);

			popupWindow.showAtLocation(
					(View) findViewById(R.id.layoutRoadInfoMain), Gravity.CENTER, 0,
					0);// 显示事件窗口
			MobileAgent.onEventRT(mContext, "", "UserAction@@"
					+ ConfigApp.PROJECTCODE + ConfigApp.USERACTIONID + "0170");
			Log.i("MobileAgent", ConfigApp.PROJECTCODE + ConfigApp.USERACTIONID
					+ "01" + 70);
		}

	}

	/**
	 * Opens the service-area popup for the tapped panel's area, filled by initServiceView and
	 * centred on the main layout, then sends its MobileAgent event.
	 */
	class AreaOnClicklistener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getTag() != null) {
				modelServiceArea model = (modelServiceArea) v.getTag();
				getPopupServiceWindow();
				initServiceView(model);
				popupWindow.showAtLocation(
						(View) findViewById(R.id.layoutRoadInfoMain), Gravity.CENTER,
						0, 0);
				MobileAgent
						.onEventRT(mContext, "", "UserAction@@"
								+ ConfigApp.PROJECTCODE + ConfigApp.USERACTIONID
								+ "0171");
				Log.i("MobileAgent", ConfigApp.PROJECTCODE
						+ ConfigApp.USERACTIONID + "01" + 71);
			}
		}
	}

}
