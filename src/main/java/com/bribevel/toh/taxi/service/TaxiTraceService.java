/*
 * Polls a trace endpoint for one taxi on a background thread, about every five seconds, and passes
 * each result to a TaxiTraceView. Each poll builds a new Taxi from the fetched lon, lat and dis,
 * copying driver name, plate and phone from the taxi given to the constructor. The loop runs while
 * the volatile doing flag is true, so another thread can stop it by setting the flag to false.
 */
package com.bribevel.toh.taxi.service;

import android.content.Context;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.base.util.HttpUtil;
import com.bribevel.toh.taxi.view.TaxiTraceView;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.search.model.Taxi;

import org.json.JSONObject;

public class TaxiTraceService extends Thread implements Runnable{

	/**
	 * Shows the response shape run() parses; only lon, lat and dis are read.
	 */
	private String JSON_TEST = "{\"status\":\"OK\",\"lon\":114.016775,\"lat\":22.541247,\"dis\":949.0,\"msg\":null}";
	private Context context;
	private Taxi mTaxi;
	private SMapView mMapView;
	private TaxiTraceView view;
	private String url;
	public volatile boolean doing;
	
	public TaxiTraceService(Context context,SMapView pMapView,Taxi taxi){
		this.context = context;
		this.mMapView = pMapView;
		this.mTaxi = taxi;
		// Built once from the plate number, so every poll asks about the same taxi.
		url = String.format("https://transit-api.example:10009//api/v1//getTaxiTrace?carnum=%s",taxi.getLicencePlateNumber());
		view = new TaxiTraceView(context, pMapView);
		// Set before start(), so run() enters its loop right away.
		doing = true;
	}
	
	public void run(){
		while(doing){
			try{
				String json = HttpUtil.getJSONData(url);
				Taxi tt = new Taxi();
				try{
					JSONObject data = new JSONObject(json); 
					double lon = data.getDouble("lon");
					double lat = data.getDouble("lat");
					double dis = data.getDouble("dis");
					// LatLng takes latitude first, the reverse of the order read from the JSON.
					tt.location = new LatLng(lat, lon);
					tt.setDistince(dis);
					tt.setDriverName(mTaxi.getDriverName());
					tt.setLicencePlateNumber(mTaxi.getLicencePlateNumber());
					tt.setTele(mTaxi.getTele());
					Log.e("taxi trace service " , tt.location.latitude +" "+ tt.location.longitude);
				}catch(Exception e){
					// If parsing fails, an empty Taxi is still passed to the view, which skips it.
					tt = new Taxi();
				}
				view.showTaxiTrace(tt);
				
				this.sleep(5000);
			}catch(Exception e){
				// InterruptedException from sleep lands here too, so the loop ends only when doing
				// becomes false.
				e.printStackTrace();
			}
		}
	}
}
