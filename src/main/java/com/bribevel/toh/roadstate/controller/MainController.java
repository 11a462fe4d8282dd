/*
 * Drives the main road-state map screen. init looks up the search box and buttons, wires their
 * click listeners, and creates one PoiSearch and one GeoCoder whose results both go to a single
 * PoiSearchResultListener. Typing in the search box or pressing search runs a 5000-metre nearby
 * keyword search around the current location. The keyword 城轨站 instead draws a fixed set of seven
 * station markers. The park button hands off to a ParkOverlayController created on first use,
 * while the navigation and nearby buttons start other controllers or activities. init must run
 * before any listener fires, because the listeners use the views and the PoiSearch it sets up.
 */
package com.bribevel.toh.roadstate.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bribevel.toh.R;
import com.bribevel.toh.RoadstateMainActivity;
import com.bribevel.toh.RoadstateNearbyActivity;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.base.listener.InputWatcher;
import com.bribevel.toh.roadstate.activity.ParklotDetailActivity;
import com.bribevel.toh.roadstate.listener.PoiSearchResultListener;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.controller.MyLocationController;

import java.util.ArrayList;
import java.util.List;

public class MainController extends BaseController {
    /**
     * Request code used for both the nearby screen and the parking lot detail screen launched
     * below.
     */
    public static int POI_SEARCH_CODE = 201409;
    public static String POI_SEARCH_KEY = "POI_SEARCH_KEY";
    public static String POI_SEARCH_LOCATION = "POI_SEARCH_LOCATION";

    public PoiSearch mPoiSearch;
    protected SMapView mMapView;
    PoiSearchResultListener poiSearchResultListener;
    private Button btnNavi;


    private EditText txtInfo;
    private ImageButton btnVoiceSearch;
    /**
     * Holds only the last marker added by getMetroStation, since each pass of the marker loop
     * overwrites it.
     */
    private Marker mMarker;// 覆盖物对象
    private Button btnSearch;
    private ListView lvPoiSearch;

    private GeoCoder mSearch = null;

    private LinearLayout llyParkinglotInfo;
    private ImageButton ibNearby;
    private ImageButton ibDelete;

