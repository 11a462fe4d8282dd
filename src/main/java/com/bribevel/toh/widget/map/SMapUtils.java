/*
 * Static helpers that start the Baidu map, panorama and navigation SDKs, then frame a list of POIs
 * on an SMapView. The three init methods are independent of each other; initPanorama creates the
 * shared BMapManager only once, and the navigation engine reports its outcome through a listener
 * that sets mIsEngineInitSuccess. setMapLevel picks a zoom from the distance to
 * MyLocationController.MY_LOCATION, while setOverlayAllInView fits a bounding box around every POI
 * location. A failed key or panorama authorisation is shown to the user as a long Toast.
 */
package com.bribevel.toh.widget.map;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.widget.Toast;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.utils.LonLat;

import java.util.List;

public class SMapUtils {

    /**
     * Created lazily by initPanorama and kept for the process; once it is non-null, later
     * initPanorama calls do nothing.
     */
    public static BMapManager mBMapManager = null;

    /**
     * Written only from the navigation engine callbacks: true after engineInitSuccess, false after
     * engineInitFail, and false until one of them runs.
     */
    public static boolean mIsEngineInitSuccess = false;

    public static void initMap(Application app) {
        SDKInitializer.initialize(app);
    }

    public static void initPanorama(Application app) {
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(app);
            mBMapManager.init(new MyGeneralListener(app));
        }
    }


    public static void initNavigator(final Activity app) {
        // The storage root from getSdcardDir is null when external storage is not mounted; the
        // second listener reports the key check, and any non-zero status shows the message in a
        // Toast.
        BaiduNaviManager.getInstance().initEngine(app, getSdcardDir(), mNaviEngineInitListener,
                new LBSAuthManagerListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {

                        if (0 != status) {
                            String str = "key校验失败, " + msg;
                            Toast.makeText(app, str, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Uses the external storage root only when its state equals MEDIA_MOUNTED, ignoring case; any
     * other state returns null.
     */
    private static String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }


    private static BNaviEngineManager.NaviEngineInitListener mNaviEngineInitListener =
            new BNaviEngineManager.NaviEngineInitListener() {
                public void engineInitSuccess() {
                    mIsEngineInitSuccess = true;
                }

                public void engineInitStart() {
                }

                public void engineInitFail() {
                    mIsEngineInitSuccess = false;
                }
            };

    // 全景加载
    static class MyGeneralListener implements MKGeneralListener {
        private Application mApp;

        public MyGeneralListener(Application app) {
            this.mApp = app;
        }

        @Override
        public void onGetPermissionState(int iError) {
            // Any non-zero code shows a Toast that includes the code; zero stays silent.
            if (iError != 0) {
                // 授权Key错误：
                Toast.makeText(mApp.getApplicationContext(),
                        "街景授权认证失败,并检查您的网络连接是否正常！error: " + iError, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Zooms by the farthest POI from MY_LOCATION, and leaves the zoom as it is while that is null.
     * The distance is scaled by 1000 and truncated to int. Example: a farthest value of 3.2 gives
     * 3200, which gives zoom 14. An empty list keeps dis at 1, which gives zoom 17.
     */
    public static void setMapLevel(SMapView mMapView, List<PoiInfo> poiInfo) {
        if (MyLocationController.MY_LOCATION == null) {
            return;
        }
        // Each POI raises dis only when its own truncated, scaled distance is larger, so after the
        // loop dis holds the maximum.
        int dis = 1;
        for (int i = 0; i < poiInfo.size(); i++) {
            int poiDis = (int) (1000 * LonLat.getDistance(MyLocationController.MY_LOCATION.longitude,
                    MyLocationController.MY_LOCATION.latitude,
                    poiInfo.get(i).location.longitude,
                    poiInfo.get(i).location.latitude));
            if (dis < poiDis) {
                dis = poiDis;
            }
        }
        // The bands are half-open: 1499 gives 17, 1500 gives 16, 2500 gives 14 and 5000 gives 12;
        // at 10000 or more no branch matches and the zoom is left as it is.
        if (dis < 1500) {
            MapStatusUpdate update = MapStatusUpdateFactory
                    .zoomTo(17.0f);
            mMapView.getMap().animateMapStatus(update);
        } else if (dis >= 1500 && dis < 2500) {
            MapStatusUpdate update = MapStatusUpdateFactory
                    .zoomTo(16.0f);
            mMapView.getMap().animateMapStatus(update);
        } else if (dis >= 2500 && dis < 5000) {
            MapStatusUpdate update = MapStatusUpdateFactory
                    .zoomTo(14.0f);
            mMapView.getMap().animateMapStatus(update);
        } else if (dis >= 5000 && dis < 10000) {
            MapStatusUpdate update = MapStatusUpdateFactory
                    .zoomTo(12.0f);
            mMapView.getMap().animateMapStatus(update);
        }
    }

    /**
     * Animates the map, with a duration argument of 1000, to bounds that hold every POI location.
     * The n == 0 checks seed each min and max from the first point, so the zero starting values
     * never enter the box when the list has items.
     */
    public static void setOverlayAllInView(SMapView mMapView, List<PoiInfo> poiInfo) {

        double min_latitude = 0;
        double max_latitude = 0;
        double min_longitude = 0;
        double max_longitude = 0;
        double lat1 = 0;
        double lng1 = 0;


        LatLng[] locations = new LatLng[poiInfo.size()];
        for (int m = 0; m < poiInfo.size(); m++) {
            locations[m] = poiInfo.get(m).location;
        }

        int count = locations.length;
        // bounding box over all locations
        for (int n = 0; n < count; n++) {
            lat1 = locations[n].latitude;
            lng1 = locations[n].longitude;
            if (n == 0 || lat1 < min_latitude) {
                min_latitude = lat1;
            }
            if (n == 0 || lat1 > max_latitude) {
                max_latitude = lat1;
            }
            if (n == 0 || lng1 < min_longitude) {
                min_longitude = lng1;
            }
            if (n == 0 || lng1 > max_longitude) {
                max_longitude = lng1;
            }
        }

        // For points at (1, 2) and (3, 5), southwest is (1, 2), northeast is (3, 5), and the other
        // two corners lie inside the same box.
        LatLng southwest = new LatLng(min_latitude, min_longitude);
        LatLng northeast = new LatLng(max_latitude, max_longitude);
        LatLng northwest = new LatLng(max_latitude, min_longitude);
        LatLng southeast = new LatLng(min_latitude, max_longitude);


        MapStatusUpdate mapStatusUpdate =
                MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                        .include(northeast).include(southwest).include(southeast).include(northwest)
                        .build());
        mMapView.getMap().animateMapStatus(mapStatusUpdate, 1000);
    }

}
