/*
 * Shows the parking lot held in the static ParkinglotListView.SELECTED_PARKINGLOT: its name, its
 * address, its distance from MyLocationController.MY_LOCATION, and a street panorama loaded on
 * demand. onCreate sets up panorama support, inflates the layout, fills the text views and then
 * wires the two buttons. The nearby button opens RoadstateNearbyActivity for a result. When a POI
 * name comes back, it is handed on to this screen's caller under the same code and this screen
 * closes. The panorama view is paused, resumed and destroyed along with the activity.
 */
package com.bribevel.toh.roadstate.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.bribevel.toh.R;
import com.bribevel.toh.RoadstateNearbyActivity;
import com.bribevel.toh.roadstate.controller.MainController;
import com.bribevel.toh.roadstate.view.ParkinglotListView;
import com.bribevel.toh.widget.map.SMapUtils;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.utils.LonLat;

public class ParklotDetailActivity extends Activity implements PanoramaViewListener {

	private Button btnPanora;
	private PanoramaView mPanoView;
	private TextView txtParkinglotName, txtParkinglotAddress, txtDistance;
	private Button btnParklotNearby;
	
	
    BMapManager  mBMapManager ; 
    @Override
    public void onCreate(Bundle saveInstance) {
    	super.onCreate(saveInstance);
    	// Runs before setContentView, so panorama support is set up before the layout holding the
    	// PanoramaView is inflated.
    	SMapUtils.initPanorama(getApplication());
    	setContentView(R.layout.activity_parklot_detail);
    	showParklotInfo();
    	setNearbyAction();
    	setPanoraAction();
    }
    
    
    private void showParklotInfo() {
    	// With no selected lot, the three text views keep what the layout defines. The distance
    	// line also needs MY_LOCATION to be set.
    	if (ParkinglotListView.SELECTED_PARKINGLOT != null) {
        	txtParkinglotName = (TextView) findViewById(R.id.txtParkinglotName);
    		txtDistance = (TextView) findViewById(R.id.txtDistance);
    		txtParkinglotAddress = (TextView) findViewById(R.id.txtParkinglotAddress);
    		PoiInfo poiInfo = ParkinglotListView.SELECTED_PARKINGLOT.getPoiInfo();
    		txtParkinglotName.setText(poiInfo.name);
    		txtParkinglotAddress.setText(poiInfo.address);
    		// The value from getDistance is scaled by 1000 and truncated by the int cast for the
    		// metre text, so 1.2347 is shown as 1234.
    		txtDistance.setText(String.format("距您%s米", (int)(LonLat.getDistance(MyLocationController.MY_LOCATION.longitude, 
    				MyLocationController.MY_LOCATION.latitude, poiInfo.location.longitude, poiInfo.location.latitude)*1000)));
    	}
    }
    
    private void setNearbyAction() {
    	btnParklotNearby = (Button) findViewById(R.id.btnParklotNearby);
    	btnParklotNearby.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ParklotDetailActivity.this, RoadstateNearbyActivity.class);
				// If a RoadstateNearbyActivity is already in the task, the activities above it are
				// closed and that instance receives the intent instead of a new one being created.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);   
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivityForResult(intent, MainController.POI_SEARCH_CODE);
				// Static flag read by the nearby screen to tell that the search came from a
				// parking lot. It is set in the same click handler that requests the launch.
				RoadstateNearbyActivity.IS_SEARCH_BY_PARKLOT = true;
			}
    		
    	});
    }

    
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned search under POI_SEARCH_CODE is forwarded. A result with no data intent
        // leaves this screen open.
        if (data != null && requestCode == MainController.POI_SEARCH_CODE){
                String poiName = data.getStringExtra(MainController.POI_SEARCH_KEY);
                Intent intent = new Intent();
                intent.putExtra(MainController.POI_SEARCH_KEY, poiName);
                // POI_SEARCH_CODE is used as the result code, not RESULT_OK, so the caller has to
                // test for that value. Finishing passes the POI name one level further back.
                setResult(MainController.POI_SEARCH_CODE, intent);
                finish();
        }
     }
    
    
    private void setPanoraAction() {
   	
	   	 // 获取全景控件
    	mPanoView = (PanoramaView) findViewById(R.id.panorama);
        // 设置全景图像的清晰度
    	mPanoView.setPanoramaImageLevel(5);
        // 开启全景图导航
        mPanoView.setShowTopoLink(true);
        // 开启手势缩放
        mPanoView.setZoomGestureEnabled(true);
        // 开启手势旋转
        mPanoView.setRotateGestureEnabled(true); 
        // 注册PanoramaViewListener后才能接收到全景图加载状态回调
        mPanoView.setPanoramaViewListener(this);
        btnPanora = (Button) findViewById(R.id.btnPanora);
        btnPanora.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The panorama is loaded only on tap, at the selected lot's location. setPanorama
				// takes longitude before latitude.
				if (ParkinglotListView.SELECTED_PARKINGLOT != null) {
					PoiInfo poiInfo = ParkinglotListView.SELECTED_PARKINGLOT.getPoiInfo();
					double latitude = poiInfo.location.latitude;
					double longitude = poiInfo.location.longitude;
					mPanoView.setPanorama(longitude, latitude);
				}
			}
        	
        });
    }


	@Override
    protected void onPause() {
        super.onPause();
        mPanoView.onPause();
	}

	@Override
    protected void onResume() {
        super.onResume();
        mPanoView.onResume();
	}

	@Override
    protected void onDestroy() {
        // The panorama view is released before the activity's own teardown.
        mPanoView.destroy();
        super.onDestroy();        
	}

	@Override
	public void onLoadPanoramBegin() {
		
	}

	@Override
	public void onLoadPanoramaEnd() {
		
	}

	@Override
	public void onLoadPanoramaError() {
		
	}

}
