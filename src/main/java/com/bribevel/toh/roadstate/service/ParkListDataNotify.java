/*
 * Turns a JSON reply into ParkingLot objects and hands them to a new ParkinglotListView, which
 * draws them on the map held by mMapView. notifyDataChange parses the rows array and builds one
 * ParkingLot per row. It creates and shows the view only after the whole array has parsed without
 * an exception. The view reads its map from the SMapView given to the two-argument constructor.
 */
package com.bribevel.toh.roadstate.service;

import android.content.Context;

import com.bribevel.toh.base.service.BaseDataNotify;
import com.bribevel.toh.roadstate.view.ParkinglotListView;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.search.model.ParkingLot;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParkListDataNotify extends BaseDataNotify {

	private String JSON_TEST = "{\"code\":null,\"opositive\":-40,\"positive\":0,\"results\":\"success\",\"rows\":"
			+ "[{\"STNAME\":\"张三\",\"RECORDNAME\":\"张三\",\"TITLE\":\"检举违纪\",\"SUM\":-10,"
			+ "\"REASON\":\"不服从教工管理\",\"RECORDTIME\":\"2011-09-22 20:56:48\",\"RECORDTYPE\":\"非课堂登记\",\"RN\":1},"
			+ "{\"STNAME\":\"张三\",\"RECORDNAME\":\"张三\",\"TITLE\":\"不服从教工管理\",\"SUM\":-10,\"REASON\":\"不服从教工管理\",\"RECORDTIME\":\"2011-09-22 20:56:48\","
			+ "\"RECORDTYPE\":\"纪律\",\"RN\":2},"
			+ "{\"STNAME\":\"张三\",\"RECORDNAME\":\"张三\",\"TITLE\":\"好人好事\",\"SUM\":-10,\"REASON\":\"不服从教工管理\",\"RECORDTIME\":\"2011-09-22 20:56:48\",\"RECORDTYPE\":\"非课堂登记\","
			+ "\"RN\":3},{\"STNAME\":\"张三\",\"RECORDNAME\":\"张三\",\"TITLE\":\"合理化建议\",\"SUM\":-10,\"REASON\":\"不服从教工管理\",\"RECORDTIME\":\"2011-09-22 20:56:48\",\"RECORDTYPE\":\"非课堂登记\","
			+ "\"RN\":4}],\"success\":true,\"total\":4}";

	private SMapView mMapView;
	public ParkListDataNotify(Context context) {
		super(context);
	}

	public ParkListDataNotify(Context context,SMapView pMapView) {
		super(context);
		this.mMapView = pMapView;
	}

	@Override
	public void notifyDataChange(String data) {

		// endsWith is true when data equals NO_DATE or is any suffix of it, including the empty
		// string; in those cases JSON_TEST is parsed instead.
		if(NO_DATE.endsWith(data)){
			data = JSON_TEST;
		}
		List<ParkingLot> list = new ArrayList<ParkingLot>();
		try {
			JSONObject json = new JSONObject(data);
			// getJSONArray throws if rows is missing or not an array; any exception in this block
			// returns before a view exists, so a partial list is never shown.
			JSONArray array = json.getJSONArray("rows");
			for(int i=0 ; i< array.length(); i++){
				// array.get returns Object, so a row that is not a JSON object fails this cast and
				// ends in the catch below.
				JSONObject obj = (JSONObject) array.get(i);
				//TODO:需要增加对信息的解析
				obj.getString("STNAME");
				obj.getString("RECORDNAME");
				obj.getString("TITLE");
				obj.getString("SUM");
				obj.getString("REASON");
				obj.getString("RECORDTIME");
				obj.getString("RECORDTYPE");
				
				// One ParkingLot is added per row, so the list length equals the length of rows.
				ParkingLot parkinglot = new ParkingLot();
				//TODO:还需要将解析后的数据插入
				list.add(parkinglot);
			}
		} catch (Exception e) {
			// Any parse failure lands here, and no list is shown.
			return;
		}
		// A new view is built for each notification; its constructor casts context to Activity and
		// looks up widgets in it.
		ParkinglotListView view = new ParkinglotListView(context,mMapView); 
		view.showParkinglotList(list);
	}
}
