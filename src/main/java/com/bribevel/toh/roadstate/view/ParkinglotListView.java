/*
 * Shows parking lots as markers on a Baidu map and fills an info panel in the hosting Activity
 * when a marker is tapped. The constructor binds the panel widgets by id and wires the detail
 * button. showParkinglotList stores the list, zooms the map and calls initOverlay, which places
 * one marker per lot and keeps the lot in that marker's extra bundle. It then installs a tap
 * listener that reads the lot back into the panel and into the static SELECTED_PARKINGLOT.
 * resetOverlay redraws from the stored list, so showParkinglotList must run before it.
 */
package com.bribevel.toh.roadstate.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.bribevel.toh.R;
import com.bribevel.toh.roadstate.activity.ParklotDetailActivity;
import com.bribevel.toh.roadstate.controller.MainController;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.search.model.ParkingLot;
import com.bribevel.toh.widget.map.utils.LonLat;

import java.util.List;

public class ParkinglotListView {

	private Context mContext;
	private MapView mMapView;
	private List<ParkingLot> parkinglotList;

	private BaiduMap mBaiduMap;
	private LinearLayout llyParkinglotInfo;
	private TextView txtParkinglotName;
	private TextView txtParkinglotAddress;
	private TextView txtDistance;
	private Button btnParklotDetail;
	private Marker mMarker;
	/**
	 * Last lot whose marker was tapped; being static, it is shared by every instance and outlives
	 * any one view.
	 */
	public static ParkingLot SELECTED_PARKINGLOT = null;
	/**
	 * One bitmap reused for every marker; onDestroy recycles it.
	 */
	BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.parkinglot);

	private View.OnClickListener doShowParklotDetail =new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The casts require mContext to be an Activity; the result returns to that Activity
			// tagged with MainController.POI_SEARCH_CODE.
			Intent goDetailAction = new Intent((Activity)mContext, ParklotDetailActivity.class);
			((Activity)mContext).startActivityForResult(goDetailAction, MainController.POI_SEARCH_CODE);
		}
	};
	
	public ParkinglotListView(Context context,SMapView pMapView) {
		this.mContext = context;
		// Only the inner Baidu MapView of the wrapper is kept; the lifecycle methods below forward
		// to it.
		this.mMapView = pMapView.mMapView;
		this.mBaiduMap = mMapView.getMap();
		// These lookups search the Activity's current content view, so that layout must already
		// contain these ids when the view is built.
		llyParkinglotInfo = (LinearLayout) ((Activity)mContext).findViewById(R.id.llyMainInfo);
		txtParkinglotName = (TextView) ((Activity)mContext).findViewById(R.id.txtMainName);
		txtParkinglotAddress = (TextView) ((Activity)mContext).findViewById(R.id.txtMainAddress);
		txtDistance = (TextView) ((Activity)mContext).findViewById(R.id.txtDistance);
		btnParklotDetail = (Button) ((Activity)mContext).findViewById(R.id.btnParklotDetail);
		btnParklotDetail.setText("详情");
		btnParklotDetail.setOnClickListener(doShowParklotDetail);
	}
	
	public void showParkinglotList(List<ParkingLot> list) {
		this.parkinglotList = list;
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
		mBaiduMap.setMapStatus(msu);
		// initOverlay iterates parkinglotList, so the field must be assigned first, as done above.
		initOverlay();
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				llyParkinglotInfo.setVisibility(LinearLayout.VISIBLE);
				llyParkinglotInfo.bringToFront();
				// The lot comes back from the bundle that initOverlay attached under the same
				// PARKINGLOT key.
				ParkingLot parkinglot = (ParkingLot)marker.getExtraInfo().getSerializable("PARKINGLOT");

				PoiInfo poiInfo = parkinglot.getPoiInfo();
				txtParkinglotName.setText(poiInfo.name);
				txtParkinglotName.setTag(poiInfo.location);
				txtParkinglotAddress.setText(poiInfo.address);
				// The value from LonLat.getDistance is multiplied by 1000 and truncated to an int,
				// so 0.2345 is shown as 234.
				txtDistance.setText(String.format("距您%s米",
						((int)(LonLat.getDistance(MyLocationController.MY_LOCATION.longitude, MyLocationController.MY_LOCATION.latitude, 
								poiInfo.location.longitude, poiInfo.location.latitude) * 1000))));
				
				SELECTED_PARKINGLOT = parkinglot;
				
				// Returning true marks the tap as handled by this listener.
				return true;	
			}
		});	
	}

	public void initOverlay() {
		// remove all overlays
		mBaiduMap.clear();

		// Each lot becomes one marker; an empty list leaves the map with no markers after the
		// clear.
		for (ParkingLot parkinglot : parkinglotList) {
			LatLng point = parkinglot.getPoiInfo().location;

			// Markers are draggable, but the drag listener does nothing, so a drag moves only the
			// drawn marker, not the lot stored in its bundle.
			OverlayOptions overlayOptions = new MarkerOptions().position(point).icon(markerIcon).zIndex(9).draggable(true);

			// After the loop, mMarker holds only the last marker added.
			mMarker = (Marker) (mBaiduMap.addOverlay(overlayOptions));

			Bundle mBundle = new Bundle();
			mBundle.putSerializable("PARKINGLOT", parkinglot);
			mMarker.setExtraInfo(mBundle);

			mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
				public void onMarkerDrag(Marker marker) {
				}

				public void onMarkerDragEnd(Marker marker) {
				}

				public void onMarkerDragStart(Marker marker) {
				}
			});
		}
	}

	
	
	/**
	 * 清除所有Overlay
	 * 
	 * @param view
	 */
	public void clearOverlay(View view) {
		mBaiduMap.clear();
	}

	/**
	 * 重新添加Overlay
	 * 
	 * @param view
	 */
	public void resetOverlay(View view) {
		// clearOverlay ignores its argument, so null is passed; initOverlay then redraws from the
		// list stored by showParkinglotList.
		clearOverlay(null);
		initOverlay();
		// INVISIBLE hides the panel but keeps its space in the layout, unlike GONE.
		llyParkinglotInfo.setVisibility(LinearLayout.INVISIBLE);
	}

	
	protected void onPause() {
		mMapView.onPause();
	}

	protected void onResume() {
		mMapView.onResume();
	}

	/**
	 * The marker bitmap is recycled here, so markers cannot be drawn with it after destruction.
	 */
	protected void onDestroy() {
		mMapView.onDestroy();
		markerIcon.recycle();
	}
}
