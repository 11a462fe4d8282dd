/*
 * Finds parking lots, and places near them, through PoiSearch. init searches within 2000 metres of
 * the current location for the depot string, and searchParklotNearby searches around the parking
 * lot selected in ParkinglotListView. Both methods share one mPoiSearch field and destroy the
 * previous instance before creating a new one, so a later call replaces the earlier search and its
 * listener. getParkinglotFromService instead fetches parking data over HTTP in a
 * CommonHttpAsyncTask whose result goes to ParkListDataNotify.
 */
package com.bribevel.toh.roadstate.controller;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bribevel.toh.R;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.base.util.CommonHttpAsyncTask;
import com.bribevel.toh.roadstate.listener.ParkinglotSearchResultListener;
import com.bribevel.toh.roadstate.listener.ParklotNearbyPoiSearchResultListener;
import com.bribevel.toh.roadstate.service.ParkListDataNotify;
import com.bribevel.toh.roadstate.view.ParkinglotListView;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.controller.MyLocationController;

public class ParkOverlayController extends BaseController {
    /**
     * Set only by the two-argument constructor. init passes it to the result listener that draws
     * the parking lots on the map.
     */
    private SMapView mMapView;
    private PoiSearch mPoiSearch;

    public ParkOverlayController(Context context) {
        super(context);
    }

    public ParkOverlayController(Context context, SMapView pMapView) {
        super(context);
        mMapView = pMapView;
    }

    @Override
    public void init() {
        if (MyLocationController.MY_LOCATION != null) {
            // POI搜索
            if (mPoiSearch != null) {
                mPoiSearch.destroy();
            }
            mPoiSearch = PoiSearch.newInstance();
            ParkinglotSearchResultListener poiSearchResultListener = new ParkinglotSearchResultListener(activity, mMapView, mPoiSearch);
            mPoiSearch.setOnGetPoiSearchResultListener(poiSearchResultListener.poiListener);

            String parkinglot = activity.getResources().getString(R.string.depot);
            // The keyword comes from the depot string resource, and the radius is 2000 metres,
            // smaller than the 5000 used by MainController.
            mPoiSearch.searchNearby(new PoiNearbySearchOption().location(MyLocationController.MY_LOCATION).keyword(parkinglot).radius(2000));
        } else {
            // Without a location the search is skipped and only a toast is shown.
            Toast.makeText(activity, "无定位信息,请先点击定位按钮,尝试定位!", Toast.LENGTH_SHORT).show();
        }
    }

    public void getParkinglotFromService() {
        //地图上所有的标注点
        ParkListDataNotify li = new ParkListDataNotify(activity, mMapView);
        // The message is shown while the request runs, and ParkListDataNotify receives the result
        // together with the map view.
        CommonHttpAsyncTask asyncTask = new CommonHttpAsyncTask(activity, li, "正在查询附近停车场，请稍候...");
        asyncTask.execute("https://parking.example:10009//api/v1/ITAMS/servlet/MediaClassServlet;jsessionid=%s?");
    }

    /**
     * 搜索停车场附近信息
     */
    public void searchParklotNearby(String keyword) {
        if (ParkinglotListView.SELECTED_PARKINGLOT != null) {
            if (mPoiSearch != null) {
                mPoiSearch.destroy();
            }
            mPoiSearch = PoiSearch.newInstance();
            ParklotNearbyPoiSearchResultListener poiSearchResultListener = new ParklotNearbyPoiSearchResultListener(activity, mPoiSearch);
            mPoiSearch.setOnGetPoiSearchResultListener(poiSearchResultListener.poiListener);
            // No radius is set here, only a page size of 20 results. The search is centred on the
            // selected parking lot instead of the user's location.
            mPoiSearch.searchNearby(new PoiNearbySearchOption().location(ParkinglotListView.SELECTED_PARKINGLOT.getPoiInfo().location).keyword(keyword).pageCapacity(20));
        } else {
            Toast.makeText(activity, "无停车场位置信息,请先点击定位按钮,尝试定位!", Toast.LENGTH_SHORT).show();
        }
    }

}
