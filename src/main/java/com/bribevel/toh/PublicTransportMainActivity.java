/*
 * Runs the main public-transport map screen: it shows the user's position, marks bus stations
 * around it, and offers typed, voice and nearby-place searches. Location fixes reach
 * MyLocationListenner; the first fix, or the first after the locate button, recenters the map and
 * asks HttpManager for stations, which SearchNearbyBusStation then draws through loadStations. The
 * keyword field is shared state: while it is empty, marker taps show a station popup; once
 * onActivityResult sets it, markers come from a POI search and taps show a place popup. Voice
 * phrases are split on 到 into start and end queries, which StartPointQueryListener and
 * EndPointQueryListener chain to fill the shared adapter with route records.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bribevel.toh.adapter.BusSearchAdapter;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.widget.voice.OnVoiceRecognizeListener;
import com.bribevel.toh.base.widget.voice.VoiceDialog;
import com.bribevel.toh.bean.BusSearchRecord;
import com.bribevel.toh.bean.TransferPoint;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.http.HttpManager;
import com.bribevel.toh.util.GlobalData;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.controller.MyLocationController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.UiThread;

/**
 * 主地图界面
 *
 */
public class PublicTransportMainActivity extends Activity implements OnGetPoiSearchResultListener {

    /**
     * Intent extra key under which the nearby screen returns the search keyword that
     * onActivityResult reads.
     */
    public static final String SEARCH_KEYWORD = "searchKeyword";

    /**
     * Intent extra key for the marker drawable id returned with the keyword; if it is absent, the
     * value becomes 0 and getBitmapDescriptor falls back to the bicycle overlay.
     */
    public static final String OVERLAY_RES_ID = "overlayResId";

    // 路径查询
    public static final int TRANSFER = 1;

    // 附近公交站
    public static final int BUSNEAR = 2;

    // 公共交通
    public static final int PUBLICTRANSPORT = 3;

    //公交站点
    public static final int BUSSTATION = 4;

    // 语音查询
    private VoiceDialog voiceDialog;
    private ImageButton btnVoiceSearch;
    protected LinearLayout llVoiceRecognizeResult;
    protected RelativeLayout rlVoiceRecognizeResult;
    /**
     * 识别出的文字
     */
    protected TextView tvVoiceRecognizeResult;
    /**
     * This list shares busSearchAdapter with lvAutoSearch, so voice results and typed suggestions
     * show the same records and clearing one clears both.
     */
    protected ListView lvVoiceRecognizeResult;
    private Button btnSpeakAgain;
    private Button btnCancel;

    // 自动搜索
    private ListView lvAutoSearch;
    /**
     * Search box: gaining focus shows search history, typing filters records, and losing focus
     * hides the suggestion list and empties the shared adapter.
     */
    private EditText txtInfo;

    // 重新定位
    private ImageButton ibLocate;

    private ImageButton ibBack;

    private ImageButton ibMine;

    // 路径规划
    private ImageButton ibTransfer;

    // 附近公交站
    private ImageButton ibNearBy;

    /**
     * Shown while station, route or POI searches run; it is created in initMap before location
     * starts, so the first fix can show it.
     */
    private ProgressDialog progressDialog;

    private SMapView mMapView;

    /**
     * Holds only the most recently added station marker; each marker keeps its own name and code
     * in its extra info.
     */
    private Marker mMarkerBus;

    private HttpManager http;

    /**
     * One adapter backs both the voice result list and lvAutoSearch.
     */
    private BusSearchAdapter busSearchAdapter;

    // 公交站点图片
    BitmapDescriptor overlayBus;

    // 长按图片
    BitmapDescriptor longpress;

    // 定位图片
    BitmapDescriptor mCurrentMarker;

    private MyLocationConfiguration.LocationMode mCurrentMode;

    BaiduMap mBaiduMap;

    /**
     * Replaced on each marker tap; a tap on empty map hides it.
     */
    InfoWindow mInfoWindow;

    //定位客户端
    private LocationClient mLocationClient = null;
    /**
     * Receives repeated fixes at the scan interval set in initMap.
     */
    private BDLocationListener myListener = new MyLocationListenner();
    LocationClientOption option;

    //定位当前位置
    LatLng mylocation;

    //是否首次定位
    boolean isFirstLoc = true;

    //定位自己的经纬度
    int mylocationlon;
    /**
     * Paired with mylocationlon, this holds the current position in integer microdegrees (degrees
     * × 1E6), copied from GlobalData.myLocation before a nearby POI search.
     */
    int mylocationlat;
    //半径
    private final int RADIUS = 1050;

    // 数据库管理
    private final DatabaseManager dbManager = new DatabaseManager();

