/*
 * Turns server JSON responses into lists of long-distance coach and road beans. Each method reads
 * the array under "data" and maps its elements, in order, to beans through the getters of
 * com.bribevel.toh.base.util.JsonUtil. The first three methods return an empty list when parsing
 * fails. The start-station and destination-city methods return null instead, so callers of those
 * two must check for null. Any failure discards the rows already parsed.
 */
package com.bribevel.toh.util;

import android.util.Log;

import com.bribevel.toh.bean.LongDisDstCityMDL;
import com.bribevel.toh.bean.LongDisResultMDL;
import com.bribevel.toh.bean.LongDisStartMDL;
import com.bribevel.toh.bean.LongDistanceLineMDL;
import com.bribevel.toh.bean.RoadMDL;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Json2EntitiesUtil {

	public static List<LongDistanceLineMDL>GetLongDistanceLine(JSONObject json)
	{
		List<LongDistanceLineMDL> result =null;
		try {
			// A missing or non-array "data" throws JSONException before the list exists, so the
			// catch supplies the empty list.
			JSONArray dataArray =json.getJSONArray("data");
			result = new LinkedList<LongDistanceLineMDL>();
			JSONObject mdljson;
			for (int i = 0; i <dataArray.length(); i++) {
				// opt returns the raw element, and the cast assumes every entry is a JSON object.
				mdljson = (JSONObject) dataArray.opt(i);
				LongDistanceLineMDL mdl = new LongDistanceLineMDL();
				mdl.setLeaveTime(com.bribevel.toh.base.util.JsonUtil.GetDate(mdljson, "SchTime"));
				mdl.setPrice(com.bribevel.toh.base.util.JsonUtil.GetDouble(mdljson, "SchPrice"));
				mdl.setTicketCount(com.bribevel.toh.base.util.JsonUtil.GetInt(mdljson, "SchTicketCount"));
				mdl.setBusType(com.bribevel.toh.base.util.JsonUtil.GetString(mdljson, "SchBusLevel"));
				result.add(mdl);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Only JSONException is caught in this method, so other exceptions from the loop reach
			// the caller.
			result = new LinkedList<LongDistanceLineMDL>();
		}
		return result;
	}

	public static List<LongDisResultMDL>getLongDisResultMDLs(JSONObject json)
	{
		List<LongDisResultMDL> result = null;
		try {
			JSONArray jsonarray = json.getJSONArray("data");
			result = new LinkedList<LongDisResultMDL>();
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject mdljson = (JSONObject) jsonarray.opt(i);
				// All seven fields stay strings, including time, price and ticket count, unlike
				// the typed fields of LongDistanceLineMDL.
				LongDisResultMDL mdl = new LongDisResultMDL();
				// 班次地点代码
				mdl.setCode(com.bribevel.toh.base.util.JsonUtil.GetString(mdljson, "SchLocalCode"));
				// 发车时间
				mdl.setTime(com.bribevel.toh.base.util.JsonUtil.GetString(mdljson, "SchTime"));
				// 价格
				mdl.setPrice(com.bribevel.toh.base.util.JsonUtil.GetString(mdljson, "SchPrice"));
				// 可订票数
				mdl.setTicketCount(com.bribevel.toh.base.util.JsonUtil.GetString(mdljson, "SchTicketCount"));
				// 班车等级
				mdl.setBusLevel(com.bribevel.toh.base.util.JsonUtil.GetString(mdljson, "SchBusLevel"));
				// 班车品牌
				mdl.setSchBusBrand(com.bribevel.toh.base.util.JsonUtil.GetString(mdljson, "SchBusBrand"));
				// 终点站名称
				mdl.setSchDstNodeName(com.bribevel.toh.base.util.JsonUtil.GetString(mdljson, "SchDstNodeName"));

				result.add(mdl);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a failed cast, ends with an empty list here.
			result = new LinkedList<LongDisResultMDL>();
		}
		return result;
	}

	public static List<RoadMDL>GetRoadMDLs(JSONObject json)
	{
		List<RoadMDL> result = null;
		try {
			JSONArray jsonarray = json.getJSONArray("data");
			result = new LinkedList<RoadMDL>();
			JSONObject mdljson;
			for (int i = 0; i < jsonarray.length(); i++) {
				mdljson = (JSONObject) jsonarray.opt(i);
				RoadMDL mdl = new RoadMDL();
				mdl.setCctvNum(com.bribevel.toh.base.util.JsonUtil.GetInt(mdljson, "cameranum"));
				mdl.setRoadName(com.bribevel.toh.base.util.JsonUtil.GetString(mdljson, "roadname"));
				result.add(mdl);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = new LinkedList<RoadMDL>();
		}
		return result;
	}
	// 根据json获取到起点站列表
	public static List<LongDisStartMDL> getLongDisStartList(JSONObject json) {
		List<LongDisStartMDL> list = null;
		try {
			JSONArray jarr = json.getJSONArray("data");
			LongDisStartMDL mdl = null;
			JSONObject obj;
			list = new LinkedList<LongDisStartMDL>();
			for (int i = 0; i < jarr.length(); i++) {
				mdl = new LongDisStartMDL();
				obj = (JSONObject) jarr.opt(i);
				mdl.setId(com.bribevel.toh.base.util.JsonUtil.GetString(obj, "START_ST_CODE"));
				mdl.setName(com.bribevel.toh.base.util.JsonUtil.GetString(obj, "START_ST_NAME"));
				list.add(mdl);
			}
		} catch (Exception e) {
			Log.e("LongDisStartMDL", "json to LongDisStartMDL error!");
			// Null rather than an empty list signals failure to the caller.
			list = null;
		}
		return list;
	}

	public static List<LongDisDstCityMDL>getLongDisDstCityList(JSONObject json) {
		List<LongDisDstCityMDL> list = null;
		try {
			JSONArray jarr = json.getJSONArray("data");
			LongDisDstCityMDL mdl = null;
			JSONObject obj;
			list = new LinkedList<LongDisDstCityMDL>();
			for (int i = 0; i < jarr.length(); i++) {
				obj = (JSONObject) jarr.opt(i);
				mdl = new LongDisDstCityMDL();
				String string = com.bribevel.toh.base.util.JsonUtil.GetString(obj, "ARRIVE_CITY");
				// id, name and abbreviation separated by '#' or '$'
				String[] strings = string.split("[#$]+");
				// Fewer than three parts throws ArrayIndexOutOfBoundsException, which the catch
				// turns into null for the whole list; parts after the third are ignored.
				mdl.setId(strings[0]);
				mdl.setName(strings[1]);
				mdl.setAbbreviation(strings[2]);
				list.add(mdl);
			}
		} catch (Exception e) {
			Log.e("LongDisDstCity", "json to LongDisDstCity error!");
			list = null;
		}
		return list;
	}

}
