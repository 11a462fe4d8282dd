/*
 * Shows the POIs found around a parking lot. The public poiListener sends every search result to
 * initOverlay, which either shows a toast for a null or not-found result or passes the raw PoiInfo
 * list to a new ParklotNearbyPoiView. Results carrying any other error code produce nothing.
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
import com.bribevel.toh.roadstate.view.ParklotNearbyPoiView;

import java.util.List;

public class ParklotNearbyPoiSearchResultListener {
	private Context mContext;
	public OnGetPoiSearchResultListener poiListener;
	
	public ParklotNearbyPoiSearchResultListener(Context pContext, PoiSearch pPoiSearch){
		this.mContext=pContext;
		poiListener = new OnGetPoiSearchResultListener() {
			@Override
			public void onGetPoiDetailResult(PoiDetailResult arg0) {
			}
			
			@Override
			public void onGetPoiResult(PoiResult result) {
				initOverlay(result);  
			}
		};   
	}
	
	/**
	 * 显示检索到的停车场周边POI列表
	 */
	private void initOverlay(PoiResult pResult){
		// Null is checked before error so a missing result cannot throw here.
		if (pResult == null || pResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(mContext, "未搜索到相关信息!", Toast.LENGTH_LONG).show();
		}else if(pResult.error == SearchResult.ERRORNO.NO_ERROR){
			List<PoiInfo> infos = pResult.getAllPoi();
			ParklotNearbyPoiView view= new ParklotNearbyPoiView(mContext);
			view.showParklotPoiList(infos);
		}
	} 

}