    /**
     * CLEAR_TOP together with SINGLE_TOP brings an existing RoadstateNearbyActivity in the task to
     * the front and drops the activities above it, instead of stacking a new copy. The two static
     * flags are reset to false on every click.
     */
    private View.OnClickListener nearyBy = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(activity, RoadstateNearbyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivityForResult(intent, POI_SEARCH_CODE);
            RoadstateNearbyActivity.IS_SEARCH_BY_PARKLOT = false;
            RoadstateMainActivity.isNear = false;
        }
    };
    /**
     * Setting the text to empty also fires TextWatch, whose empty branch hides the result list.
     * This listener therefore also restores the voice button, hides the search button and hides
     * the info panel.
     */
    private View.OnClickListener delete = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txtInfo.setText("");
            activity.findViewById(R.id.btnVoiceSearch).setVisibility(View.VISIBLE);
            btnSearch.setVisibility(View.GONE);
            llyParkinglotInfo.setVisibility(View.GONE);
        }
    };

    private ImageButton ibPark; //停车场按钮
    private ParkOverlayController parkOverlayController;
    private View.OnClickListener park = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // One controller serves every click. Each click starts a fresh parking lot search, and
            // its init destroys the PoiSearch of the click before.
            llyParkinglotInfo.setVisibility(View.GONE);
            if (parkOverlayController == null) {
                parkOverlayController = new ParkOverlayController(activity, mMapView);
            }
            parkOverlayController.init();
        }
    };
    /**
     * A new ParklotNavigationController is built on every click, so the destination is read from
     * the name view's tag at the moment of the click.
     */
    private View.OnClickListener doNavigation = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ParklotNavigationController target = new ParklotNavigationController(activity);
            target.init();
        }
    };
    /**
     * Public so other code can attach it. It opens the detail screen with the same request code as
     * the nearby screen.
     */
    public View.OnClickListener doShowParklotDetail = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(activity, ParklotDetailActivity.class);
            activity.startActivityForResult(intent, POI_SEARCH_CODE);
        }
    };


    public MainController(Context pContent) {
        super(pContent);
    }

    /**
     * Only this constructor sets mMapView, and objs[0] must be the SMapView. An empty array throws
     * ArrayIndexOutOfBoundsException and a value of another type throws ClassCastException. With
     * the one-argument constructor mMapView stays null.
     */
    public MainController(Context pContent, Object... objs) {
        super(pContent, objs);
        mMapView = (SMapView) objs[0];
    }

    @Override
    public void init() {
        // initPoi runs first so that mPoiSearch and poiSearchResultListener exist before any
        // watcher or button below can trigger a search.
        initPoi();
        lvPoiSearch = (ListView) activity.findViewById(R.id.lvPoiSearch);
        txtInfo = (EditText) activity.findViewById(R.id.txtInfo);// 搜索框
        // Every edit of the search box triggers a search; see TextWatch.
        txtInfo.addTextChangedListener(new TextWatch());
        ibNearby = (ImageButton) activity.findViewById(R.id.ibNearby);
        ibDelete = (ImageButton) activity.findViewById(R.id.ibDelete);
        ibDelete.setOnClickListener(delete);
        ibNearby.setOnClickListener(nearyBy);
        llyParkinglotInfo = (LinearLayout) activity.findViewById(R.id.llyMainInfo);
        btnVoiceSearch = (ImageButton) activity.findViewById(R.id.btnVoiceSearch);
        btnSearch = (Button) activity.findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchPoi(txtInfo.getText().toString());
                // Follows the same order as TextWatch: search first, then set the static poiType
                // to LISTVIEWPOISEARCH. The button additionally calls btnsearch on the shared
                // listener.
                PoiSearchResultListener.poiType = PoiSearchResultListener.LISTVIEWPOISEARCH;
                poiSearchResultListener.btnsearch();
            }
        });
        ibPark = (ImageButton) activity.findViewById(R.id.ibPark);
        ibPark.setOnClickListener(park);
        btnNavi = (Button) activity.findViewById(R.id.btnNavi);
        btnNavi.setOnClickListener(doNavigation);
    }

    /**
     * @Purpose 查询POI初始
     */
    private void initPoi() {
        // POI搜索
        mPoiSearch = PoiSearch.newInstance();
        // One listener object serves both the POI search callbacks and the geocoder callbacks, and
        // it is also the object the search button calls.
        poiSearchResultListener = new PoiSearchResultListener(activity, mMapView, mPoiSearch);
        mPoiSearch.setOnGetPoiSearchResultListener(poiSearchResultListener.poiListener);
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(poiSearchResultListener.onGetGeoCoderResultListener);
    }

    /**
     * Only the exact keyword 城轨站 skips the network search and draws the fixed station markers. Any
     * other keyword, including one that merely contains it, searches within 5000 metres of
     * MyLocationController.MY_LOCATION.
     */
    public void searchPoi(String keyword) {
        if (!"城轨站".equals(keyword)) {
            mPoiSearch.searchNearby(new PoiNearbySearchOption().location(MyLocationController.MY_LOCATION).keyword(keyword).radius(5000));
        } else {
            getMetroStation();
        }
    }

    /**
     * Works like searchPoi(String) but centres the search on the given location. A null location
     * also takes the station branch, so searchPoi("cafe", null) shows the seven stations.
     */
    public void searchPoi(String keyword, LatLng location) {

        if (!"城轨站".equals(keyword) && location != null) {
            mPoiSearch.searchNearby(new PoiNearbySearchOption().location(location).keyword(keyword).radius(5000));
        } else {
            getMetroStation();
        }

    }

    private void getMetroStation() {
        // Each entry holds a name, a longitude and a latitude separated by commas, and the name
        // keeps its own colon part.
        String[] station = new String[7];
        station[0] = "城轨站:南头,113.315342,22.719176";
        station[1] = "城轨站:小榄,113.276381,22.653588";
        station[2] = "城轨站:古镇,113.212699,22.603717";
        station[3] = "城轨站:东升,113.290337,22.611299";
        station[4] = "城轨站:中山北,113.389055,22.563532";
        station[5] = "城轨站:中山,113.439727,22.549672";
        station[6] = "城轨站:南朗,113.542496,22.491598";

        List<PoiInfo> list = new ArrayList<PoiInfo>();

        PoiSearchResultListener listener = new PoiSearchResultListener(activity, mMapView, null);
        // lInfos is given the list before the list is filled. Because it is the same object, the
        // marker click listener still sees all seven entries.
        listener.lInfos = list;
        for (int i = 0; i < station.length; i++) {
            PoiInfo info = new PoiInfo();
            // For 城轨站:南头,113.315342,22.719176 the split gives the name 城轨站:南头, longitude
            // 113.315342 and latitude 22.719176. LatLng takes latitude first, which is why the
            // order is swapped when the point is built.
            String[] inf = station[i].split(",");
            info.name = inf[0];
            double longitude = Double.parseDouble(inf[1]);// 经度
            double latitude = Double.parseDouble(inf[2]);// 纬度
            LatLng point = new LatLng(latitude, longitude);// 定义一个点坐标
            info.location = point;
            list.add(info);
        }

        // Clearing first removes earlier search or parking markers. The marker click listener is
        // then replaced, so taps go to this new listener that holds the station list.
        mMapView.getMap().clear();// 清除覆盖物
        mMapView.getMap().setOnMarkerClickListener(listener.markClick);// 设置覆盖物点击事件

        for (PoiInfo poi : list) {
            // 覆盖物信息选项
            OverlayOptions ooC = new MarkerOptions().position(poi.location)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.carshareoverlay)).perspective(false).anchor(0.5f, 0.5f).zIndex(7);
            // 添加覆盖物，在地图上显示
            mMarker = (Marker) mMapView.getMap().addOverlay(ooC);
            // Each marker carries its station name under the key POIINFO for the click handler to
            // read.
            Bundle bundle = new Bundle();
            bundle.putSerializable("POIINFO", poi.name);
            mMarker.setExtraInfo(bundle);
        }
    }

    /**
     * While there is text, it swaps the voice button for the search button and shows the result
     * list; empty text reverses this.
     */
    class TextWatch extends InputWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            if (TextUtils.isEmpty(temp)) {
                btnVoiceSearch.setVisibility(View.VISIBLE);
                btnSearch.setVisibility(View.GONE);
                lvPoiSearch.setVisibility(View.GONE);
            } else {
                // Searches on every keystroke, so typing a five-letter word starts five nearby
                // searches.
                searchPoi(s.toString());
                PoiSearchResultListener.poiType = PoiSearchResultListener.LISTVIEWPOISEARCH;
                lvPoiSearch.setVisibility(View.VISIBLE);
                btnVoiceSearch.setVisibility(View.GONE);
                btnSearch.setVisibility(View.VISIBLE);
            }
        }
    }
}