    //Poi搜索
    private PoiSearch mPoiSearch = null;
    /**
     * Icon for POI result markers, rebuilt from overlayResId for every result.
     */
    BitmapDescriptor nearbyMarker;
    /**
     * Last POI marker added; each one carries name, detail, phone and address in its extra info.
     */
    private Marker mMarkerNear;

    //Poi查询关键字
    private String keyword;

    //附近搜索结果图片id
    int overlayResId;

    //长按地图效果
    private Marker longpressMarker;

    //收到广播时聚焦输入框或关闭界面
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each registered action is compared in turn: the add-bus-line action focuses the
            // search box, and each of the other five closes this screen.
            String action = intent.getAction();

            if (action.equals("com.bribevel.bt_addbusline")) {
                txtInfo.requestFocus();
            }
            if (action.equals("com.bribevel.transferToMain")) {
                finish();
            }
            if (action.equals("com.bribevel.fromTransferLineDetailActivity")) {
                finish();
            }
            if (action.equals("com.bribevel.fromBusNearbyActivity")) {
                finish();
            }
            if (action.equals("com.bribevel.fromBusStationActivity")) {
                finish();
            }
            if (action.equals("com.bribevel.fromMineActivity")) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both descriptors are built before init because the long-press handler and loadStations
        // use them. initMap runs before init and showPopView because both use mBaiduMap, and
        // showPopView also uses views that init looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_transport_main);
        registerBoradcastReceiver();
        overlayBus = BitmapDescriptorFactory.fromResource(R.drawable.bicycle_overlay);
        longpress = BitmapDescriptorFactory.fromResource(R.drawable.street_view_click);
        initMap();
        init();
        showPopView();
    }

    @SuppressLint("Override")
    private BitmapDescriptor  getBitmapDescriptor(int resId) {
        // A resId of 0 means no icon came back with the nearby search, so the bicycle overlay is
        // used instead.
        BitmapDescriptor bm = BitmapDescriptorFactory.fromResource(resId != 0 ? resId : R.drawable.bicycle_overlay);
        return bm;
    }


    @SuppressLint("NewApi")
    public void initMap() {
        // Sets zoom 16 and turns on the location layer and traffic. It then starts a
        // LocationClient that asks for bd09ll coordinates with GPS on and a 1000 ms scan span, so
        // MyLocationListenner is called repeatedly, not once.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.loading_hard));
        mMapView = (SMapView) findViewById(R.id.mMapView);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap = mMapView.getMap();
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
        mBaiduMap.setMapStatus(msu);
        mBaiduMap.setMyLocationEnabled(true);
        //开启实时交通路况
        mMapView.setTrafficEnabled(true);
        //定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }


    public void init() {
        mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                // A long press clears every overlay and drops the keyword, so marker taps return
                // to station popups. It then adds a marker with no extra info and searches for
                // stations around the pressed point.
                clearOverlay(null);
                keyword = null;
                OverlayOptions ooA = new MarkerOptions().position(latLng).icon(longpress).zIndex(5);
                longpressMarker = (Marker) (mBaiduMap.addOverlay(ooA));

                // Coordinates go out as integer microdegrees: a longitude of 116.404 becomes
                // 116404000, and the cast drops any fraction beyond six decimals.
                http.searchNearbyBusStation((int) (latLng.longitude * 1E6), (int) (latLng.latitude * 1E6), 525, new SearchNearbyBusStation());

            }
        });

        // http is created after the long-press listener is set, but that listener only runs on a
        // later user gesture, after init has returned.
        http = new HttpManager(getApplicationContext());

        voiceDialog = new VoiceDialog(this);
        voiceDialog.setTip(R.string.vocice_tips);
        voiceDialog.setOnVoiceRecognizeListener(new VoiceRecognize());
        llVoiceRecognizeResult = (LinearLayout) findViewById(R.id.llVoiceRecognizeResult);
        llVoiceRecognizeResult.setVisibility(View.GONE);

        tvVoiceRecognizeResult = (TextView) findViewById(R.id.tvVoiceRecognizeResult);
        lvVoiceRecognizeResult = (ListView) findViewById(R.id.lvVoiceRecognizeResult);
        rlVoiceRecognizeResult = (RelativeLayout) findViewById(R.id.rlVoiceRecognizeResult);

        busSearchAdapter = new BusSearchAdapter(this, -1);
        lvVoiceRecognizeResult.setAdapter(busSearchAdapter);
        // Tapping a voice result opens the line, station or route it names and then hides the
        // panel.
        lvVoiceRecognizeResult.setOnItemClickListener(new SearchResultItemClick());


        btnVoiceSearch = (ImageButton) findViewById(R.id.btnVoiceSearch);
        btnVoiceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceDialog.show();
            }
        });

        btnSpeakAgain = (Button) findViewById(R.id.btnSpeakAgain);
        btnSpeakAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides the panel down by its own height (Y delta 0 to 1 relative to itself) over
                // 400 ms while hiding it, then reopens the dialog for a new attempt.
                TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
                animation.setDuration(400);
                llVoiceRecognizeResult.setAnimation(animation);
                llVoiceRecognizeResult.setVisibility(View.GONE);
                voiceDialog.show();
            }
        });

        lvAutoSearch = (ListView) findViewById(R.id.lvAutoSearch);

        txtInfo = (EditText) findViewById(R.id.txtInfo);
        txtInfo.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                // Focus shows the history list at once. Losing focus hides the list and empties
                // the adapter, so the voice result list empties as well.
                if (hasFocus) {
                    lvAutoSearch.setVisibility(View.VISIBLE);
                    search();
                } else {
                    lvAutoSearch.setVisibility(View.GONE);
                    busSearchAdapter.clear();
                }
            }
        });
        txtInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lvAutoSearch.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("ShowToast")
			@Override
            public void afterTextChanged(Editable s) {
                // search(s) stores its records in the busSearchRecords field, which is read right
                // after the call; an empty list brings up the no-result toast.
                search(s);
                if (busSearchRecords.isEmpty()) {
                    Toast.makeText(PublicTransportMainActivity.this, "没有搜索到结果请重新输入", Toast.LENGTH_LONG).show();
                }
            }
        });
        lvAutoSearch.setOnItemClickListener(new SearchResultItemClick());

        lvAutoSearch.setAdapter(busSearchAdapter);

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same slide-down as the speak-again button, but it does not reopen the voice
                // dialog.
                TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
                animation.setDuration(400);
                llVoiceRecognizeResult.setAnimation(animation);
                llVoiceRecognizeResult.setVisibility(View.GONE);
            }
        });

        ibLocate = (ImageButton) findViewById(R.id.ibLocate);
        ibLocate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting isFirstLoc lets the next location fix recenter the map and rerun the
                // station search. Clearing keyword returns marker taps to the station popup.
                isFirstLoc = true;
                keyword = null;
            }
        });

        ibBack = (ImageButton) findViewById(R.id.ibBack);
        ibBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ibMine = (ImageButton) findViewById(R.id.ibMine);
        ibMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublicTransportMainActivity.this, MineActivity.class);
                startActivity(intent);
            }
        });

        ibTransfer = (ImageButton) findViewById(R.id.ibTransfer);
        ibTransfer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublicTransportMainActivity.this, BusTransportActivity.class);
                startActivity(intent);
            }
        });

        ibNearBy = (ImageButton) findViewById(R.id.ibNearBy);
        ibNearBy.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ShowToast")
			@Override
            public void onClick(View v) {
                // mylocation is only set by a first-location fix, so the nearby screen opens only
                // after the device has been located at least once.
                if (mylocation != null) {
                    startBusNearbyActivity(mylocation);
                } else {
                    Toast.makeText(getApplicationContext(), "亲网络不好定位失败,请重新定位", Toast.LENGTH_LONG).show();
                }
            }
        });


    }


    /**
     * Last result of search(CharSequence); afterTextChanged reads it after the call.
     */
    List<BusSearchRecord> busSearchRecords;


    @Background
    protected void search(CharSequence keyword) {
        // The field is set to null first and then replaced. An empty or null keyword
        // (TextUtils.isEmpty) loads search history; any other text loads the records that match
        // it.
        busSearchRecords = null;

        if (!TextUtils.isEmpty(keyword)) {
            busSearchRecords = dbManager.getBusSearchRecords(keyword);
        } else {
            busSearchRecords = dbManager.getBusSearchHistories();
        }
        refreshList(busSearchRecords);
    }

    @Background
    protected void search() {
        // Used when the box gains focus. It fills the list with history through a local list and
        // leaves the busSearchRecords field untouched.
        List<BusSearchRecord> busSearchRecords = dbManager.getBusSearchHistories();
        refreshList(busSearchRecords);
    }


    @UiThread
    protected void refreshList(List<BusSearchRecord> busSearchRecords) {
        // Replaces the adapter contents, which both lists display.
        busSearchAdapter.clear();
        busSearchAdapter.addAll(busSearchRecords);
    }

    private void showVoiceResultTab() {
        // The outer layout is made visible first, then the inner panel slides up from one
        // own-height below into place over 400 ms.
        llVoiceRecognizeResult.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        animation.setDuration(400);
        rlVoiceRecognizeResult.setAnimation(animation);
    }

    /**
     * 打开附近公交站界面。
     *
     * @param latlng 当前位置。
     */
    private void startBusNearbyActivity(LatLng latlng) {

        // Coordinates go to BusNearbyActivity as microdegree ints. Its reply comes back to
        // onActivityResult under request code BUSNEAR.
        int longitude = (int) (latlng.longitude * 1E6);
        int latitude = (int) (latlng.latitude * 1E6);


        Intent intent = new Intent(PublicTransportMainActivity.this, BusNearbyActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);

        startActivityForResult(intent, BUSNEAR);

    }

    // 加载公交站点
    protected void loadStations(List<Map<String, String>> list) {
        if (mBaiduMap != null && mMapView != null) {

            // Every overlay is cleared first, so old stations, POIs and the long-press marker
            // disappear. With an empty list, the map is left empty and the camera does not move.
            clearOverlay(null);

            for (Map<String, String> map : list) {
                String poiname = map.get("poiname");
                // Strips the '-公交站' suffix, so the popup and the line-count lookup both use the
                // bare station name.
                poiname = poiname.replace("-公交站", "");
                String lon = map.get("lon");
                String lat = map.get("lat");
                String stcode = map.get("stcode");

                // lon and lat must be decimal strings, because Double.parseDouble throws on null
                // or non-numeric values; LatLng then takes latitude first.
                double longitude = Double.parseDouble(lon);
                double latitude = Double.parseDouble(lat);
                LatLng point = new LatLng(latitude, longitude);

                OverlayOptions ooA = new MarkerOptions().position(point).icon(overlayBus).zIndex(5);
                mMarkerBus = (Marker) (mBaiduMap.addOverlay(ooA));
                Bundle bundle = new Bundle();

                bundle.putString("poiname", poiname);
                bundle.putString("stcode", stcode);


                // showPopView reads this bundle under 'poiname' and 'stcode'. Having the bundle is
                // also what makes the marker open a popup when tapped.
                mMarkerBus.setExtraInfo(bundle);

                // The map recenters on each station in turn, so it ends up centred on the last
                // station in the list.
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLng(point);
                mBaiduMap.setMapStatus(u);
            }
        }
    }


    //定位监听

    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null)
                return;
            // map view 销毁后不在处理新接收的位置
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // Every fix moves the location dot; only the branch below moves the camera and runs a
            // search.
            mBaiduMap.setMyLocationData(locData);
            // isFirstLoc is true at startup and again after ibLocate. mylocation and the shared
            // statics are refreshed only at those moments, not on every 1000 ms fix.
            if (isFirstLoc) {
                mylocation = new LatLng(location.getLatitude(), location.getLongitude());
                isFirstLoc = false;
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLng(mylocation);
                mBaiduMap.animateMapStatus(u);
                if (mylocation != null) {
                    // Published to GlobalData and MyLocationController so that onActivityResult
                    // and other classes can read the position.
                    GlobalData.myLocation = mylocation;
                    MyLocationController.MY_LOCATION = mylocation;

                    if (progressDialog != null) {
                        // The dialog stays up until SearchNearbyBusStation dismisses it, on either
                        // success or failure.
                        progressDialog.show();
                        http.searchNearbyBusStation((int) (location.getLongitude() * 1E6), (int) (location.getLatitude() * 1E6), 525, new SearchNearbyBusStation());
                    }

                }


            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }


    public void showPopView() {
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(final Marker marker) {
                // Markers without extra info, such as the long-press marker, take the tap and show
                // nothing.
                if (marker.getExtraInfo() == null) {
                    return true;
                }


                // An empty keyword means the markers came from loadStations and carry 'poiname'
                // and 'stcode'. Otherwise they came from onGetPoiResult and carry 'poiName', 'tel'
                // and 'addr', so the keys read must match the current mode.
                if (TextUtils.isEmpty(keyword)) {
                    //弹出公交线显示
                    LatLng point = marker.getPosition();
                    View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.viewpop_bus, null);
                    RelativeLayout viewCache = new RelativeLayout(getApplicationContext());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(120, 60);
                    viewCache.setLayoutParams(params);
                    viewCache.addView(contentView);
                    //站名
                    final String poiname = (String) marker.getExtraInfo().get("poiname");
                    //站点编码
                    final String stcode = marker.getExtraInfo().getString("stcode");

                    TextView tvName = (TextView) contentView.findViewById(R.id.tvName);
                    tvName.setText(poiname);

                    TextView tvBusNum = (TextView) contentView.findViewById(R.id.tvBusNum);
                    // Counts the lines serving this station in the local database, on the UI
                    // thread. A count of 0 shows the no-data text; a count of 7 gives '共7条公交线路'.
                    int startsCount = dbManager.getLinesCountBy(poiname, stcode);

                    String info;
                    if (startsCount == 0) {
                        info = getString(R.string.no_data_request);
                    } else {
                        info = String.format("共%s条公交线路", Integer.valueOf(startsCount));
                    }
                    tvBusNum.setText(info);
                    // Moves the anchor 40 pixels up and 5 pixels right of the marker on screen,
                    // then converts it back to a map coordinate so the window sits above the icon.
                    Point showAtLocation = mBaiduMap.getProjection().toScreenLocation(point);
                    showAtLocation.y -= 40;  //设置palopup位置
                    showAtLocation.x += 5;
                    LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(showAtLocation);

                    InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                        public void onInfoWindowClick() {
                            int longitude = 0;
                            int latitude = 0;

                            if (point != null) {
                                longitude = (int) (point.longitude * 1E6);
                                latitude = (int) (point.latitude * 1E6);
                            }
                            // Tapping the popup opens the station screen with the marker position
                            // in microdegrees.
                            startBusStationActivity(poiname, stcode, longitude, latitude);
                        }
                    };

                    BitmapDescriptor bd = BitmapDescriptorFactory.fromView(viewCache);
                    mInfoWindow = new InfoWindow(bd, llInfo, 0, listener);
                    mBaiduMap.showInfoWindow(mInfoWindow);

                }else{

                    //弹出附近关键字搜索结果显示
                    LatLng point = marker.getPosition();
                    View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.viewpop_near, null);
                    RelativeLayout viewCache = new RelativeLayout(getApplicationContext());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(120, 60);
                    viewCache.setLayoutParams(params);
                    viewCache.addView(contentView);
                    //点击站点所传的必要的数据
                    final String poiname = (String) marker.getExtraInfo().get("poiName");
                    final String poiDetail = marker.getExtraInfo().getString("poiDetail");
                    final String tel = marker.getExtraInfo().getString("tel");
                    final String addr = marker.getExtraInfo().getString("addr");
                    final String dis = marker.getExtraInfo().getString("dis");

                    TextView tvPopName = (TextView) contentView.findViewById(R.id.tvPopName);
                    tvPopName.setText(poiname);

                    TextView tvPopInfo = (TextView) contentView.findViewById(R.id.tvPopInfo);
                    tvPopInfo.setText(addr);

                    Point showAtLocation = mBaiduMap.getProjection().toScreenLocation(point);
                    // Same projection trick as the station popup, but shifted only 2 pixels to the
                    // right.
                    showAtLocation.y -= 40;  //设置palopup位置
                    showAtLocation.x += 2;
                    LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(showAtLocation);


                    InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                        public void onInfoWindowClick() {
                            int longitude = 0;
                            int latitude = 0;

                            if (point != null) {
                                longitude = (int) (point.longitude * 1E6);
                                latitude = (int) (point.latitude * 1E6);
                            }
                            // Passes the tapped place to PoiDetailActivity, with the position in
                            // microdegrees and the other fields as strings.
                            Intent intent = new Intent(PublicTransportMainActivity.this, PoiDetailActivity.class);
                            intent.putExtra("longitude", longitude);
                            intent.putExtra("latitude", latitude);
                            intent.putExtra("poiName", poiname);
                            intent.putExtra("phone", tel);
                            intent.putExtra("distance", dis);
                            intent.putExtra("address", addr);
                            startActivity(intent);
                        }
                    };

                    BitmapDescriptor bd = BitmapDescriptorFactory.fromView(viewCache);
                    mInfoWindow = new InfoWindow(bd, llInfo, 0, listener);
                    mBaiduMap.showInfoWindow(mInfoWindow);
                }

                return true;
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map closes any popup, hides the suggestion list and hides the
                // keyboard. It also takes focus from the search box, whose focus listener then
                // empties the shared adapter.
                mBaiduMap.hideInfoWindow();

                lvAutoSearch.setVisibility(View.GONE);
                txtInfo.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(txtInfo.getWindowToken(), 0);
            }
        });
    }

    private void startBusStationActivity(String stationName, String stcode, int longitude, int latitude) {
        // Opens the station screen under request code TRANSFER; onActivityResult takes no action
        // for that code.
        Intent intent = new Intent(PublicTransportMainActivity.this, BusStationActivity.class);
        intent.putExtra("stationName", stationName);
        intent.putExtra("stcode", stcode);
        intent.putExtra("stationLongitude", longitude);
        intent.putExtra("stationLatitude", latitude);
        startActivityForResult(intent, TRANSFER);
    }


    @Override
    @SuppressLint("ShowToast")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returned keyword that is not empty switches marker clicks to the POI popup until
        // ibLocate or a long press clears it. overlayResId falls back to 0 when the extra is
        // missing.
        if (requestCode == BUSNEAR && data != null) {
            keyword = data.getStringExtra(SEARCH_KEYWORD);
            overlayResId = data.getIntExtra(OVERLAY_RES_ID, 0);

            clearOverlay(null);
            // GlobalData.myLocation is set by the first location fix. Without it, no POI search is
            // made and only a toast appears.
            if (GlobalData.myLocation != null) {
                mylocationlon = (int) (GlobalData.myLocation.longitude * 1E6);
                mylocationlat = (int) (GlobalData.myLocation.latitude * 1E6);
                searchNearbyService(mylocationlon, mylocationlat);
            } else {
                Toast.makeText(this, "定位失败请检查网络", Toast.LENGTH_LONG).show();
            }
        }
    }

    private class SearchNearbyBusStation implements DataListener<List<Map<String, String>>> {

        @Override
        public void onSuccess(final List<Map<String, String>> list) {
            // loadStations is posted to the UI thread because this callback is not assumed to run
            // there. The dialog is dismissed right after posting, possibly before the markers are
            // drawn.
            PublicTransportMainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadStations(list);
                }
            });
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

        }

        @Override
        @SuppressLint("ShowToast")
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // Error numbers -1 and 5 show the network-error and no-result strings; any other error
            // number only closes the dialog.
            if (errorNo == -1) {
                Toast.makeText(getApplicationContext(), R.string.your_network_error, Toast.LENGTH_LONG).show();
            } else if (errorNo == 5) {
                Toast.makeText(getApplicationContext(), R.string.no_search_result, Toast.LENGTH_LONG).show();
            }
        }
    }

    private class SearchResultItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BusSearchRecord record = busSearchAdapter.getItem(position);

            switch (record.getType()) {
                // 线路
                case BusSearchRecord.TYPE_LINE: {
                    // Line and station picks are saved to search history through dbManager; route
                    // picks are not saved here.
                    dbManager.addBusSearchRecord(record);

                    Intent intent = new Intent(PublicTransportMainActivity.this, LineDetailActivity.class);
                    String lineName = record.getName();
                    intent.putExtra("lineName", lineName);
                    startActivity(intent);

                    break;
                }
                // 站点
                case BusSearchRecord.TYPE_STATION: {
                    dbManager.addBusSearchRecord(record);

                    String stationName = record.getName();
                    String stcode = record.getStcode();
                    double stationLongitude = record.getStationLongitude();
                    double stationLatitude = record.getStationLatitude();
                    // Station coordinates are stored as doubles and sent on as microdegree ints,
                    // the same units the station popup uses.
                    int longitude = (int) (stationLongitude * 1E6);
                    int latitude = (int) (stationLatitude * 1E6);
                    startBusStationActivity(stationName, stcode, longitude, latitude);

                    break;
                }
                // 换乘
                case BusSearchRecord.TYPE_TRANSFER: {
                    double startLongtitude = record.getStartLongitude();
                    double startLatitude = record.getStartLatitude();
                    double endLongitude = record.getEndLongitude();
                    double endLatitude = record.getEndLatitude();

                    int startLon = (int) (startLongtitude * 1E6);
                    int startLat = (int) (startLatitude * 1E6);
                    int endLon = (int) (endLongitude * 1E6);
                    int endLat = (int) (endLatitude * 1E6);

                    // EndPointQueryListener builds route names as 'start -> end', so splitting on
                    // ' -> ' recovers the two names. For example, 'A -> B' gives start A and end
                    // B.
                    String[] names = record.getName().split(" -> ");
                    String startName = names[0];
                    String endName = names[1];

                    Intent intent = new Intent(PublicTransportMainActivity.this, BusTransportActivity.class);
                    intent.putExtra("startName", startName);
                    intent.putExtra("startLongitude", startLon);
                    intent.putExtra("startLatitude", startLat);
                    intent.putExtra("endName", endName);
                    intent.putExtra("endLongitude", endLon);
                    intent.putExtra("endLatitude", endLat);
                    intent.putExtra("autoSearch", true);
                    startActivity(intent);

                    break;
                }
                default:
                    break;
            }

            // After any pick, the shared adapter is emptied and both lists are hidden.
            busSearchAdapter.clear();
            llVoiceRecognizeResult.setVisibility(View.GONE);
            lvAutoSearch.setVisibility(View.GONE);
        }
    }

    private class VoiceRecognize implements OnVoiceRecognizeListener {
        @Override
        public void onSucceed(String result) {
            // Phrases containing 到 are treated as routes and all other phrases as keyword
            // searches. The recognized text is always echoed in quotes afterward.
            if (result.contains("到")) {
                progressDialog.show();

                // 'A到B' splits into two parts and queries A first. '到B' gives an empty first part,
                // so only B is queried and the route starts at the current position. 'A到' drops
                // the trailing empty part, and 'A到B到C' gives three parts; both close the dialog
                // without searching.
                String[] points = result.split("到");
                if (points.length == 2) {
                    String startPoint = points[0];
                    String endPoint = points[1];
                    if (TextUtils.isEmpty(startPoint)) {
                        http.query(endPoint, new EndPointQueryListener(null));
                    } else {
                        http.query(startPoint, new StartPointQueryListener(endPoint));
                    }
                } else {
                    progressDialog.dismiss();
                }
            } else {
                // Without 到, the whole phrase is used as a search keyword and the result panel
                // slides in.
                search(result);
                showVoiceResultTab();
            }
            tvVoiceRecognizeResult.setText(String.format("\"%s\"", result));
        }
    }

    private class EndPointQueryListener implements DataListener<List<Map<String, String>>> {
        /**
         * Second step of a route query: it collects end candidates and pairs them with
         * startPoints, where null means the current position.
         */
        private final ArrayList<TransferPoint> endPoints;
        private final ArrayList<TransferPoint> startPoints;

        public EndPointQueryListener(ArrayList<TransferPoint> startPoints) {
            endPoints = new ArrayList<TransferPoint>();
            this.startPoints = startPoints;
        }

        @Override
        public void onSuccess(List<Map<String, String>> list) {
            for (Map<String, String> map : list) {
                String lon = map.get("lon");
                String lat = map.get("lat");
                String name = map.get("name");

                double longitude = Double.parseDouble(lon);
                double latitude = Double.parseDouble(lat);

                // At most 3 candidates are kept. Parsing happens before this check, so the entry
                // that breaks the loop is still parsed.
                if (endPoints.size() >= 3) {
                    break;
                }

                TransferPoint point = new TransferPoint();
                point.setName(name).setLongitude(longitude).setLatitude(latitude);
                endPoints.add(point);
            }

            ArrayList<BusSearchRecord> records = new ArrayList<BusSearchRecord>();

            // A null startPoints means the route starts at the current position, which needs a
            // location fix.
            if (startPoints == null) {
                // Starting from the current position needs a located mylocation; without one the
                // dialog closes and a toast appears.
                if (mylocation == null) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "亲网络不好定位失败,请重新定位", Toast.LENGTH_LONG).show();
                    return;
                }
                double longitude = mylocation.longitude;
                double latitude = mylocation.latitude;
                for (TransferPoint endPoint : endPoints) {
                    // With no start list, each end candidate gets one record named '当前位置 -> end',
                    // so up to 3 records.
                    String name = String.format("%s -> %s", "当前位置", endPoint.getName());
                    BusSearchRecord record = new BusSearchRecord();
                    record.setType(BusSearchRecord.TYPE_TRANSFER).setName(name)
                            .setStartLongitude(longitude).setStartLatitude(latitude)
                            .setEndLongitude(endPoint.getLongitude()).setEndLatitude(endPoint.getLatitude());
                    records.add(record);
                }
            } else {
                // Every start is paired with every end, so 3 starts and 3 ends give 9 route
                // records; an empty end list gives none.
                for (TransferPoint startPoint : startPoints) {
                    for (TransferPoint endPoint : endPoints) {
                        String name = String.format("%s -> %s", startPoint.getName(), endPoint.getName());
                        BusSearchRecord record = new BusSearchRecord();
                        record.setType(BusSearchRecord.TYPE_TRANSFER).setName(name)
                                .setStartLongitude(startPoint.getLongitude()).setStartLatitude(startPoint.getLatitude())
                                .setEndLongitude(endPoint.getLongitude()).setEndLatitude(endPoint.getLatitude());
                        records.add(record);
                    }
                }
            }

            // The result panel is shown with the new records only after both lookups have
            // finished.
            busSearchAdapter.clear();
            busSearchAdapter.addAll(records);
            progressDialog.dismiss();
            showVoiceResultTab();
        }

        @Override
        @SuppressLint("ShowToast")
		public void onFailure(Throwable throwable, int errorNo, String s) {
            progressDialog.dismiss();

            if (errorNo == -1) {
                Toast.makeText(getApplicationContext(), R.string.your_network_error, Toast.LENGTH_LONG).show();
            } else if (errorNo == 5) {
                Toast.makeText(getApplicationContext(), R.string.no_search_result, Toast.LENGTH_LONG).show();
            }
        }
    }

    private class StartPointQueryListener implements DataListener<List<Map<String, String>>> {
        /**
         * First step of a route query: it collects up to 3 start candidates and then runs the end
         * query with them.
         */
        private final ArrayList<TransferPoint> startPoints;
        private final String endPoint;

        public StartPointQueryListener(String endPoint) {
            startPoints = new ArrayList<TransferPoint>();
            this.endPoint = endPoint;
        }

        @Override
        public void onSuccess(List<Map<String, String>> list) {
            for (Map<String, String> map : list) {
                String lon = map.get("lon");
                String lat = map.get("lat");
                String name = map.get("name");

                double longitude = Double.parseDouble(lon);
                double latitude = Double.parseDouble(lat);

                if (startPoints.size() >= 3) {
                    break;
                }

                TransferPoint point = new TransferPoint();
                point.setName(name).setLongitude(longitude).setLatitude(latitude);
                startPoints.add(point);
            }

            // The end query is sent only when at least one start candidate was found. The same
            // HttpManager performs both lookups, one after the other.
            if (startPoints.size() > 0) {
                http.query(endPoint, new EndPointQueryListener(startPoints));
            }
        }

        @Override
        @SuppressLint("ShowToast")
		public void onFailure(Throwable throwable, int errorNo, String s) {
            progressDialog.dismiss();

            if (errorNo == -1) {
                Toast.makeText(getApplicationContext(), R.string.your_network_error, Toast.LENGTH_LONG).show();
            } else if (errorNo == 5) {
                Toast.makeText(getApplicationContext(), R.string.no_search_result, Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * 清除所有Overlay
     *
     * @param view
     */
    public void clearOverlay(View view) {
        // Removes every overlay from the map, including station, POI and long-press markers; the
        // view argument is not read.
        mBaiduMap.clear();
        mMapView.invalidate();
    }

    public void registerBoradcastReceiver() {
        // These actions must match the ones mBroadcastReceiver checks. onDestroy unregisters the
        // receiver.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.bribevel.bt_addbusline");
        myIntentFilter.addAction("com.bribevel.transferToMain");
        myIntentFilter.addAction("com.bribevel.fromTransferLineDetailActivity");
        myIntentFilter.addAction("com.bribevel.fromBusNearbyActivity");
        myIntentFilter.addAction("com.bribevel.fromBusStationActivity");
        myIntentFilter.addAction("com.bribevel.fromMineActivity");
        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        // Forwards the pause and resume lifecycle to the map view, as its SDK requires.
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
        // Location updates stop before the map is destroyed. Nulling mMapView afterward makes
        // MyLocationListenner ignore any fix that still arrives.
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        unregisterReceiver(mBroadcastReceiver);
        // Pending HTTP requests and any live POI search are released so their callbacks stop after
        // the screen is gone.
        http.cancelAll();
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        super.onDestroy();
    }


    //Poi搜索
    @Override
    public void onGetPoiResult(PoiResult result) {

        // The dialog is dismissed before any check, so it closes on every outcome, including error
        // codes other than the two handled here.
        progressDialog.dismiss();
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "未搜索到相关信息!", Toast.LENGTH_LONG).show();
            return;
        }
        // Only NO_ERROR draws markers; it clears the map first, so bus stations vanish while POIs
        // are shown.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            clearOverlay(null);
            Log.i("公交站", result.getAllPoi().toString());
            for (PoiInfo poi : result.getAllPoi()) {
                // The icon comes from the overlayResId returned by the nearby screen, falling back
                // to the bicycle overlay when that id is 0.
                nearbyMarker = getBitmapDescriptor(overlayResId);
                OverlayOptions ooA = new MarkerOptions().position(poi.location).icon(nearbyMarker).zIndex(5);
                mMarkerNear = (Marker) (mBaiduMap.addOverlay(ooA));
                Bundle bundle = new Bundle();
                // These keys are the ones the POI branch of showPopView reads; any change here
                // must be matched there.
                bundle.putString("poiName", poi.name);
                bundle.putString("poiDetail", poi.toString());
                bundle.putString("tel", poi.phoneNum);
                bundle.putString("addr", poi.address);
                mMarkerNear.setExtraInfo(bundle);
                // The camera moves to each POI in turn, so it ends on the last result.
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLng(poi.location);
                mBaiduMap.setMapStatus(u);
                progressDialog.dismiss();
            }
        }

    }

    private void searchNearbyService(int longitude, int latitude) {
        // Each call destroys the previous PoiSearch and creates a new one with this activity as
        // listener, so only the latest search reports to onGetPoiResult. Microdegrees are divided
        // back to degrees (116404000 / 1E6 = 116.404), and LatLng takes latitude first. The radius
        // is 5000 and the keyword comes from the nearby screen.
        progressDialog.show();
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mPoiSearch.searchNearby(new PoiNearbySearchOption().location(new LatLng(latitude / 1E6, longitude / 1E6)).radius(5000).keyword(keyword));
    }

    /**
     * Detail results are not requested here, so this callback does nothing.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

}
