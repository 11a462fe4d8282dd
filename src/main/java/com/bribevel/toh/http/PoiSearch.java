/*
 * Fetches bicycle rental points and a user's rental records from HTTP endpoints through Ion and
 * hands the parsed results to a DataListener. Each public query method returns null without
 * sending anything when the listener is null; otherwise it starts an asynchronous request with an
 * 8-second timeout and returns its Future. The callback maps transport errors to NETWORK_ERROR,
 * and a status other than OK, a JSON parse error or, in two of the three methods, an empty data
 * array to NO_INFO; only a full parse reaches onSuccess. The shared Context both starts requests
 * and lets cancelAll stop them.
 */
package com.bribevel.toh.http;

import android.content.Context;
import android.util.Log;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bribevel.toh.base.http.ServerUrl;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.bean.BicycleRentRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiSearch {
	/** 网络错误 */
	public static final int NETWORK_ERROR = -1;
	/** 正常状态 */
	public static final int STATUS_NORMAL = 0;
	/** 暂无可用车辆 */
	public static final int STATUS_NO_ALIVE_BUS = 1;
	/** 输入站点错误 */
	public static final int STATUS_INPUT_STATION_ERROR = 2;
	/** 信息不正确 */
	public static final int STATUS_INFO_INCORRECT = 3;
	/** 未到时间 */
	public static final int STATUS_NOT_REACHTIME = 4;
	/** 无信息 */
	public static final int NO_INFO = 5;
	/**
	 * Starts every request through Ion.with(context) and serves as the group that cancelAll
	 * cancels.
	 */
	private final Context context;
	/** 用户实时路线版本 */
	public static final String USER_REAL_LINE_VERSION = "userRealLineVersion";
	/** 用户数据库版本 */
	public static final String USER_DATABASE_VERSION = "userDatabaseVersion";
	/** 连接超时 */
	private final int TIMEOUT = 8 * 1000;
	/** 搜索附近自行车服务地址 */
	private String getAllBicycleUrl = "https://api.transit.example:10009//api/v1/poi/fetchAllBikeRenter";
	/** 获取自行车出借和归还记录服务地址 */
	private String getRentalInformation = "https://api.transit.example:10009//api/v1/bike/getRentalInformation";

	/**
	 * The given context is kept for the lifetime of this object and used by every request it
	 * sends.
	 */
	public PoiSearch(Context context) {
		this.context = context;
	}

	/**
	 * Integer转String
	 * 
	 * @param value
	 * @return value.toString()
	 */
	private String valueToString(int value) {
		return Integer.toString(value);
	}

	/**
	 * Double转String
	 * 
	 * @param value
	 * @return value.toString()
	 */
	private String valueToString(double value) {
		// Double.toString gives the shortest text that round-trips, e.g. 120.15 becomes "120.15",
		// but values below 0.001 or at least 10^7 in magnitude use scientific form such as 1.0E-4.
		return Double.toString(value);
	}

	/**
	 * Long转String
	 * 
	 * @param value
	 * @return value.toString()
	 */
	private String valueToString(long value) {
		return Long.toString(value);
	}

	/**
	 * Float转String
	 * 
	 * @param value
	 * @return value.toString()
	 */
	private String valueToString(float value) {
		return Float.toString(value);
	}

	/**
	 * Boolean转String
	 * 
	 * @param value
	 * @return value.toString()
	 */
	private String valueToString(boolean value) {
		return Boolean.toString(value);
	}

	/**
	 * 取消所有的网络请求
	 */
	public void cancelAll() {
		// Cancels requests the default Ion instance holds under this context, which covers every
		// request this class starts.
		Ion.getDefault(context).cancelAll(context);
	}

	/**
	 * 根据位置、半径搜索附近自行车地点
	 * 
	 * @param lon
	 *            经度
	 * @param lat
	 *            纬度
	 * @param dis
	 *            半径
	 * @param dataListener
	 * @return
	 */
	public Future<String> searchNearbyBicycle(double lon, double lat, int dis,
			final DataListener<List<Map<String, String>>> dataListener) {
		// With no listener there is nowhere to deliver results, so no request is sent and callers
		// get a null Future instead of one they could cancel.
		if (dataListener == null) {
			return null;
		}
		// Sends lon, lat and dis as url-encoded body parameters, converted by the valueToString
		// overloads; a radius of 500 is sent as "500".
		Future<String> future = Ion.with(context).load(ServerUrl.resolve(getAllBicycleUrl))
				.setTimeout(TIMEOUT).setBodyParameter("lon", valueToString(lon))
				.setBodyParameter("lat", valueToString(lat))
				.setBodyParameter("dis", valueToString(dis)).asString()

				.setCallback(new FutureCallback<String>() {
					@Override
					public void onCompleted(Exception e, String object) {
						// Any transport failure, including no reply within TIMEOUT (8 * 1000 =
						// 8000 ms), is reported as NETWORK_ERROR with no data.
						if (e != null) {
							LogUtil.e(e.getMessage());
							dataListener.onFailure(null, PoiSearch.NETWORK_ERROR, null);
							return;
						}
						Log.i("数据", object.toString() + "");
						try {
							// Upper-casing the status lets "ok" and "Ok" count as success too; a
							// missing status key throws and ends in the NO_INFO catch below.
							JSONObject jsonObject = new JSONObject(object);
							String status = jsonObject.getString("status")
									.toUpperCase(Locale.getDefault());
							if ("OK".equals(status)) {
								JSONArray jsonArray = jsonObject.getJSONArray("data");
								// An empty data array is treated as no result and goes to
								// onFailure, unlike the all-points overload, which passes an empty
								// list to onSuccess.
								if (jsonArray.length() > 0) {
									List<Map<String, String>> localList = new ArrayList<Map<String, String>>();
									for (int i = 0; i < jsonArray.length(); i++) {
										// getString throws if any of the eleven keys is absent,
										// which drops the whole list and reports NO_INFO; numeric
										// values are turned into text, so a lon of 120.15 is
										// stored as "120.15".
										JSONObject sInfo = jsonArray.getJSONObject(i);
										String poiname = sInfo.getString("poiname");
										String distname = sInfo.getString("distname");
										String addr = sInfo.getString("addr");
										String tel = sInfo.getString("tel");
										String dlon = sInfo.getString("lon");
										String dlat = sInfo.getString("lat");
										String descri = sInfo.getString("descri");
										String contact = sInfo.getString("contact");
										String poicode = sInfo.getString("poicode");
										String capacity = sInfo.getString("capacity");
										String availBike = sInfo.getString("availBike");
										// Each map uses the server's JSON key names as its keys,
										// so callers read fields with those exact strings, e.g.
										// map.get("availBike").
										Map<String, String> bodyMap = new HashMap<String, String>();
										bodyMap.put("poiname", poiname);
										bodyMap.put("distname", distname);
										bodyMap.put("addr", addr);
										bodyMap.put("tel", tel);
										bodyMap.put("lon", dlon);
										bodyMap.put("lat", dlat);
										bodyMap.put("descri", descri);
										bodyMap.put("contact", contact);
										bodyMap.put("poicode", poicode);
										bodyMap.put("capacity", capacity);
										bodyMap.put("availBike", availBike);
										localList.add(bodyMap);
									}
									dataListener.onSuccess(localList);
									return;
								} else {
									dataListener.onFailure(null, PoiSearch.NO_INFO, null);
									return;
								}
							} else {
								// Any status other than OK, after upper-casing, counts as no
								// information rather than a network error.
								dataListener.onFailure(null, PoiSearch.NO_INFO, null);
								return;
							}
						} catch (JSONException e1) {
							LogUtil.e(e1.getMessage());
							dataListener.onFailure(null, PoiSearch.NO_INFO, null);
						}
					}
				});
		return future;
	}

	/**
	 * 搜索全部自行车地点
	 * 
	 * @param dataListener
	 * @return
	 */
	public Future<String> searchNearbyBicycle(
			final DataListener<List<Map<String, String>>> dataListener) {
		// Same null-listener rule as the other overload: no request and a null return.
		if (dataListener == null) {
			return null;
		}
		// Same endpoint as the radius search but sent without lon, lat or dis body parameters.
		Future<String> future = Ion.with(context).load(ServerUrl.resolve(getAllBicycleUrl))
				.setTimeout(TIMEOUT).asString()
				.setCallback(new FutureCallback<String>() {
					@Override
					public void onCompleted(Exception e, String object) {
						if (e != null) {
							LogUtil.e(e.getMessage());
							dataListener.onFailure(null, PoiSearch.NETWORK_ERROR, null);
							return;
						}
						try {
							JSONObject jsonObject = new JSONObject(object);
							String status = jsonObject.getString("status")
									.toUpperCase(Locale.getDefault());
							if ("OK".equals(status)) {
								JSONArray jsonArray = jsonObject.getJSONArray("data");
								// No length check here, so an OK status with an empty data array
								// reaches onSuccess with an empty list.
								List<Map<String, String>> localList = new ArrayList<Map<String, String>>();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject sInfo = jsonArray.getJSONObject(i);
									String poiname = sInfo.getString("poiname");
									String distname = sInfo.getString("distname");
									String addr = sInfo.getString("addr");
									String tel = sInfo.getString("tel");
									String dlon = sInfo.getString("lon");
									String dlat = sInfo.getString("lat");
									String descri = sInfo.getString("descri");
									String contact = sInfo.getString("contact");
									String poicode = sInfo.getString("poicode");
									String capacity = sInfo.getString("capacity");
									String availBike = sInfo.getString("availBike");
									Map<String, String> bodyMap = new HashMap<String, String>();
									bodyMap.put("poiname", poiname);
									bodyMap.put("distname", distname);
									bodyMap.put("addr", addr);
									bodyMap.put("tel", tel);
									bodyMap.put("lon", dlon);
									bodyMap.put("lat", dlat);
									bodyMap.put("descri", descri);
									bodyMap.put("contact", contact);
									bodyMap.put("poicode", poicode);
									bodyMap.put("capacity", capacity);
									bodyMap.put("availBike", availBike);
									localList.add(bodyMap);
								}
								dataListener.onSuccess(localList);
								return;
							} else {
								dataListener.onFailure(null, PoiSearch.NO_INFO, null);
								return;
							}
						} catch (JSONException e1) {
							// Parse failures, including any missing key in any entry, report
							// NO_INFO.
							LogUtil.e(e1.getMessage());
							dataListener.onFailure(null, PoiSearch.NO_INFO, null);
						}
					}
				});
		return future;
	}

	/**
	 * 获取自行车出借和归还记录
	 * 
	 * @param mobilePhone
	 *            电话号码
	 * @param certNo
	 *            证件号码
	 * @param startTime
	 *            出行开始时间
	 * @param endTime
	 *            出行结束时间
	 * @param dataListener
	 */
	public Future<String> getRentalInformation(String mobilePhone,
			String certNo, String startTime, String endTime,
			final DataListener<List<BicycleRentRecord>> dataListener) {
		// A null listener again means no request and a null Future.
		if (dataListener == null) {
			return null;
		}
		// Logs only the time range; the phone number and certificate number are not written to the
		// log here.
		Log.i("参数", startTime + " " + endTime
				+ " ");
		// Sends the four values as url-encoded body parameters; the times are passed through as
		// strings exactly as the caller formatted them.
		Future<String> future = Ion
				.with(context)
				.load(ServerUrl.resolve(getRentalInformation))
				.setTimeout(TIMEOUT)
				.setBodyParameter("mobilePhone", mobilePhone)
				.setBodyParameter("certNo", certNo)
				.setBodyParameter("startTime", startTime)
				.setBodyParameter("endTime", endTime)
				.asString()

				.setCallback(new FutureCallback<String>() {
					@Override
					public void onCompleted(Exception e, String object) {
						if (e != null) {
							LogUtil.e(e.getMessage());
							dataListener.onFailure(null, PoiSearch.NETWORK_ERROR, null);
							return;
						}
						Log.i("数据", object.toString() + "");
						try {
							JSONObject jsonObject = new JSONObject(object);
							String status = jsonObject.getString("status")
									.toUpperCase(Locale.getDefault());
							if ("OK".equals(status)) {
								JSONArray jsonArray = jsonObject
										.getJSONArray("data");
								// As in the radius search, an empty record list is reported as
								// NO_INFO rather than as success.
								if (jsonArray.length() > 0) {
									List<BicycleRentRecord> bicycleRentRecordList = new ArrayList<BicycleRentRecord>();
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject sInfo = jsonArray
												.getJSONObject(i);
										// Each record must carry borrowBicycle, borrowTime,
										// returnBicycle and returnTime; missing any of them throws
										// and discards all records parsed so far.
										String borrowBicycle = sInfo
												.getString("borrowBicycle");
										String borrowTime = sInfo
												.getString("borrowTime");
										String returnBicycle = sInfo
												.getString("returnBicycle");
										String returnTime = sInfo
												.getString("returnTime");

										BicycleRentRecord bicycleRentRecord = new BicycleRentRecord();
										bicycleRentRecord.setBorrowBicycle(borrowBicycle);
										bicycleRentRecord.setBorrowTime(borrowTime);
										bicycleRentRecord.setReturnBicycle(returnBicycle);
										bicycleRentRecord.setReturnTime(returnTime);
										bicycleRentRecordList.add(bicycleRentRecord);
									}
									// The listener receives records in the same order as the
									// server's data array.
									dataListener.onSuccess(bicycleRentRecordList);
									return;
								} else {
									dataListener.onFailure(null, PoiSearch.NO_INFO, null);
									return;
								}
							} else {
								dataListener.onFailure(null, PoiSearch.NO_INFO, null);
								return;
							}
						} catch (JSONException e1) {
							LogUtil.e(e1.getMessage());
							dataListener.onFailure(null, PoiSearch.NO_INFO, null);
						}
					}
				});
		return future;
	}

}
