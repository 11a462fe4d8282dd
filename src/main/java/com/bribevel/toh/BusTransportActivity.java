/*
 * Hosts a bus screen with three tabs (line search, station search and transit transfer) and sends
 * each query either to the local database or to the map SDK's searches. The line and station tabs
 * share txtInfo/txtInfo2, a history popup and autoCompleteAdapter. Their active tab is held in the
 * isxianlu/iszhandian flags and CURRENT_SEARCH, which the search button, text watcher and voice
 * result all read. The transfer tab fills its start field from a location result or intent extras,
 * suggests places through a city-limited POI search, and passes both places to a transit route
 * search whose plans fill lvresult. onCreate must run location(), init(), getPoiData() and
 * takeTransferPlaces() in that order, because each later step uses clients or views that the
 * earlier ones create.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bribevel.toh.adapter.BusPoiSearchAdapter;
import com.bribevel.toh.adapter.BusResultAdapter;
import com.bribevel.toh.adapter.BusSearchAutoCompeleteAdapter;
import com.bribevel.toh.adapter.BusSearchNewAdapter;
import com.bribevel.toh.adapter.BusTransferSimpleAdapter;
import com.bribevel.toh.base.util.ViewUtil;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.base.widget.voice.OnVoiceRecognizeListener;
import com.bribevel.toh.base.widget.voice.VoiceDialog;
import com.bribevel.toh.bean.BusSearchRecord;
import com.bribevel.toh.bean.ConcernedBusLine;
import com.bribevel.toh.roadstate.model.TransferPlanRecord;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.widget.map.controller.MyLocationController;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.UiThread;

/**
 * 公交换乘
 */
@SuppressLint("Override")
public class BusTransportActivity extends BaseTitleActivity {

	// 百度定位相关
	LocationClient mLocClient;
	/**
	 * Registered with mLocClient in location(); each location result carrying an address is
	 * written into etStart by this listener.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();

	/**
	 * Suggestion lists under the transfer start and end fields; both use the one poiSearchAdapter,
	 * and the focus listener shows one while hiding the other.
	 */
	private ListView lvRailStart;
	private ListView lvRailEnd;

	// 公交搜索adapter
	private BusPoiSearchAdapter poiSearchAdapter;

	ImageButton ibReverse;

	/**
	 * Replaced on every switch between the line and station tabs, with type argument 1 or 2; both
	 * item-click listeners read this field, so they use whichever adapter was created last.
	 */
	BusSearchAutoCompeleteAdapter autoCompleteAdapter;
	/**
	 * Backs the history popup's list; it is created together with the popup on the first
	 * showPopwindow call.
	 */
	BusSearchNewAdapter searchresultadapter;
	/**
	 * Display density; it is set in init() before getDrawable_2 uses it to size the tab icons.
	 */
	float density;

	// 数据库管理器
	private final DatabaseManager dbManager = new DatabaseManager();

	// 搜索布局
	LinearLayout llSearchBar, llchaxun, transfer;
	/**
	 * Tab icons in plain and pressed ("Down") pairs; setDrableLeft gives the selected tab its
	 * pressed icon.
	 */
	Drawable drawable_2, drawableStation, drawableTransfer, drawableDown,
			drawableTransferDown, drawableStationDown;

	/**
	 * Empty view of lvBusTransfer, shown while no transfer plan records are loaded.
	 */
	protected ImageView ivTransferEmpty;

	List<BusSearchRecord> resultstation, resultline;

	// 定位当前位置
	String mylocationAddrStreet;
	String mylocationcity;

	// 后退按钮
	private ImageButton ibBack;
	// 搜索按钮
	private Button btnSearch;
	// 语音搜索按钮
	private ImageButton btnVoiceSearch;
	// 查找全部
	private Button lookall;

	/**
	 * Lists saved transfer plan records; its height is recomputed from its children after each
	 * reload.
	 */
	protected ListView lvBusTransfer;
	private BusTransferSimpleAdapter busTransferAdapter;
	/**
	 * Filled by the loading methods below; refreshTransferPlanRecords copies this list into
	 * busTransferAdapter.
	 */
	private List<TransferPlanRecord> transferPlanRecords;
	private List<ConcernedBusLine> concernedBusLines;
	/**
	 * Transfer start field, filled from a location result, TransferSearchActivity (request code
	 * 0), a suggestion click, a swap or intent extras.
	 */
	EditText etStart;
	/**
	 * Transfer end field, filled from TransferSearchActivity (request code 1), a suggestion click,
	 * a swap or the "endName" extra.
	 */
	AutoCompleteTextView etEnd;
	/**
	 * Its click handler validates both fields and runs the transit search; takeTransferPlaces and
	 * the location listener start it with performClick.
	 */
	Button transfersearch;

	private RadioGroup radioGroup;
	private RadioButton rbline, rbstation, rbtransfer;

	public static final String REFRESH_BUS_LINE = "refreshBusLine";
	public static final String REFRESH_TRANSFER_PLAN_RECORD = "refreshTransferPlanRecord";

