package com.bribevel.toh.taxi.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MarkerOptions;
import com.bribevel.toh.R;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.search.model.Taxi;

/**
 * Shows the traced taxi alone on the map, with its plate and distance in a window above it. It
 * is called from the trace thread, so it draws on the main thread.
 */
public class TaxiTraceView {
	private Context mContext;
	private BaiduMap mBaiduMap;
	private Handler handler = new Handler(Looper.getMainLooper());
	private BitmapDescriptor bdTaxi = BitmapDescriptorFactory.fromResource(R.drawable.taxi_overlay);

	public TaxiTraceView(Context context, SMapView sMapView) {
		this.mContext = context;
		this.mBaiduMap = sMapView.getMap();
	}

	public void showTaxiTrace(final Taxi taxi) {
		if (taxi.location == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				mBaiduMap.clear();
				mBaiduMap.addOverlay(new MarkerOptions().position(taxi.location).icon(bdTaxi).zIndex(9));
				View pop = LayoutInflater.from(mContext).inflate(R.layout.view_pop_station, null);
				((TextView) pop.findViewById(R.id.tvCallTaxiInfo)).setText(String.format("车牌:%s\n距您%d米",
						taxi.getLicencePlateNumber(), Math.round(taxi.getDistince())));
				mBaiduMap.showInfoWindow(new InfoWindow(BitmapDescriptorFactory.fromView(pop), taxi.location, -40, null));
			}
		});
	}
}
