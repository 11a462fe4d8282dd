/*
 * Shows a list of taxis as draggable markers on a Baidu map held by an SMapView and lets the user
 * call a driver. showTaxiList stores the list, zooms to level 16, draws the markers with
 * initOverlay and installs a marker click listener. Tapping a taxi marker opens an info window
 * with the driver's name and plate. Tapping that window dials the driver and then asks for
 * confirmation before TaxiTraceController fetches a trace. Each start of a map status change posts
 * message 0x125, whose handler clears the map and redraws from the stored list.
 */
package com.bribevel.toh.taxi.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.nplatform.comapi.map.ItemizedOverlay;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.bribevel.toh.R;
import com.bribevel.toh.taxi.controller.TaxiTraceController;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.search.model.Taxi;

import java.util.List;

public class TaxiListView {
	/**
	 * Set by showTaxiList and read by every redraw; while it is null, redraws add nothing.
	 */
	private List<Taxi> taxiList;
	private Context mContext;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private BitmapDescriptor longpress;
	/**
	 * Holds only the marker most recently added by initOverlay.
	 */
	private Marker mMarker;
	private InfoWindow mInfoWindow;
	/**
	 * Shared icon for all taxi markers; it is recycled in onDestroy, so no redraw may run after
	 * that.
	 */
	BitmapDescriptor bdTaxi = BitmapDescriptorFactory.fromResource(R.drawable.taxi_overlay);
	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * this object, and that thread must have one.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 0x125: clear the map and redraw the taxi markers
			if (msg.what == 293) {
				// clear() removes every overlay, so initOverlay must follow to put the taxi
				// markers back from taxiList.
				mBaiduMap.clear();
				initOverlay();
			}
		}

	};



	/**
	 * context must be an Activity, because showTaxiTrace casts it to one to find the map view.
	 */
	public TaxiListView(Context context, SMapView sMapView, BitmapDescriptor longpress) {
		this.mContext = context;
		this.mMapView = sMapView.mMapView;
		this.mBaiduMap = mMapView.getMap();
		this.longpress = longpress;

		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

			@Override
			public void onMapStatusChangeStart(MapStatus mapStatus) {
				// Runs at the start of every pan or zoom, so the map is cleared and redrawn each
				// time; overlays other than taxi markers are not put back.
				handler.sendEmptyMessage(0x125);
			}

			@Override
			public void onMapStatusChange(MapStatus mapStatus) {
			}

			@Override
			public void onMapStatusChangeFinish(MapStatus mapStatus) {
			}
		});
	}


	public void showTaxiList(List<Taxi> list) {
		this.taxiList = list;
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
		mBaiduMap.setMapStatus(msu);
		initOverlay();
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				// A marker drawn with the longpress icon is not a taxi; the redraw removes it,
				// because only taxi markers are added back.
				if (longpress.equals(marker.getIcon())) {
					handler.sendEmptyMessage(0x125);
				} else {
					Bundle bundle = marker.getExtraInfo();
					// Same key that initOverlay writes; every marker that does not use the
					// longpress icon is expected to carry a Taxi under it.
					final Taxi taxi = (Taxi) bundle.getSerializable("PARKINGLOT");

					View popStationView =
							LayoutInflater.from(mContext).inflate(R.layout.view_pop_station, null);
					TextView tvName = (TextView) popStationView.findViewById(R.id.tvCallTaxiInfo);

					// Driver name on the first line, licence plate on the second.
					String info = "司机:%s\n车牌:%s";

					tvName.setText(
							String.format(info, taxi.getDriverName(), taxi.getLicencePlateNumber()));

					RelativeLayout layout = new RelativeLayout(mContext);
					RelativeLayout.LayoutParams layoutParams =
							new RelativeLayout.LayoutParams(120, 60);
					layout.setLayoutParams(layoutParams);
					layout.addView(popStationView);

					// 点击弹出InfoWindow并操作
					LatLng ll = marker.getPosition();
					android.graphics.Point p = mBaiduMap.getProjection().toScreenLocation(ll);
					// Moves the anchor 40 px up and 10 px right on screen before converting back.
					// For example, a marker at (300, 500) places the window at (310, 460), just
					// above the icon.
					p.y -= 40;
					p.x += 10;
					LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);
					InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {

						@Override
						public void onInfoWindowClick() {
							mBaiduMap.hideInfoWindow();
							Intent intent =
									new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + taxi.getTele()));
							// Dialing starts first, and the confirmation dialog opens after
							// startActivity returns.
							mContext.startActivity(intent);
							showTaxiTrace(taxi);
						}
					};

					BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(layout);
					mInfoWindow = new InfoWindow(bitmapDescriptor, llInfo, 0, listener);
					mBaiduMap.showInfoWindow(mInfoWindow);

				}

				// Returning true marks every marker click as handled here.
				return true;
			}
		});
	}

	private void showTaxiTrace(final Taxi taxi) {
		new AlertDialog.Builder(mContext).setTitle("确认召车成功吗？")// 设置对话框标题
				.setIcon(android.R.drawable.ic_dialog_info)// 设置对话框图标
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Finds the map view in the hosting Activity instead of reusing mMapView,
						// and builds a new controller for each confirmation.
						SMapView sMapView = ((SMapView) ((Activity) mContext)
								.findViewById(R.id.sMapView));
						new TaxiTraceController(mContext, sMapView).getTaxiTrace(taxi);
					}
				})// 设置确定按钮
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})// 设置取消按钮
				.show();// 在按键响应事件中显示此对话框
	}

	/**
	 * Adds a draggable marker at zIndex 9 for each taxi and stores the Taxi in its extra info.
	 * Nothing is drawn for a null or empty list.
	 */
	public void initOverlay() {

		if (this.taxiList != null && this.taxiList.size() > 0) {
			for (Taxi taxi : this.taxiList) {
				// add marker overlay
				LatLng llA = taxi.location;
				OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdTaxi).zIndex(9)
						.draggable(true);
				// Each call adds a full set of markers without removing earlier ones, so the
				// handler and resetOverlay clear the map before calling it again.
				mMarker = (Marker) mBaiduMap.addOverlay(ooA);

				Bundle bundle = new Bundle();
				bundle.putSerializable("PARKINGLOT", taxi);

				mMarker.setExtraInfo(bundle);

				// Sets the map-wide drag listener again on every pass; its callbacks are empty, so
				// dragging changes neither taxiList nor the extra info.
				mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {

					@Override
					public void onMarkerDrag(Marker arg0) {
					}

					@Override
					public void onMarkerDragEnd(Marker arg0) {
					}

					@Override
					public void onMarkerDragStart(Marker arg0) {
					}
				});
			}
		}
	}

	/**
	 * Passes its marker drawable and view straight to ItemizedOverlay and adds no behaviour of its
	 * own.
	 */
	public class MyOverlay extends ItemizedOverlay {

		public MyOverlay(Drawable defaultMarker, MapGLSurfaceView mapView) {
			super(defaultMarker, mapView);
		}

	}

	/**
	 * The view argument is ignored, so null is accepted.
	 */
	public void clearOverlay(View view) {
		mBaiduMap.clear();
	}

	public void resetOverlay(View view) {
		clearOverlay(null);
		initOverlay();
	}

	protected void onPause() {
		// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		mMapView.onPause();
	}

	protected void onResume() {
		// MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		mMapView.onResume();
	}

	protected void onDestroy() {
		// MapView的生命周期与Activity同步，当activity销毁时需调用MapView.destroy()
		mMapView.onDestroy();
		// Recycled after the map is destroyed; bdTaxi cannot be used for markers after this.
		bdTaxi.recycle();
	}

}
