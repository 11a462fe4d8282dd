/*
 * Turns a successful POI search into ParkingLot wrappers, one per PoiInfo, and hands the list to a
 * new ParkinglotListView for display. The constructor builds poiListener, a public field for a
 * PoiSearch to call back into. A null or not-found result shows a long toast instead.
 */
package com.bribevel.toh.roadstate.listener;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bribevel.toh.roadstate.view.ParkinglotListView;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.search.model.ParkingLot;

import java.util.ArrayList;
import java.util.List;

public class ParkinglotSearchResultListener {
	
	private Context mContext;  
	protected SMapView mMapView;
	public OnGetPoiSearchResultListener poiListener;
	
	
	public ParkinglotSearchResultListener(Context pContext, SMapView pMapView, PoiSearch pPoiSearch){ 
		 
		this.mContext = pContext; 
		this.mMapView = pMapView;  
		poiListener = new OnGetPoiSearchResultListener() {
			
			@Override
			public void onGetPoiResult(PoiResult result) {
				// Null is tested first so reading result.error cannot throw; any error code other
				// than RESULT_NOT_FOUND and NO_ERROR falls through with no feedback at all.
				if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
					Toast.makeText(mContext, "未搜索到相关信息!", Toast.LENGTH_LONG).show();
				}else if(result.error == SearchResult.ERRORNO.NO_ERROR){
					List<ParkingLot> list =new ArrayList<ParkingLot>();
					for(PoiInfo poi : result.getAllPoi()){
						ParkingLot parkinglot=new ParkingLot();
						parkinglot.setPoiInfo(poi);
						list.add(parkinglot);
					}
					// Each successful search builds a fresh list view bound to the same context
					// and map view.
					ParkinglotListView view=new ParkinglotListView(mContext, mMapView);
					view.showParkinglotList(list);
				}
			}

			
			@Override
			public void onGetPoiDetailResult(PoiDetailResult arg0) {
				
			}
		};  
	} 
}