	/**
	 * 输入框
	 */
	private AutoCompleteTextView txtInfo;
	/**
	 * txtInfo takes line queries and txtInfo2 station queries; the tab handlers show only the
	 * field for the active tab.
	 */
	private AutoCompleteTextView txtInfo2;
	/** A spoken route from the current place is searched once the fix has put its address in. */
	private boolean searchOnFix;
	/**
	 * The map SDK is initialised before the layout is inflated and before the location client and
	 * search objects below are created, because those objects rely on it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_bus_transport);
		location();
		init();
		setTitle("换乘");
		getPoiData();
		takeTransferPlaces();
		
	}

	/**
	 * The places the older bus home heard ("A到B"): into the transfer tab in place of the current
	 * address, searched at once when "autoSearch" is set. A start of "当前位置" keeps the current
	 * address, and the search then waits for the fix that puts it in.
	 */
	private void takeTransferPlaces() {
		// startName acts as the switch: without it the intent carries no transfer request and the
		// screen stays on its default line tab.
		String startName = getIntent().getStringExtra("startName");
		if (startName != null) {
			// check() fires the group's change listener set in init(), which shows the transfer
			// layout, so init() must already have run.
			radioGroup.check(R.id.rbtransfer);
			etEnd.setText(getIntent().getStringExtra("endName"));
			boolean autoSearch = getIntent().getBooleanExtra("autoSearch", false);
			// Example: startName "当前位置" with autoSearch true leaves the location client running
			// and sets searchOnFix, so the first location result with an address fills etStart and
			// then clicks transfersearch.
			if ("当前位置".equals(startName)) {
				searchOnFix = autoSearch;
			} else {
				// Stopping the client keeps a later location result from overwriting the given
				// start name in etStart.
				mLocClient.stop();
				etStart.setText(startName);
				if (autoSearch) {
					// performClick runs the same validation as a tap, so an empty or missing
					// endName produces the destination prompt instead of a search.
					transfersearch.performClick();
				}
			}
		}
	}

	/**
	 * 获取缩小效果的drawable
	 * 
	 * @param id
	 *            drawable id
	 * @return
	 */
	private Drawable getDrawable_2(int id) {
		// The icon is 25 dp scaled by 1.2: at density 2.0 that gives (int)(50 * 1.2) = 60 px
		// square. The bounds must be set because setCompoundDrawables draws with the drawable's
		// existing bounds.
		Drawable drawable = getResources().getDrawable(id);
		drawable.setBounds(0, 0, (int) ((density * 25) * 1.2),
				(int) ((density * 25) * 1.2));
		return drawable;
	}

	/**
	 * Mode flags read by the search button, mTextWatcher and VoiceRecognize: isxianlu is true on
	 * the line tab, iszhandian on the station tab, and both are false on the transfer tab.
	 */
	private boolean isxianlu=false;
	private boolean iszhandian=false;

