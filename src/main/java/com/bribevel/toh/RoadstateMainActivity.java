/*
 * Shows a traffic-enabled map with location tracking, voice input into the search field, and POI
 * searches driven by results returned from another screen. onCreate initialises the map SDK,
 * inflates the layout, sets up the map, location controller and controls, and then hands the map
 * to MainController, which runs the searches. The locate button and the follow checkbox work only
 * by setting the static MyLocationController.isFirstLoc flag. Static location and isNear fields
 * decide whether a keyword search runs around a point.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.base.widget.voice.OnVoiceRecognizeListener;
import com.bribevel.toh.base.widget.voice.VoiceDialogController;
import com.bribevel.toh.roadstate.activity.ParklotNearbyListActivity;
import com.bribevel.toh.roadstate.controller.MainController;
import com.bribevel.toh.roadstate.listener.PoiSearchResultListener;
import com.bribevel.toh.widget.map.SMapUtils;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.controller.MyLocationController;

import java.util.Timer;
import java.util.TimerTask;

public class RoadstateMainActivity extends Activity {

    private static final int LOCATE_FOLLOW = 0X005;
    /**
     * Static and shared across instances; onActivityResult runs a point search only when isNear is
     * true and location is non-null.
     */
    public static LatLng location = null;
    public static boolean isNear = false;

    private ImageButton imgNearBy, btnVoiceSearch, ibLocate;
    private MyLocationController myLocationController;
    private EditText txtInfo;
    protected SMapView mMapView;
    private CheckBox ckbFollow;
    private MainController mainController;
    private Timer timer = new Timer();

    /**
     * 语音搜索
     */
    private OnClickListener searchListener = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // Each tap builds a new dialog controller with the hint text and an OnVoiceRecognize
            // callback.
            new VoiceDialogController(RoadstateMainActivity.this, new OnVoiceRecognize(), "试试说: 酒店、公交、停车").show();
        }
    };

    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        // Map SDK setup uses the application context and comes before setContentView, because the
        // layout inflates the SMapView.
        SMapUtils.initMap(getApplication());
        setContentView(R.layout.activity_roadstate_main);
        init();
        // Created after init so that mMapView is already assigned.
        mainController = new MainController(this, mMapView);
        mainController.init(); // 初始化界面，执行检索操作
    }

    /**
     * Any touch reaching the activity hides the info panel, which is looked up again on each
     * event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LinearLayout llyMainInfo = ((LinearLayout) findViewById(R.id.llyMainInfo));
        llyMainInfo.setVisibility(View.INVISIBLE);
        return super.onTouchEvent(event);
    }

    protected void init() {
        mMapView = (SMapView) findViewById(R.id.mMapView);
        setLocation();
        mMapView.setTrafficEnabled(true);
        btnVoiceSearch = (ImageButton) findViewById(R.id.btnVoiceSearch);
        txtInfo = (EditText) findViewById(R.id.txtInfo);
        btnVoiceSearch.setOnClickListener(searchListener);
    }

    private void setLocation() {
        myLocationController = new MyLocationController(this, mMapView);
        myLocationController.init();

        ibLocate = (ImageButton) findViewById(R.id.ibLocate);
        ibLocate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MyLocationController.isFirstLoc = true;
            }
        });

        ckbFollow = (CheckBox) findViewById(R.id.ckbFollow);
        ckbFollow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Checking starts a new Timer that sets isFirstLoc at once and then every 1000 ms;
                // unchecking cancels it, and since a cancelled Timer cannot be rescheduled, a
                // fresh one is made on each check.
                if (ckbFollow.isChecked()) {
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            MyLocationController.isFirstLoc = true;
                        }
                    }, 0, 1000);
                } else {
                    timer.cancel();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * Releases the map view, the follow timer, the POI search object and the location controller
     * in turn.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        timer.cancel();
        if (mainController.mPoiSearch != null) {
            mainController.mPoiSearch.destroy();
        }
        if (myLocationController != null) {
            myLocationController.stop();
        }
    }

    /**
     * For Near By Search.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying data with POI_SEARCH_CODE are handled; the keyword comes from the
        // POI_SEARCH_KEY extra.
        if (data != null && requestCode == MainController.POI_SEARCH_CODE) {
            String keyword = data.getStringExtra(MainController.POI_SEARCH_KEY);
            // In parking mode, the keyword goes to the list screen through its static field, set
            // before that screen starts.
            if (RoadstateNearbyActivity.IS_SEARCH_BY_PARKLOT) {
                Log.i("TAG", "附近点查询AAAAAAAAAAAAAA");
                ParklotNearbyListActivity.keyword = keyword;
                Intent intent = new Intent(this, ParklotNearbyListActivity.class);
                startActivity(intent);
            } else {
                // Otherwise the keyword is searched around location when one is set for a nearby
                // search, else on its own, and poiType is reset to 0 in both cases.
                if (isNear && location != null) {
                    mainController.searchPoi(keyword, location);
                    Log.i("TAG", "附近点查询 keyword" + keyword + "location" + location.toString());
                    PoiSearchResultListener.poiType = 0;
                } else {
                    Log.i("TAG", "附近点查询 keyword" + keyword);
                    mainController.searchPoi(keyword);
                    PoiSearchResultListener.poiType = 0;
                }
            }
        }
    }

    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            MyLocationController.isFirstLoc = true;
        }
    };

    /**
     * 语音搜索回调
     */
    private class OnVoiceRecognize implements OnVoiceRecognizeListener {
        @Override
        public void onSucceed(String result) {
            txtInfo = (EditText) findViewById(R.id.txtInfo);
            txtInfo.setText(result);
        }
    }
}
