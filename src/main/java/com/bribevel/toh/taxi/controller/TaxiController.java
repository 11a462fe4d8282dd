/*
 * Drives the nearby-taxi map screen. init takes the map from the SMapView, installs a long-press
 * listener and runs an initial query around the user's location. A long press clears the map,
 * drops a marker and queries around the pressed point. Every query is gated on
 * MyLocationController.MY_LOCATION being set, and results go to a TaxiListDataNotify through a
 * CommonHttpAsyncTask. init needs the two-argument constructor, since it dereferences mMapView.
 */
package com.bribevel.toh.taxi.controller;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.R;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.base.util.CommonHttpAsyncTask;
import com.bribevel.toh.taxi.service.TaxiListDataNotify;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.utils.GpsBaiduConverter;

/**
 * 附近出租车查询控制层
 */
public class TaxiController extends BaseController {
    
    /**
     * Stays null when the single-argument constructor is used.
     */
    private SMapView mMapView;

    
    public TaxiController(Context context, SMapView mapView) {
        super(context);
        mMapView = mapView;
    }
    
    public TaxiController(Context pContent) {
        super(pContent);
    }
    
    BaiduMap mBaiduMap;
    
    /**
     * Loaded in init and shared with TaxiListDataNotify, so markers and results can use the same
     * icon.
     */
    BitmapDescriptor longpress;
    private Marker longpressMarker;
    
    @Override
    public void init() {
        longpress = BitmapDescriptorFactory.fromResource(R.drawable.street_view_click);
        mBaiduMap = mMapView.getMap();
        
        mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            /**
             * 地图长按事件监听回调函数
             * 
             * @param point 长按的地理坐标
             */
            public void onMapLongClick(LatLng point) {
                // Removes every overlay, including earlier results, so the map then holds only the
                // new marker and the answer to this query.
                mBaiduMap.clear();
                OverlayOptions ooA = new MarkerOptions().position(point).icon(longpress).zIndex(5);
                longpressMarker = (Marker) (mBaiduMap.addOverlay(ooA));
                getTaxiFromService(point.longitude, point.latitude);
            }
        });
        
        if (MyLocationController.MY_LOCATION != null) {
            // Longitude is passed before latitude, matching getTaxiFromService's parameter order.
            getTaxiFromService(MyLocationController.MY_LOCATION.longitude, MyLocationController.MY_LOCATION.latitude);
        } else {
            Toast.makeText(activity, "当前位置定位失败!请稍后尝试定位!", Toast.LENGTH_SHORT).show();
        }
    }
    
    public void getTaxiFromService(double lon, double lat) {
        // The check is on the user's own location, not on lon and lat, so even a long-press query
        // is refused until a fix exists.
        if (MyLocationController.MY_LOCATION != null) {
            GpsBaiduConverter.baidu2gps(lat, lon);
            // %s formats the doubles with Double.toString, so 114.016775 appears as 114.016775,
            // with lon first and lat second.
            String url =String.format("https://transit-api.example:10009//api/v1/taxi/getNearTaxis?lon=%s&lat=%s",lon,lat);
            // A fresh notifier per query binds the results to this map view and icon.
            TaxiListDataNotify li = new TaxiListDataNotify(activity,mMapView,longpress);
            new CommonHttpAsyncTask(activity, li, "正在查询附近出租车，请稍候...").execute(url);
        }
        else {
            Toast.makeText(activity, "当前位置定位失败!请稍后尝试定位!", Toast.LENGTH_SHORT).show();
        }
    }
    
}