	/**
	 * 初始化数据
	 * */
	public void init()
	{
		// mSearch must exist before any transit search; its listener fills lvresult once a plan
		// arrives.
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener);
		btnSearch=(Button) findViewById(R.id.btnSearch); 
		btnSearch.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				
				// The line tab looks up txtInfo's text and the station tab txtInfo2's text, and
				// only the first match is opened; the record's own type decides whether the line
				// page or the station page starts.
				if(isxianlu){
				List<BusSearchRecord> linelist=dbManager.getBusSearchLine(txtInfo.getText().toString());
				if (linelist!=null&&linelist.size()>0) {
					BusSearchRecord bsr =linelist.get(0);
					switch (bsr.getType()) {
					case BusSearchRecord.TYPE_LINE:
						// Adding the record to search history before opening it is what later lets
						// showPopwindow list it.
						dbManager.addBusSearchRecord(bsr);
						Intent intent = new Intent(BusTransportActivity.this,
								LineDetailActivity.class);
						intent.putExtra("lineName",
								bsr.getName());
						startActivity(intent);
						break;
					case BusSearchRecord.TYPE_STATION:
						dbManager.addBusSearchRecord(bsr);
						String stationName =bsr.getName();
						String stcode = bsr.getStcode();

						Intent intent1 = new Intent(BusTransportActivity.this,
								BusStationActivity.class);
						intent1.putExtra("stationName",
								stationName);
						intent1.putExtra("stcode", stcode);
						startActivity(intent1);
						break;
					}
				}else{
					// A null or empty lookup only shows a "no result" toast.
					Toast.makeText(BusTransportActivity.this, "未搜索到结果", Toast.LENGTH_LONG).show();
				}
			}
				// The two branches are separate ifs, but no assignment in this class sets both
				// flags true, so at most one runs.
				if(iszhandian)
				{
					List<BusSearchRecord> stationlist=dbManager.getBusSearchStation(txtInfo2.getText().toString());
					if (stationlist!=null&&stationlist.size()>0) {
						BusSearchRecord bsr = stationlist.get(0);
						switch (bsr.getType()) {
						case BusSearchRecord.TYPE_LINE:
							dbManager.addBusSearchRecord(bsr);
							Intent intent = new Intent(BusTransportActivity.this,
									LineDetailActivity.class);
							intent.putExtra("lineName",
									bsr.getName());
							startActivity(intent);
							break;
						case BusSearchRecord.TYPE_STATION:
							dbManager.addBusSearchRecord(bsr);
							String stationName = bsr.getName();
							String stcode = bsr.getStcode();
							
							Intent intent1 = new Intent(BusTransportActivity.this,
									BusStationActivity.class);
							intent1.putExtra("stationName",
									stationName);
							intent1.putExtra("stcode", stcode);
							startActivity(intent1);
							break;
						}
					}else{
						Toast.makeText(BusTransportActivity.this, "未搜索到结果", Toast.LENGTH_LONG).show();
					}
				}
		
			}
		});

		
		// 换乘列表
		lvRailEnd = (ListView) findViewById(R.id.lvRailEnd);
		lvRailStart = (ListView) findViewById(R.id.lvRailStart);
		// Transit plan list, filled by onGetTransitRouteResult and hidden when a search fails.
		lvresult = (ListView)findViewById(R.id.result);

		// 公交程序搜索
		poiSearchAdapter = new BusPoiSearchAdapter(context, -1);
		lvRailStart.setAdapter(poiSearchAdapter);
		lvRailStart.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter is shared with lvRailEnd and holds the results of the most recent
				// POI search, which was started from the focused field.
				PoiInfo poi = poiSearchAdapter.getItem(position);
				etStart.setText(poi.name);
				// setText fires MyStartTextWatch again, which can show lvRailStart while etStart
				// is focused; the next line hides it after the cursor is moved to the end.
				etStart.setSelection(etStart.getText().toString().length());
				lvRailStart.setVisibility(View.GONE);
			}
		});
		lvRailEnd.setAdapter(poiSearchAdapter);
		lvRailEnd.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PoiInfo poi = poiSearchAdapter.getItem(position);
				// As for the start field, setText fires MyEndTextWatch, so the list is hidden only
				// after the new text is in place.
				etEnd.setText(poi.name);
				etEnd.setSelection(etEnd.getText().toString().length());
				lvRailEnd.setVisibility(View.GONE);

			}
		});

		// 反向位置
		ibReverse = (ImageButton) findViewById(R.id.ibReverse);

		// 编辑文本
		etStart = (EditText) findViewById(R.id.etRailStart);
		// A tap opens TransferSearchActivity with request code 0; onActivityResult writes its
		// "address" extra back into etStart, and code 1 does the same for etEnd.
		etStart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(BusTransportActivity.this,
						TransferSearchActivity.class);
				startActivityForResult(i, 0);
			}
		});
		etEnd = (AutoCompleteTextView) findViewById(R.id.etRailEnd);
		etEnd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(BusTransportActivity.this,
						TransferSearchActivity.class);
				startActivityForResult(i, 1);
			}
		});

		// The end watcher searches in onTextChanged and the start watcher in afterTextChanged.
		// Both search only while their field has focus, so text set by code in an unfocused field
		// starts no search.
		etStart.addTextChangedListener(new MyStartTextWatch());
		etEnd.addTextChangedListener(new MyEndTextWatch());
		etStart.setOnFocusChangeListener(new MyOnFocusChangeListener());
		etEnd.setOnFocusChangeListener(new MyOnFocusChangeListener());

		transfersearch = (Button) findViewById(R.id.transfersearch);

		llchaxun = (LinearLayout) findViewById(R.id.llchaxun);
		transfer = (LinearLayout) findViewById(R.id.transfer);

		// density must be set here, before the getDrawable_2 calls at the end of this method.
		density = getResources().getDisplayMetrics().density;

		// 开始搜索
		transfersearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The start field is checked first, so when both fields are empty only the start
				// prompt appears.
				if (TextUtils.isEmpty(etStart.getText().toString())) {
					Toast.makeText(BusTransportActivity.this, "请输入出发地", Toast.LENGTH_LONG)
							.show();
				}

				else if (TextUtils.isEmpty(etEnd.getText().toString())) {
					Toast.makeText(BusTransportActivity.this, "请输入目的地", Toast.LENGTH_LONG)
							.show();
				} else {
					// start and end are kept in fields because the asynchronous route result reads
					// them for its adapter and for the map page.
					start = etStart.getText().toString();
					end = etEnd.getText().toString();
					SearchButtonProcess(etStart.getText().toString(), etEnd
							.getText().toString());
				}

			}
		});

		ibReverse.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Focus is cleared first so that the setText calls below, run on unfocused fields,
				// do not start POI searches through the text watchers.
				etStart.clearFocus();
				etEnd.clearFocus();
				// Both Editables are captured before either setText, so each field receives the
				// other's previous text.
				CharSequence startText = etStart.getText();
				CharSequence endText = etEnd.getText();
				etStart.setText(endText);
				etEnd.setText(startText);

			}
		});

		
		
		// The line tab is the starting mode, which matches the initial colours and icons set
		// further down.
		isxianlu=true;
		txtInfo = (AutoCompleteTextView) findViewById(R.id.txtInfo);
		txtInfo2=(AutoCompleteTextView) findViewById(R.id.txtInfo2);
		txtInfo2.setInputType(InputType.TYPE_CLASS_TEXT);
		// Type 1 is used for the line tab and type 2 for the station tab, the same values as
		// BUS_LINE and BUS_STATION.
		autoCompleteAdapter = new BusSearchAutoCompeleteAdapter(this,1);
		txtInfo.setAdapter(autoCompleteAdapter);
		resultline = new ArrayList<BusSearchRecord>();
		resultstation = new ArrayList<BusSearchRecord>();
		llSearchBar = (LinearLayout) findViewById(R.id.llSearchBar1);
		

		// 后退
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 公交换乘数据
		lvBusTransfer = (ListView) findViewById(R.id.lvBusTransfer);
		ivTransferEmpty = (ImageView) findViewById(R.id.ivTransferEmpty);

		busTransferAdapter = new BusTransferSimpleAdapter(this, -1,
				lvBusTransfer);
		lvBusTransfer.setAdapter(busTransferAdapter);
		lvBusTransfer.setEmptyView(ivTransferEmpty);

		// Saved transfer plans and concerned lines are read from the database and pushed into the
		// views; onResume repeats this with a new adapter.
		loadTransferPlanRecords();
		loadBusLines();

		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		rbline = (RadioButton) findViewById(R.id.rbline);
		rbstation = (RadioButton) findViewById(R.id.rbstation);
		rbtransfer = (RadioButton) findViewById(R.id.rbtransfer);
		
        // Starting look of the selected line tab: highlight background and white text, while the
        // other tabs get highlight-coloured text.
        rbline.setBackgroundColor(Color.parseColor("#49C0D4"));
		
		rbstation.setTextColor(Color.parseColor("#49C0D4"));
		rbtransfer.setTextColor(Color.parseColor("#49C0D4"));
		rbline.setTextColor(Color.WHITE);

			radioGroup
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {

							// Each branch recolours all three buttons, swaps the icons through
							// setDrableLeft and shows one layout: llSearchBar for line and
							// station, or transfer with llchaxun for the transfer tab.
							int id = group.getCheckedRadioButtonId();
							if (id == R.id.rbline) 
							{
								// CURRENT_SEARCH picks which history type showPopwindow lists; the
								// transfer branch leaves it at its last value.
								CURRENT_SEARCH = BUS_LINE;
								
								rbline.setBackgroundColor(Color.parseColor("#49C0D4"));
								
								
								 txtInfo.setVisibility(View.VISIBLE);
								 txtInfo2.setVisibility(View.GONE);
								rbstation.setBackgroundColor(Color.WHITE);
								 rbtransfer.setBackgroundColor(Color.WHITE);
							
								setDrableLeft(rbline);
								
								rbstation.setTextColor(Color.parseColor("#49C0D4"));
								rbtransfer.setTextColor(Color.parseColor("#49C0D4"));
								
								rbline.setTextColor(Color.WHITE);
								 isxianlu=true;
								 iszhandian=false;
								 // A new adapter is bound on every switch, and the item-click
								 // listeners read this field, so selections resolve against the
								 // latest adapter.
								 autoCompleteAdapter = new BusSearchAutoCompeleteAdapter(BusTransportActivity.this,1);
								 txtInfo.setAdapter(autoCompleteAdapter);
								transfer.setVisibility(View.GONE);
                                 llchaxun.setVisibility(View.GONE);
                                 llSearchBar.setVisibility(View.VISIBLE);
								
							}
							if (id == R.id.rbstation) 
							{			
								//搜索公交站点界面
								Log.i("TAG", "站点");
								 CURRENT_SEARCH = BUS_STATION;
								 txtInfo.setVisibility(View.GONE);
								 txtInfo2.setVisibility(View.VISIBLE);
								setDrableLeft(rbstation);
								 rbstation.setBackgroundColor(Color.parseColor("#49C0D4"));
								 rbline.setBackgroundColor(Color.WHITE);
								 rbtransfer.setBackgroundColor(Color.WHITE);
								
								rbstation.setTextColor(Color.WHITE);
								rbline.setTextColor(Color.parseColor("#49C0D4"));
								rbtransfer.setTextColor(Color.parseColor("#49C0D4"));
								
								isxianlu=false;
								iszhandian=true;
								autoCompleteAdapter = new BusSearchAutoCompeleteAdapter(BusTransportActivity.this,2);
								txtInfo2.setAdapter(autoCompleteAdapter);
								transfer.setVisibility(View.GONE);
								llSearchBar.setVisibility(View.VISIBLE);
								llchaxun.setVisibility(View.GONE);
								
							}

							if (id == R.id.rbtransfer)
							{
								setDrableLeft(rbtransfer);
								//公交换乘界面
								rbtransfer.setBackgroundColor(Color.parseColor("#49C0D4"));
								 rbline.setBackgroundColor(Color.WHITE);
								 rbstation.setBackgroundColor(Color.WHITE);
								
								 rbtransfer.setTextColor(Color.WHITE);
								 rbline.setTextColor(Color.parseColor("#49C0D4"));
								rbstation.setTextColor(Color.parseColor("#49C0D4"));
								 isxianlu=false;
								 iszhandian=false;
								 transfer.setVisibility(View.VISIBLE);
								 llSearchBar.setVisibility(View.GONE);
								 llchaxun.setVisibility(View.VISIBLE);
								
							}
							// Neither search field keeps focus after a tab switch, so the history
							// popup opens again only on the next tap or focus gain.
							txtInfo.clearFocus();
							txtInfo2.clearFocus();
						

						}
					});
		lookall=(Button) findViewById(R.id.lookall);
		lookall.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BusTransportActivity.this,
						AllLineActivity.class);
				startActivity(intent);
				
			}
		});

		// 输入框
		txtInfo.addTextChangedListener(mTextWatcher);
		txtInfo2.addTextChangedListener(mTextWatcher);
		// A tap on a field that already has focus does not fire its focus listener, so the click
		// handler opens the popup as well.
		txtInfo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				txtInfo.requestFocus();
				showPopwindow(txtInfo);
			}
		});
		
		txtInfo2.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				txtInfo2.requestFocus();
				showPopwindow(txtInfo2);
				
			}
		});
		txtInfo.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showPopwindow(txtInfo);
				}
				
			}
		});
		txtInfo2.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showPopwindow(txtInfo2);
				}
				
			}
		});
		txtInfo.setOnItemClickListener(new OnItemClickListener() 
		{
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) 
			{
				if (autoCompleteAdapter != null) {		
					 // A chosen suggestion is written into the field, added to history and opened
					 // at once; the station branch reads the same item from the adapter again.
					 BusSearchRecord record=(BusSearchRecord) autoCompleteAdapter.getItem(position);
					 txtInfo.setText(record.getName());
	                  txtInfo.setSelection(txtInfo.getText().toString().length());
						switch (record.getType()) {
						case BusSearchRecord.TYPE_LINE:
							dbManager.addBusSearchRecord(record);
							
							Intent intent = new Intent(BusTransportActivity.this,
									LineDetailActivity.class);
							intent.putExtra("lineName",
									record.getName());
							startActivity(intent);
							break;
						case BusSearchRecord.TYPE_STATION:
							dbManager.addBusSearchRecord((BusSearchRecord) autoCompleteAdapter.getItem(position));
							String stationName = ((BusSearchRecord) autoCompleteAdapter.getItem(position)).getName();
							String stcode = ((BusSearchRecord) autoCompleteAdapter.getItem(position)).getStcode();
							
							Intent intent1 = new Intent(BusTransportActivity.this,
									BusStationActivity.class);
							intent1.putExtra("stationName",
									stationName);
							intent1.putExtra("stcode", stcode);
							startActivity(intent1);
							break;
						}
				
				}
						
			}
		});
		
		txtInfo2.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (autoCompleteAdapter != null) {				
					 BusSearchRecord record=(BusSearchRecord) autoCompleteAdapter.getItem(position);
					 txtInfo2.setText(record.getName());
	                  txtInfo2.setSelection(txtInfo2.getText().toString().length());
						switch (record.getType()) {
						case BusSearchRecord.TYPE_LINE:
							dbManager.addBusSearchRecord(record);
							
							Intent intent = new Intent(BusTransportActivity.this,
									LineDetailActivity.class);
							intent.putExtra("lineName",
									record.getName());
							startActivity(intent);
							break;
						case BusSearchRecord.TYPE_STATION:
							dbManager.addBusSearchRecord((BusSearchRecord) autoCompleteAdapter.getItem(position));
							String stationName = ((BusSearchRecord) autoCompleteAdapter.getItem(position)).getName();
							String stcode = ((BusSearchRecord) autoCompleteAdapter.getItem(position)).getStcode();
							
							Intent intent1 = new Intent(BusTransportActivity.this,
									BusStationActivity.class);
							intent1.putExtra("stationName",
									stationName);
							intent1.putExtra("stcode", stcode);
							startActivity(intent1);
							break;
						}
				
				}
				
			}
		});
		
		
		
		//语音搜索
		voiceDialog = new VoiceDialog(this);
		// VoiceRecognize writes the recognised text into whichever search field the mode flags
		// select.
		voiceDialog.setTip(R.string.vocice_tips_bus);
		voiceDialog.setOnVoiceRecognizeListener(new VoiceRecognize());
		btnVoiceSearch = (ImageButton) findViewById(R.id.btnVoiceSearch);
		btnVoiceSearch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				voiceDialog.show();
			}
		});
		
		// All six icons are sized once here; setDrableLeft only swaps these instances.
		drawable_2 = getDrawable_2(R.drawable.bus_line_left);
		drawableStation = getDrawable_2(R.drawable.bus_station_left);
		drawableTransfer = getDrawable_2(R.drawable.bus_transfer_left);

		drawableDown = getDrawable_2(R.drawable.bus_line_left_down);
		drawableTransferDown = getDrawable_2(R.drawable.bus_transfer_left_down);
		drawableStationDown = getDrawable_2(R.drawable.bus_station_left_down);

		// The line tab starts with its pressed icon, matching its checked state.
		rbline.setCompoundDrawables(drawableDown, null, null, null);
		rbstation.setCompoundDrawables(drawableStation, null, null, null);
		rbtransfer.setCompoundDrawables(drawableTransfer, null, null, null);

	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 0 answers the start field and 1 the end field; a missing or empty "address"
		// leaves the field unchanged.
		switch (requestCode) {
		case 0:
			if(resultCode==0)
			{
				if(data!=null){
				String address = data.getExtras().getString("address");
				if(address !=null && !"".equals(address))
					etStart.setText(address);
				}
			}
			break;
		case 1:
			if(resultCode==0)
			{
				if(data!=null){
				String address = data.getExtras().getString("address");
				if(address !=null && !"".equals(address))
					etEnd.setText(address);
				}
			}
			break;
		}
	}
	
	/**
	 * 发起路径规划搜索示例
	 */
	public void SearchButtonProcess(String startPlace, String endPlace) {
		// 重置浏览节点的路线数据
		route = null;

		// Both ends are resolved by place name within the fixed city "中山", and the search is
		// limited to that city; the plans arrive later in onGetTransitRouteResult.
		PlanNode stNode = PlanNode.withCityNameAndPlaceName("中山", startPlace);
		PlanNode enNode = PlanNode.withCityNameAndPlaceName("中山", endPlace);
		mSearch.transitSearch((new TransitRoutePlanOption()).from(stNode)
				.city("中山").to(enNode));
	}

	/**
	 * 设置radiobutton左侧图标，选中项使用按下状态的图标
	 * 
	 * @param radioButton
	 */
	private void setDrableLeft(RadioButton radioButton) {
		// All three icons are first reset to plain, then the chosen button gets its pressed icon,
		// so exactly one tab shows the pressed state. rbline's background is highlighted on every
		// call, so callers selecting another tab set it to white afterwards.
		rbline.setCompoundDrawables(drawable_2, null, null, null);
		rbstation.setCompoundDrawables(drawableStation, null, null, null);
		rbtransfer.setCompoundDrawables(drawableTransfer, null, null, null);
		rbline.setBackgroundColor(Color.parseColor("#49C0D4"));
	
		if (radioButton.equals(rbline)) {
			rbline.setCompoundDrawables(drawableDown, null, null, null);
		} else if (radioButton.equals(rbstation)) {
			rbstation.setCompoundDrawables(drawableStationDown, null, null, null);

		} else if (radioButton.equals(rbtransfer)) {

			rbtransfer.setCompoundDrawables(drawableTransferDown, null, null,
					null);
		}

	}

	/**
	 * Wrappers over the database name lookups for stations and lines; the text is passed to the
	 * database unchanged.
	 */
	@Background
	protected List<BusSearchRecord> searchStation(CharSequence searchText) {
		return dbManager.getBusSearchStation(searchText);
	}

	@Background
	protected List<BusSearchRecord> searchLine(CharSequence searchText) {
		return dbManager.getBusSearchLine(searchText);
	}

	@Background
	protected void loadTransferPlanRecords() {
		// The records are stored in a field rather than returned, and refreshTransferPlanRecords
		// reads them from there.
		transferPlanRecords = dbManager.getTransferPlanRecords();
		refreshTransferPlanRecords();
	}

	@UiThread
	protected void refreshTransferPlanRecords() {
		// Clearing before addAll keeps repeated reloads from duplicating rows, and the list height
		// is then recomputed from the new children.
		busTransferAdapter.clear();
		busTransferAdapter.addAll(transferPlanRecords);
		ViewUtil.setListViewHeightBasedOnChildren(lvBusTransfer);
	}

	@Background
	protected void loadBusLines() {
		concernedBusLines = dbManager.getConcernedBusLines();
		refreshBusLines();
	}

	@UiThread
	protected void refreshBusLines() {
	}

	private VoiceDialog voiceDialog;

	@Override
	protected void onResume() {

		super.onResume();
		// When the static isclosePop flag is set, an open history popup is dismissed on return to
		// this screen.
		if (isclosePop) {
			if(window!=null)
			{
				window.dismiss();
			}
			
		}
	
		// A new adapter replaces the current one before reloading, so the first start loads the
		// records twice, once from init() and once here.
		busTransferAdapter = new BusTransferSimpleAdapter(this, -1,
				lvBusTransfer);
		lvBusTransfer.setAdapter(busTransferAdapter);
		loadTransferPlanRecords();
		loadBusLines();
	}
	
	private PopupWindow window;    //定义一个 PopupWindow
	private ListView mListView;      //提示列表
	/**
	 * Values passed as CURRENT_SEARCH to getTypeSearchHistories to choose station or line history.
	 */
	public final int BUS_STATION=2;
	public final int BUS_LINE=1;
	public int CURRENT_SEARCH=BUS_LINE;
	/**
	 * Takes a View so it can serve as a layout click handler; it switches to the line tab and
	 * opens the soft keyboard on txtInfo.
	 */
	public void bt_addbusline(View view){
		
		rbline.setBackgroundColor(Color.parseColor("#49C0D4"));
		 rbstation.setBackgroundColor(Color.WHITE);
		 rbtransfer.setBackgroundColor(Color.WHITE);
		setDrableLeft(rbline);
		rbstation.setTextColor(Color.parseColor("#49C0D4"));
		rbtransfer.setTextColor(Color.parseColor("#49C0D4"));
		rbline.setTextColor(Color.WHITE);
		// If rbline was not already checked, setChecked fires the group's change listener, which
		// repeats the same tab setup.
		rbline.setChecked(true);
		isxianlu=true;
		iszhandian=false;
		autoCompleteAdapter = new BusSearchAutoCompeleteAdapter(BusTransportActivity.this,1);
		txtInfo.setAdapter(autoCompleteAdapter);
		transfer.setVisibility(View.GONE);
		llchaxun.setVisibility(View.GONE);
	    llSearchBar.setVisibility(View.VISIBLE);	
	    // requestFocus also fires txtInfo's focus listener, which opens the history popup.
	    txtInfo.requestFocus();
	    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    	inputMethodManager.showSoftInput(txtInfo, InputMethodManager.SHOW_FORCED);
	}
	public void bt_addtransfer(View view){
		// Same steps as the transfer branch of the group listener; setChecked may fire that
		// listener again.
		setDrableLeft(rbtransfer);
		//公交换乘界面
		 rbtransfer.setBackgroundColor(Color.parseColor("#49C0D4"));
		 rbline.setBackgroundColor(Color.WHITE);
		 rbstation.setBackgroundColor(Color.WHITE);	
		 rbtransfer.setTextColor(Color.WHITE);
		 rbline.setTextColor(Color.parseColor("#49C0D4"));
		rbstation.setTextColor(Color.parseColor("#49C0D4"));
		rbtransfer.setChecked(true);
		 isxianlu=false;
		 iszhandian=false;
		 transfer.setVisibility(View.VISIBLE);
		 llSearchBar.setVisibility(View.GONE);
		 llchaxun.setVisibility(View.VISIBLE);
	}
	
	public static boolean isclosePop;     //是否关闭 PopupWindow
	private void showPopwindow(View parent)
	{
		// The popup and its adapter are built once on the first call and then reused; the popup's
		// width is taken from the field it was first anchored to.
		if (window == null) {
			View v = LayoutInflater.from(this).inflate(
					R.layout.myspinnerpopview, null);
			v.setBackgroundColor(getResources().getColor(R.color.white));
			mListView  = (ListView) v.findViewById(R.id.title_list);
			
			// 加载适配器
			
			searchresultadapter = new BusSearchNewAdapter(BusTransportActivity.this,-1);
			mListView.setAdapter(searchresultadapter);

			mListView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) 
				{ 
					// A debug toast is shown on each click before the record is opened.
					Toast.makeText(BusTransportActivity.this, "ITEM点击", Toast.LENGTH_LONG).show();
					// Popup items are opened directly and are not added to history again.
					BusSearchRecord record=searchresultadapter.getItem(position);
					switch (record.getType()) {
					case BusSearchRecord.TYPE_LINE:
				
						Intent intent = new Intent(BusTransportActivity.this,
								LineDetailActivity.class);
						intent.putExtra("lineName",
								record.getName());
						startActivity(intent);
						window.dismiss();
						break;
					case BusSearchRecord.TYPE_STATION:
						
						
						String stationName = searchresultadapter.getItem(position).getName();
						String stcode = searchresultadapter.getItem(position).getStcode();
						
						Intent intent1 = new Intent(BusTransportActivity.this,
								BusStationActivity.class);
						intent1.putExtra("stationName",
								stationName);
						intent1.putExtra("stcode", stcode);
						startActivity(intent1);
						window.dismiss();
						break;
					}
					
				}

			});

			// 创建PopupWindow对象，其中：
			// 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，第三个参数是PopupWindow的高度
			// 第四个参数指定PopupWindow中的View是否可以获得焦点
			window = new PopupWindow(v, parent.getWidth(),
					LayoutParams.WRAP_CONTENT, true);

		}
		// The popup shows only if some history exists, and then lists only records of
		// CURRENT_SEARCH's type, which can be an empty list even when other types exist.
		if(dbManager.getBusSearchHistories()!=null&&dbManager.getBusSearchHistories().size()>0)
		{
	
			searchresultadapter.clear();	
			
			searchresultadapter.addAll(dbManager.getTypeSearchHistories(CURRENT_SEARCH));
			
			// 设置允许在外点击消失
			window.setBackgroundDrawable(new BitmapDrawable());
			window.setFocusable(false);
			window.setTouchable(true);
			window.setOutsideTouchable(true);
			// 刷新状态
			window.update();
			// 设置PopupWindow的View在底部显示
	
			window.showAsDropDown(parent, 0, 3);
		
			parent.requestFocus();
		}
		else {
			// With no history at all, any open popup is closed.
			window.dismiss();
		}
	
		
	}
	TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Empty text reopens the history popup and shows the voice button in place of the
			// search button; any text does the reverse.
			if(isxianlu)
			{
				if (TextUtils.isEmpty(s.toString())) {
					showPopwindow(txtInfo);
					btnSearch.setVisibility(View.GONE);
					btnVoiceSearch.setVisibility(View.VISIBLE);
				} else {
					btnSearch.setVisibility(View.VISIBLE);
					btnVoiceSearch.setVisibility(View.GONE);
				}
			}
			if(iszhandian){
				if (TextUtils.isEmpty(s.toString())) {
					showPopwindow(txtInfo2);
					btnSearch.setVisibility(View.GONE);
					btnVoiceSearch.setVisibility(View.VISIBLE);
				} else {
					btnSearch.setVisibility(View.VISIBLE);
					btnVoiceSearch.setVisibility(View.GONE);
				}
			}
		
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

			
		}

		@Override
		public void afterTextChanged(Editable s) {

			
		}
	};
	
	class MyEndTextWatch implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) 
		{
			// Each change to a focused, non-empty end field starts a city POI search; its results
			// land in poiSearchAdapter, which both suggestion lists show.
			if(!TextUtils.isEmpty(s.toString())&&etEnd.isFocused())
			{
				
				mPoiSearch.searchInCity((new PoiCitySearchOption()).city("中山")
						.keyword(s.toString()));
				lvRailEnd.setVisibility(View.VISIBLE);
			
			}else
			{
				lvRailEnd.setVisibility(View.GONE);
				
			}
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

			
		}

		@Override
		public void afterTextChanged(Editable s) {

			
		}

	}
	
	class MyStartTextWatch implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

			
		}

		@Override
		public void afterTextChanged(Editable s) {

			// Same rule as the end watcher, but it runs after the edit; searchInCity's boolean
			// return, whether the request was sent, is only logged.
			if(!TextUtils.isEmpty(s.toString())&&etStart.isFocused())
			{
				Log.i("换乘", "不为空");
				boolean isSearch=mPoiSearch.searchInCity((new PoiCitySearchOption()).city("中山")
						.keyword(s.toString()));
				Log.i("换乘", String.valueOf(isSearch));
				lvRailStart.setVisibility(View.VISIBLE);
			}else
			{
				lvRailStart.setVisibility(View.GONE);
				
			}
			
		}
	}
	

	public class MyOnFocusChangeListener implements View.OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// On focus the field's own list is shown and the other hidden; on focus loss the
			// shared adapter is cleared so one field's suggestions do not appear under the other.
			if (v.getId() == R.id.etRailStart) {
				if (hasFocus) {
					lvRailStart.setVisibility(View.VISIBLE);
					lvRailEnd.setVisibility(View.GONE);
				} else {
					lvRailStart.setVisibility(View.GONE);
					poiSearchAdapter.clear();
				}
			} else if (v.getId() == R.id.etRailEnd) {
				if (hasFocus) {
					lvRailEnd.setVisibility(View.VISIBLE);
					lvRailStart.setVisibility(View.GONE);
				} else {
					lvRailEnd.setVisibility(View.GONE);
					poiSearchAdapter.clear();
				}
			}
		}

	}

	// 百度搜索监听
	public PoiSearch mPoiSearch;

	List<PoiInfo> lInfos = new ArrayList<PoiInfo>();

	boolean isSearchPoi = false;

	public void getPoiData() {
		// Creates the POI search used by both transfer text watchers; onDestroy releases it.
		mPoiSearch = PoiSearch.newInstance();
		
		mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

			public void onGetPoiResult(PoiResult result) 
			{

				// A null result or RESULT_NOT_FOUND shows a toast and leaves the lists as they
				// are.
				if (result == null
						|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) 
				{
					Toast.makeText(context, "未找到结果", Toast.LENGTH_LONG).show();
					return;
				}
				if (result.error == SearchResult.ERRORNO.NO_ERROR)
				{
					lInfos = result.getAllPoi();
					
					if (lInfos != null) 
					{
						if (lInfos.size()!=0) 
						{
							// 去除名称重复的结果
							for (int i=0;i<lInfos.size()-1;i++) 
							{
								for(int j = lInfos.size()-1 ;j>i;j--)
								{
									if(lInfos.get(j).name.equals(lInfos.get(i).name))
									{
										lInfos.remove(j);
									}
								}
							}
							// Results go into the shared adapter whichever field started the
							// search.
							poiSearchAdapter.clear();
							poiSearchAdapter.addAll(lInfos);						
							
						} else 
						{
							// An empty or null POI list hides both suggestion lists.
							lvRailStart.setVisibility(View.GONE);
							lvRailEnd.setVisibility(View.GONE);
						}
					} else 
					{
						lvRailStart.setVisibility(View.GONE);
						lvRailEnd.setVisibility(View.GONE);
					}
				} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
				}
			}

			public void onGetPoiDetailResult(PoiDetailResult result) {
				// Only an error result is reported; a successful detail result is ignored.
				if (result.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(context, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}


	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {

			if (location != null)
			{
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				// MY_LOCATION is a static on MyLocationController and is replaced on every
				// location result.
				MyLocationController.MY_LOCATION = ll;
				
				Log.i("公交定位", ll.toString());
				mylocationAddrStreet = location.getAddrStr();// 获取当前地址
				mylocationcity = location.getCity();// 获取当前城市
				// Each location result carrying an address overwrites etStart; takeTransferPlaces
				// stops the client when it supplies its own start name.
				if(mylocationAddrStreet!=null)
				{
					etStart.setText(mylocationAddrStreet);
					etStart.setSelection(etStart.getText().toString().length());
					if (searchOnFix) {
						// searchOnFix is cleared before the click, so only the first location
						// result with an address starts the search.
						searchOnFix = false;
						transfersearch.performClick();
					}
				}
			
				location.getCity();
			}

		}

	}


	public void onReceivePoi(BDLocation poiLocation) {

	}

	public void location() {
		// setIsNeedAddress(true) asks for the street address that the listener writes into
		// etStart; "bd09ll" asks for coordinates in the map SDK's lat/long system, matching the
		// LatLng built from each result.
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型 百度地图

		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	protected void onDestroy() {

		// The location client, popup and both search objects are released before the superclass
		// call; mPoiSearch and mSearch were created in onCreate.
		mLocClient.stop();
		if (window != null) {
			window.dismiss();
		}
		mPoiSearch.destroy();
		mSearch.destroy();
		super.onDestroy();

	}
	
	private Object route;
	private String start;
	private String end;

	private RoutePlanSearch mSearch;
	
	private ListView lvresult;
	private final OnGetRoutePlanResultListener OnGetRoutePlanResultListener = new OnGetRoutePlanResultListener() {

		public void onGetWalkingRouteResult(WalkingRouteResult result) {
			// 获取步行线路规划结果

		}

		public void onGetTransitRouteResult(TransitRouteResult result) {
			// Any error other than NO_ERROR, ambiguous addresses included, hides the result list
			// and shows a toast.
			if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) 
			{
				Toast.makeText(BusTransportActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
				.show();
				lvresult.setVisibility(View.GONE);
				return;
			}
			if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) 
			{

			}
			if (result.error == SearchResult.ERRORNO.NO_ERROR) 
			{
			
			     // The list holds start and then end, the texts captured when the search button
			     // was pressed, not the current field text.
			     List<String> list=new ArrayList<String>();
			     list.add(start);
			     list.add(end);
			     
             BusResultAdapter ba=new 	BusResultAdapter(BusTransportActivity.this,result,list);
             lvresult.setAdapter(ba);
             ViewUtil.setListViewHeightBasedOnChildren(lvresult);
             lvresult.setVisibility(View.VISIBLE);
             // Clicking a plan opens SlideMapActivity with both place names and the plan's index,
             // not with the result object itself.
             lvresult.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent=new Intent(BusTransportActivity.this,SlideMapActivity.class);
					intent.putExtra("start", start);
					intent.putExtra("end", end);
					intent.putExtra("position", position);
					startActivity(intent);
				}
			});  
	
			
			}

		}

		public void onGetDrivingRouteResult(DrivingRouteResult result) {
			// 获取驾车线路规划结果

		}


	};
	
	private class VoiceRecognize implements OnVoiceRecognizeListener {
		@Override
		public void onSucceed(String result) {
			// On the transfer tab both flags are false, so the recognised text is not used;
			// setting the text also runs mTextWatcher, which swaps the search and voice buttons.
			if(isxianlu){
			txtInfo.requestFocus();
			txtInfo.setText(result.toString());
			txtInfo.setSelection(txtInfo.getText().length());
			}
			if(iszhandian){
				txtInfo2.requestFocus();
				txtInfo2.setText(result.toString());
				txtInfo2.setSelection(txtInfo2.getText().length());
				}
		}
	}
	
	

}
