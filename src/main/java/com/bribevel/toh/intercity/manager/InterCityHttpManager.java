/*
 * Wraps a group of HTTP queries for flights, ports, intercity rail, stations, coach tickets and
 * pick-up points behind asynchronous Ion requests. A public method sends nothing and returns null
 * when its listener is null. Otherwise it builds a fixed address, passes it through
 * ServerUrl.resolve, starts a request with a 10-second timeout, and returns the Ion Future. When
 * the reply arrives, the callback reports to the DataListener. It calls onFailure with
 * NETWORK_ERROR when Ion hands back an exception, onSuccess with parsed beans, strings or string
 * maps, or onFailure with NO_INFO when parsing fails or the reply's status is not OK. The only
 * instance state is the Context, used both to start requests and to reach Ion's configured Gson.
 */
package com.bribevel.toh.intercity.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bribevel.toh.base.http.ServerUrl;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.JsonUtil;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.base.util.XmlUtil;
import com.bribevel.toh.bean.AviationQuery;
import com.bribevel.toh.bean.ChangKe;
import com.bribevel.toh.bean.CityRails;
import com.bribevel.toh.bean.PeiKe;
import com.bribevel.toh.bean.StationByName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterCityHttpManager {

	/**
	 * Every request starts through Ion.with(context). The two Gson-based callbacks also take their
	 * Gson from Ion.getDefault(context), so this one context serves both sending and decoding.
	 */
	private final Context context;
	/**
	 * Timeout in milliseconds, given to every setTimeout call. A request that runs past 10 seconds
	 * reaches its callback with a non-null exception and is reported as NETWORK_ERROR.
	 */
	private final int TIMEOUT = 10000;

	/**
	 * These codes go in the second argument of DataListener.onFailure. NETWORK_ERROR (-1) marks a
	 * failed request. NO_INFO (5) marks a reply that arrived but could not be parsed or carried a
	 * status other than OK.
	 */
	public static final int STATUS_NORMAL = 0;
	public static final int NETWORK_ERROR = -1;
	public static final int NO_INFO = 5;

	public InterCityHttpManager(Context context) {
		this.context = context;
	}

	/** int 转String */
	private String as(int value) {
		// Each as overload only delegates to the wrapper type's toString, so as(42) gives "42".
		return Integer.toString(value);
	}

	/** double 转String */
	private String as(double value) {
		// Double.toString keeps a fractional part, so as(3.0) yields "3.0" rather than "3". Values
		// from ten million up switch to exponent form, so as(1e7) yields "1.0E7".
		return Double.toString(value);
	}

	/** long 转String */
	private String as(long value) {
		return Long.toString(value);
	}

	/** float 转String */
	private String as(float value) {
		// Float.toString prints the shortest digits that identify the float, so as(0.1f) is "0.1".
		// Widening first to double would print 0.10000000149011612 instead.
		return Float.toString(value);
	}

	/** boolean 转String */
	private String as(boolean value) {
		return Boolean.toString(value);
	}

	/**
	 * 根据输入框模糊获取飞机城市集合
	 * 
	 * @param cityname
	 * @return
	 */
	public Future<String> getFetchAirportCity(String cityname,
			final DataListener<List<Map<String, String>>> dataListener) {

		// A null listener short-circuits: no request is sent and null is returned instead of a
		// Future, so a caller keeping the return value has to allow for null.
		final DataListener<List<Map<String, String>>> listener = dataListener;
		Future<String> future = null;

		if (dataListener == null) {
			return future;
		}
		String url = "https://transit-api.example:10009//api/v1/airinfo/fetchAirportCity";
		// cityname travels as a form body parameter. The Future produced by setCallback is the one
		// returned to the caller.
		future = Ion.with(context).load(ServerUrl.resolve(url)).setTimeout(TIMEOUT)
				.setBodyParameter("cityname", cityname).asString()
				.setCallback(new FutureCallback<String>() {

					@Override
					public void onCompleted(Exception e, String result) {

						// Ion hands over either an exception or a result. An exception means the
						// request itself failed, so the listener gets NETWORK_ERROR with no
						// message.
						if (e != null) {
							LogUtil.e(e.getMessage());

							listener.onFailure(null,
									InterCityHttpManager.NETWORK_ERROR, null);

						} else {
							try {
								// The body must be a JSON object whose data key holds an array. A
								// missing key or a non-array value throws JSONException and ends
								// in NO_INFO, not in a partial list.
								JSONObject jsObject = new JSONObject(result);

								JSONArray dataJsonArray = jsObject
										.getJSONArray("data");
								List<Map<String, String>> lMaps = new ArrayList<Map<String, String>>();
								Map<String, String> map;

								// Each element becomes its own map with keys cityName and
								// cityCode, and an empty data array still reaches onSuccess as an
								// empty list. If any element lacks either key, getString throws
								// and the call fails with NO_INFO, dropping the entries already
								// built.
								for (int i = 0; i < dataJsonArray.length(); i++) {
									JSONObject jsonObject = dataJsonArray
											.getJSONObject(i);
									String cityName = jsonObject
											.getString("cityName");
									String cityCode = jsonObject
											.getString("cityCode");

									map = new HashMap<String, String>();
									map.put("cityName", cityName);
									map.put("cityCode", cityCode);
									lMaps.add(map);
								}
								listener.onSuccess(lMaps);

							} catch (JSONException jsonException) {
								LogUtil.e(jsonException.getMessage());
								Log.i("失败", jsonException.getMessage() + "");
								listener.onFailure(null,
										InterCityHttpManager.NO_INFO, null);
							}
						}
					}
				});
		// The Future is returned before any reply arrives. Results reach the caller only through
		// the listener, later, from the callback.
		return future;
	}

	/**
	 * 根据输入的城市名 获取机场信息
	 * 
	 * @param beginCity
	 * @param endCity
	 * @param date
	 * @return
	 */

	public Future<String> getFetchAirportByCityName(String beginCity,
			String endCity, String date,
			final DataListener<AviationQuery> dataListener) {

		// Same rule as the other queries: a null listener means nothing is sent and null is
		// returned.
		Future<String> future = null;
		if (dataListener == null) {
			return future;
		}

		String url = "https://transit-api.example:10009//api/v1/airinfo/fetchAirportByCityName";
		// The three arguments are sent unchanged as form body parameters under the names
		// beginCity, endCity and date.
		future = Ion.with(context).load(ServerUrl.resolve(url)).setTimeout(TIMEOUT)
				.setBodyParameter("beginCity", beginCity)
				.setBodyParameter("endCity", endCity)
				.setBodyParameter("date", date).asString()
				.setCallback(new FutureCallback<String>() {

					@Override
					@SuppressLint("NewApi")
					public void onCompleted(Exception e, String result) {
						Log.e("TAG", "e=" + e + ",result=" + result);
						if (e != null) {
							LogUtil.e("查询失败" + e.getMessage());
							dataListener.onFailure(null,
									InterCityHttpManager.NETWORK_ERROR, null);

						} else {
							try {

								// Ion's configured Gson maps the whole body onto AviationQuery, so
								// that bean's field names decide which JSON keys are read. Unlike
								// the rail and station queries, no status field is checked here.
								Gson gson = Ion.getDefault(context)
										.configure().getGson();
								AviationQuery aviationQuery = gson.fromJson(
										result, AviationQuery.class);
								dataListener.onSuccess(aviationQuery);

							} catch (Exception exception) {

								LogUtil.e(exception.getMessage());
								Log.i("失败", exception.getMessage() + "");
								// Any exception while mapping, including a malformed body, becomes
								// NO_INFO. This method passes the exception text as the third
								// argument, as getChangKeResult does; the other methods pass null
								// there.
								dataListener.onFailure(null,
										InterCityHttpManager.NO_INFO,
										exception.toString());
							}
						}
					}
				});

		return future;

	}

	/**
	 * 根据三字码 获取直线飞机航班
	 * 
	 * @param beginCode
	 * @param endCode
	 * @param back
	 * @return
	 */
	public Future<String> fetchPlainDynamicByCode(String beginCode,
			String endCode, String back,
			final DataListener<List<Map<String, String>>> dataListener) {

		Future<String> future = null;
		if (dataListener == null) {
			return future;
		}

		String url = "https://transit-api.example:10009//api/v1/airinfo/fetchPlainDynamicByCode";
		// The "back" body parameter carries the caller's back value.
		future = Ion.with(context).load(ServerUrl.resolve(url)).setTimeout(TIMEOUT)
				.setBodyParameter("beginCode", beginCode)
				.setBodyParameter("endCode", endCode)
				.setBodyParameter("back", back).asString()
				.setCallback(new FutureCallback<String>() {

					@Override
					@SuppressLint("NewApi")
					public void onCompleted(Exception e, String result) {
						LogUtil.e("e=" + e + ",result=" + result);
						if (e != null) {
							LogUtil.e(e.getMessage());
							dataListener.onFailure(null,
									InterCityHttpManager.NETWORK_ERROR, null);

						} else {
							try {

								// The catch below takes any Exception, not only JSONException.
								// Values are read through JsonUtil.GetString rather than
								// getString, so how an absent key is handled depends on that
								// helper.
								JSONObject jsObject = new JSONObject(result);
								JSONArray array = jsObject.getJSONArray("data");
								JSONObject object = null;
								Map<String, String> map = null;
								List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
								for (int i = 0; i < array.length(); i++) {
									// Each element needs a fresh map. Reusing one map would leave
									// every list entry pointing at the last element's six values:
									// fltno, fromCity, endCity, deptime, arrtime and flightState.
									map = new HashMap<String, String>();
									object = array.getJSONObject(i);
									map.put("fltno",
											JsonUtil.GetString(object, "fltno"));
									map.put("fromCity",
											JsonUtil.GetString(object,
													"fromCity"));
									map.put("endCity",
											JsonUtil.GetString(object, "endCity"));
									map.put("deptime",
											JsonUtil.GetString(object, "deptime"));
									map.put("arrtime",
											JsonUtil.GetString(object, "arrtime"));
									map.put("flightState", JsonUtil.GetString(
											object, "flightState"));
									maps.add(map);

								}
								dataListener.onSuccess(maps);
							} catch (Exception exception) {
								LogUtil.e(exception.getMessage());
								Log.i("失败", exception.getMessage() + "");
								dataListener.onFailure(null,
										InterCityHttpManager.NO_INFO, null);
							}
						}

					}
				});

		return future;

	}

	/**
	 * 根据字母获取各个港口信息
	 * 
	 * @return
	 */
	public Future<String> getPortCode(
			final DataListener<List<Map<String, String>>> dataListener) {

		Future<String> future = null;

		if (dataListener == null) {
			return future;
		}

		String url = "http://api.ruisky.com/api/v2/ship/getPortCode";
		// No parameters are sent, so the whole port list is requested in one call.
		future = Ion.with(context).load(ServerUrl.resolve(url)).setTimeout(TIMEOUT).asString()
				.setCallback(new FutureCallback<String>() {

					@Override
					public void onCompleted(Exception e, String result) {

						// This method differs from the others here: when Ion reports no exception
						// but the body is null, neither onSuccess nor onFailure is called, and the
						// caller hears nothing for that request.
						if (e != null) {
							LogUtil.e(e.getMessage());
							dataListener.onFailure(null,
									InterCityHttpManager.NETWORK_ERROR, null);

						} else if (result != null) {
							try {

								// Only JSONException is caught here. Each data element yields a
								// map holding portCode and wharfCname, both read through
								// JsonUtil.GetString.
								JSONObject jsObject = new JSONObject(result);
								JSONArray array = jsObject.getJSONArray("data");
								JSONObject object = null;
								Map<String, String> map = null;
								List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
								for (int i = 0; i < array.length(); i++) {
									map = new HashMap<String, String>();
									object = array.getJSONObject(i);
									map.put("portCode",
											JsonUtil.GetString(object,
													"portCode"));
									map.put("wharfCname", JsonUtil.GetString(
											object, "wharfCname"));
									maps.add(map);

								}
								dataListener.onSuccess(maps);
							} catch (JSONException jsonException) {
								LogUtil.e(jsonException.getMessage());
								Log.i("失败", jsonException.getMessage() + "");
								dataListener.onFailure(null,
										InterCityHttpManager.NO_INFO, null);
							}
						}
					}
				});
		return future;

	}

	/**
	 * 获取可查询铁路信息城市集合
	 * 
	 * @param cityname
	 */

	public Future<String> getTrainCity(String cityname,
			final DataListener<List<Map<String, String>>> dataListener) {

		final DataListener<List<Map<String, String>>> listener = dataListener;
		Future<String> future = null;

		if (dataListener == null) {
			return future;
		}

		String url = "https://transit-api.example:10009//api/v1/cityRail/getStation";
		// cityname goes in the form body. From each data element only the name field is read.
		future = Ion.with(context).load(ServerUrl.resolve(url)).setTimeout(TIMEOUT)
				.setBodyParameter("cityname", cityname).asString()
				.setCallback(new FutureCallback<String>() {

					@Override
					public void onCompleted(Exception e, String result) {

						if (e != null) {
							LogUtil.e(e.getMessage());

							listener.onFailure(null,
									InterCityHttpManager.NETWORK_ERROR, null);

						} else {
							try {
								JSONObject jsObject = new JSONObject(result);
								JSONArray dataJsonArray = jsObject
										.getJSONArray("data");
								List<Map<String, String>> lMaps = new ArrayList<Map<String, String>>();
								Map<String, String> map;

								for (int i = 0; i < dataJsonArray.length(); i++) {
									JSONObject jsonObject = dataJsonArray
											.getJSONObject(i);
									// The JSON key name is stored under cityName, so consumers of
									// this list and of getFetchAirportCity's list read the same
									// key.
									String cityName = jsonObject
											.getString("name");

									map = new HashMap<String, String>();
									map.put("cityName", cityName);
									lMaps.add(map);
								}
								listener.onSuccess(lMaps);

							} catch (JSONException jsonException) {
								LogUtil.e(jsonException.getMessage());
								Log.i("失败", jsonException.getMessage() + "");
								listener.onFailure(null,
										InterCityHttpManager.NO_INFO, null);
							}
						}
					}
				});
		return future;
	}

	/**
	 * 获取可查询的车次信息
	 * 
	 */

	public Future<String> getFetchTrainByCityName(String beginCity,
			String endCity, final DataListener<CityRails> dataListener) {

		final DataListener<CityRails> listener = dataListener;
		Future<String> future = null;

		if (dataListener == null) {
			return future;
		}

		String url = "https://transit-api.example:10009//api/v1/cityRail/getCityRail";
		// The two city arguments are sent under the names beginSta and endSta, not beginCity and
		// endCity.
		future = Ion.with(context).load(ServerUrl.resolve(url)).setTimeout(TIMEOUT)
				.setBodyParameter("beginSta", beginCity)
				.setBodyParameter("endSta", endCity).asString()
				.setCallback(new FutureCallback<String>() {

					@Override
					public void onCompleted(Exception e, String result) {
						if (e != null) {
							LogUtil.e(e.getMessage());
							listener.onFailure(null,
									InterCityHttpManager.NETWORK_ERROR, null);
						} else {
							try {

								// Gson maps the body onto CityRails, and only a status of exactly
								// "OK" counts as success. The comparison is case-sensitive, unlike
								// the JSON-based methods, which upper-case the status first. So
								// "ok" or a missing status yields NO_INFO. An empty body makes
								// Gson return null, and the exception from getStatus is caught as
								// NO_INFO.
								Gson gson = Ion.getDefault(context).configure()
										.getGson();

								CityRails bean = gson.fromJson(result,
										CityRails.class);

								if ("OK".equals(bean.getStatus())) {

									listener.onSuccess(bean);
									Log.i("数据", bean.toString());

								} else {
									listener.onFailure(null,
											InterCityHttpManager.NO_INFO, null);
								}

							} catch (Exception exception) {
								LogUtil.e(exception.getMessage());

								listener.onFailure(null,
										InterCityHttpManager.NO_INFO, null);
							}
						}
					}
				});
		return future;
	}

	/**
	 * 获取可查询的车次信息
	 * 
	 */

	public Future<String> getFetchTrainByCityName(String trainCode,
			final DataListener<CityRails> dataListener) {

		final DataListener<CityRails> listener = dataListener;
		Future<String> future = null;

		if (dataListener == null) {
			return future;
		}
		String url = "https://transit-api.example:10009//api/v1/cityRail/getCityRail";
		// This uses the same endpoint as the three-argument overload but queries by a single
		// trainCode body parameter. The two overloads differ in arity, so a call picks one by
		// argument count, and the reply is handled identically.
		future = Ion.with(context).load(ServerUrl.resolve(url)).setTimeout(TIMEOUT)
				.setBodyParameter("trainCode", trainCode).asString()
				.setCallback(new FutureCallback<String>() {

					@Override
					public void onCompleted(Exception e, String result) {
						if (e != null) {
							LogUtil.e(e.getMessage());
							listener.onFailure(null,
									InterCityHttpManager.NETWORK_ERROR, null);
						} else {
							try {
								Gson gson = Ion.getDefault(context).configure()
										.getGson();

								CityRails bean = gson.fromJson(result,
										CityRails.class);

								if ("OK".equals(bean.getStatus())) {

									listener.onSuccess(bean);
									Log.i("数据", bean.toString());

								} else {
									listener.onFailure(null,
											InterCityHttpManager.NO_INFO, null);
								}

							} catch (Exception exception) {
								LogUtil.e(exception.getMessage());

								listener.onFailure(null,
										InterCityHttpManager.NO_INFO, null);
							}
						}

					}
				});
		return future;
	}

	/**
	 * 获取可查询的车次信息
	 * 
	 * 
	 * @param code
	 * @return
	 */

	public Future<String> fetchTrainLine(String code,
			final DataListener<List<Map<String, String>>> dataListener) {

		final DataListener<List<Map<String, String>>> listener = dataListener;
		Future<String> future = null;

		if (dataListener == null) {
			return future;
		}

		String url = "https://transit-api.example:10009//api/v1/train/fetchTrainLine";
		future = Ion.with(context).load(ServerUrl.resolve(url)).setTimeout(TIMEOUT)
				.setBodyParameter("code", code).asString()
				.setCallback(new FutureCallback<String>() {

					@Override
					public void onCompleted(Exception e, String result) {

						if (e != null) {
							LogUtil.e(e.getMessage());

							listener.onFailure(null,
									InterCityHttpManager.NETWORK_ERROR, null);

						} else {
							try {
								// Every element needs all five keys readable by getString. One
								// missing key fails the whole list with NO_INFO.
								JSONObject jsObject = new JSONObject(result);

								JSONArray dataJsonArray = jsObject
										.getJSONArray("data");
								List<Map<String, String>> lMaps = new ArrayList<Map<String, String>>();
								Map<String, String> map;

								// Each stop's five fields are copied under the same key names as
								// in the JSON.
								for (int i = 0; i < dataJsonArray.length(); i++) {
									JSONObject jsonObject = dataJsonArray
											.getJSONObject(i);
									String staNum = jsonObject
											.getString("staNum");
									String staName = jsonObject
											.getString("staName");
									String inTime = jsonObject
											.getString("inTime");
									String outTime = jsonObject
											.getString("outTime");
									String runTime = jsonObject
											.getString("runTime");

									map = new HashMap<String, String>();
									map.put("staNum", staNum);
									map.put("staName", staName);
									map.put("inTime", inTime);
									map.put("outTime", outTime);
									map.put("runTime", runTime);

									lMaps.add(map);
								}
								listener.onSuccess(lMaps);

							} catch (JSONException jsonException) {
								LogUtil.e(jsonException.getMessage());
								Log.i("失败", jsonException.getMessage() + "");
								listener.onFailure(null,
										InterCityHttpManager.NO_INFO, null);
							}
						}
					}
				});
		return future;
	}

	/**
	 * 获取车客信息
	 * 
	 * 
	 * @param endcity
	 * @param seattype
	 * @param startcity
	 * @param stationcode
	 * @param transtype
	 * @param startTime
	 * @param endTime
	 * @param date
	 * @param endstation
	 * @return
	 */

	public Future<String> getChangKeResult(String endcity, String seattype,
			String startcity, String stationcode, String transtype,
			String startTime, String endTime,
			String date, String endstation,
			final DataListener<List<ChangKe>> dataListener) {

		final DataListener<List<ChangKe>> listener = dataListener;
		Future<String> future = null;

		if (dataListener == null) {
			return future;
		}

		// Arguments are placed into the query string as given, endcity URL-encoded. The
		// stationcode argument travels as the stationname parameter, and serviceCode is fixed.
		String url = String
				.format("https://transit-api.example:10009//api/v1/comprehensiveService/getInfo?serviceCode=Q0401001&endcity=%s&seattype=%s&startcity=%s&stationname=%s&transtype=%s&startTime=%s&endTime=%s&date=%s&endstation=%s",
						Uri.encode(endcity), seattype, startcity, stationcode, transtype,
						startTime, endTime, date,
						endstation);

		Log.i("逗比", url);

		// No body parameters are set: everything travels in the query string built above.
		future = Ion.with(context).load(ServerUrl.resolve(url)).setTimeout(TIMEOUT).asString()
				.setCallback(new FutureCallback<String>() {

					@Override
					public void onCompleted(Exception e, String result) {
						// This log runs before the error check, so on a failed request it prints
						// null followed by the dots.
						Log.i("结果", result + "......");
						if (e != null) {

							LogUtil.e(e.getMessage());
							listener.onFailure(null,
									InterCityHttpManager.NETWORK_ERROR, null);
						} else {
							try {

								JSONObject resultJsonObject = new JSONObject(
										result);
								// The status is upper-cased with the default locale before
								// comparison, so "ok" and "Ok" both pass. A missing status key
								// throws and is caught as NO_INFO.
								String successStr = resultJsonObject.getString(
										"status").toUpperCase(Locale
										.getDefault());

								if ("OK".equals(successStr)) {

									String dataXml = resultJsonObject
											.getString("data");

									// the data field carries XML; convert it to JSON before parsing
									String json = XmlUtil.xmlJSON(dataXml);
									Log.i("XML转JSon", json + "");
									// The converted JSON must nest root, then data. getInt accepts
									// a number or a numeric string, so a count converted from XML
									// text such as "3" still reads as 3.
									JSONObject jsonObject = new JSONObject(json);
									JSONObject rootObject = jsonObject
											.getJSONObject("root");
									JSONObject dataObject = rootObject
											.getJSONObject("data");

									int CountTotal = dataObject
											.getInt("CountTotal");

									List<ChangKe> list = new ArrayList<ChangKe>();

									String buslevel;
									String bustype;
									String endnodename;
									String halfprice;
									String localcode;
									String mileage;
									String nodes;
									String price;
									String seattype;
									String stationname;
									String time;
									String transtype;
									String SchTicketCount;
									ChangKe changke;
									// CountTotal decides the shape. Above 1, the entries sit in
									// the BianCiPiaoJia array inside BianCiPiaoJias; otherwise a
									// single BianCiPiaoJia object is read directly. For CountTotal
									// 3 the loop builds three ChangKe objects, and for 1 it builds
									// one. When the single object is absent, getJSONObject throws
									// and the catch reports NO_INFO.
									if (CountTotal > 1) {

										JSONObject bianCiPiaoJias = dataObject
												.getJSONObject("BianCiPiaoJias");
										JSONArray jsonArray = bianCiPiaoJias
												.getJSONArray("BianCiPiaoJia");
										// If the array is empty, the listener is never called,
										// because onSuccess sits inside this check and there is no
										// else branch.
										if (jsonArray.length() > 0) {

											for (int i = 0; i < jsonArray
													.length(); i++) {

												JSONObject bianCiPiaoJia = jsonArray
														.getJSONObject(i);
												// All thirteen fields are required strings. A
												// missing one throws, and the whole result,
												// including entries already built, is replaced by a
												// NO_INFO failure.
												buslevel = bianCiPiaoJia
														.getString("buslevel");
												bustype = bianCiPiaoJia
														.getString("bustype");
												endnodename = bianCiPiaoJia
														.getString("endnodename");
												halfprice = bianCiPiaoJia
														.getString("halfprice");
												localcode = bianCiPiaoJia
														.getString("localcode");
												mileage = bianCiPiaoJia
														.getString("mileage");
												nodes = bianCiPiaoJia
														.getString("nodes");
												price = bianCiPiaoJia
														.getString("price");
												seattype = bianCiPiaoJia
														.getString("seattype");
												stationname = bianCiPiaoJia
														.getString("stationname");
												time = bianCiPiaoJia
														.getString("time");
												transtype = bianCiPiaoJia
														.getString("transtype");
												SchTicketCount = bianCiPiaoJia
														.getString("SchTicketCount");

												changke = new ChangKe();
												changke.setSchTicketCount(SchTicketCount);
												changke.setBuslevel(buslevel);
												changke.setBustype(bustype);
												changke.setEndnodename(endnodename);
												changke.setHalfprice(halfprice);
												changke.setLocalcode(localcode);
												changke.setMileage(mileage);
												changke.setNodes(nodes);
												changke.setPrice(price);
												changke.setSeattype(seattype);
												changke.setStationname(stationname);
												changke.setTime(time);
												changke.setTranstype(transtype);

												list.add(changke);
											}

											listener.onSuccess(list);
										}
									} else {
										// a single result comes as one object instead of an array
										JSONObject bianCiPiaoJia = dataObject
												.getJSONObject("BianCiPiaoJia");

										// Same thirteen fields and setters as the array branch, so
										// a field added to one branch has to be added to the other
										// to keep both shapes producing the same ChangKe.
										buslevel = bianCiPiaoJia
												.getString("buslevel");
										bustype = bianCiPiaoJia
												.getString("bustype");
										endnodename = bianCiPiaoJia
												.getString("endnodename");
										halfprice = bianCiPiaoJia
												.getString("halfprice");
										localcode = bianCiPiaoJia
												.getString("localcode");
										mileage = bianCiPiaoJia
												.getString("mileage");
										nodes = bianCiPiaoJia.getString("nodes");
										price = bianCiPiaoJia.getString("price");
										seattype = bianCiPiaoJia
												.getString("seattype");
										stationname = bianCiPiaoJia
												.getString("stationname");
										time = bianCiPiaoJia.getString("time");
										transtype = bianCiPiaoJia
												.getString("transtype");
										SchTicketCount = bianCiPiaoJia
												.getString("SchTicketCount");
										changke = new ChangKe();
										changke.setSchTicketCount(SchTicketCount);
										changke.setBuslevel(buslevel);
										changke.setBustype(bustype);
										changke.setEndnodename(endnodename);
										changke.setHalfprice(halfprice);
										changke.setLocalcode(localcode);
										changke.setMileage(mileage);
										changke.setNodes(nodes);
										changke.setPrice(price);
										changke.setSeattype(seattype);
										changke.setStationname(stationname);
										changke.setTime(time);
										changke.setTranstype(transtype);

										list.add(changke);
										// The single entry is still delivered as a one-element
										// list, so listeners handle both reply shapes the same
										// way.
										listener.onSuccess(list);

									}
								} else {
									listener.onFailure(null,
											InterCityHttpManager.NO_INFO, null);
								}

							} catch (Exception exception) {
								// Every exception type lands here, and exception.toString() is
								// forwarded as the third argument, so the listener receives the
								// exception's class name and message.
								listener.onFailure(null,
										InterCityHttpManager.NO_INFO,
										exception.toString());
							}
						}
					}

				});
		return future;

	}

	/**
	 * 获取可查询车客信息的站点信息列表
	 */

	public Future<String> getTrainCityName(
			final DataListener<List<String>> dataListener) {

		final DataListener<List<String>> listener = dataListener;
		Future<String> future = null;

		if (dataListener == null) {
			return future;
		}

		String SERVER_HOST = "https://transit-api.example:10009";
		String url = SERVER_HOST
				+ "//api/v1/cityStation/getCity";
		// No parameters are sent. The reply's status is upper-cased and checked before data is
		// touched.
		future = Ion.with(context).load(ServerUrl.resolve(url)).setTimeout(TIMEOUT).asString()
				.setCallback(new FutureCallback<String>() {

					@Override
					public void onCompleted(Exception e, String result) {
						Log.i("结果", result + "......");
						if (e != null) {

							LogUtil.e(e.getMessage());
							listener.onFailure(null,
									InterCityHttpManager.NETWORK_ERROR, null);
						} else {
							try {

								JSONObject resultJsonObject = new JSONObject(
										result);
								String success = resultJsonObject
										.getString("status");
								String successStr = success.toUpperCase(Locale
										.getDefault());

								if ("OK".equals(successStr)) {

									JSONArray dataJsonArray = resultJsonObject
											.getJSONArray("data");
									List<String> cityNames = new ArrayList<String>();
									String cityName;
									for (int i = 0; i < dataJsonArray.length(); i++) {
										JSONObject jsonObject = dataJsonArray
												.getJSONObject(i);
										// Only each element's city string is kept, giving a flat
										// list in the order the server sent.
										cityName = jsonObject.getString("city");
										cityNames.add(cityName);
									}
									listener.onSuccess(cityNames);

								} else {
									listener.onFailure(null,
											InterCityHttpManager.NO_INFO, null);
								}
							} catch (JSONException jsonException) {
								LogUtil.e(jsonException.getMessage());
								Log.i("失败", jsonException.getMessage() + "");
								listener.onFailure(null,
										InterCityHttpManager.NO_INFO, null);
							}
						}

					}
				});
		return future;

	}

	/**
	 * 获取可查询车客信息的站点信息
	 * 
	 * @param city
	 */

	public Future<String> getStationByName(String city,
			final DataListener<List<StationByName>> dataListener) {
		final DataListener<List<StationByName>> listener = dataListener;
		Future<String> future = null;

		if (dataListener == null) {
			return future;
		}

		String SERVER_HOST = "https://transit-api.example:10009";
		// city is inserted into the query string by String.format exactly as given, without
		// Uri.encode.
		String urlString = String.format(SERVER_HOST + "//api/v1/cityStation/getStation?"
				+ "city=%s", city);
		String url = urlString;
		future = Ion.with(context).load(ServerUrl.resolve(url)).setTimeout(TIMEOUT).asString()
				.setCallback(new FutureCallback<String>() {

					@Override
					public void onCompleted(Exception e, String result) {
						Log.i("车站数据", result + "......");
						if (e != null) {

							LogUtil.e(e.getMessage());
							listener.onFailure(null,
									InterCityHttpManager.NETWORK_ERROR, null);
						} else {
							try {

								JSONObject resultJsonObject = new JSONObject(
										result);
								String success = resultJsonObject
										.getString("status");
								String successStr = success.toUpperCase(Locale
										.getDefault());

								if ("OK".equals(successStr)) {

									JSONArray dataJsonArray = resultJsonObject
											.getJSONArray("data");
									List<StationByName> stations = new ArrayList<StationByName>();
									StationByName stationByName = null;

									String stationName;
									String stationCode;
									for (int i = 0; i < dataJsonArray.length(); i++) {
										JSONObject jsonObject = dataJsonArray
												.getJSONObject(i);
										// The JSON key station fills stationName and stationCode
										// fills stationCode. Both keys must be present, or the
										// JSONException turns the whole call into NO_INFO.
										stationName = jsonObject
												.getString("station");
										stationCode = jsonObject
												.getString("stationCode");
										stationByName = new StationByName();
										stationByName
												.setStationCode(stationCode);
										stationByName
												.setStationName(stationName);
										stations.add(stationByName);
									}
									listener.onSuccess(stations);

								} else {
									listener.onFailure(null,
											InterCityHttpManager.NO_INFO, null);
								}
							} catch (JSONException jsonException) {
								LogUtil.e(jsonException.getMessage());
								Log.i("失败", jsonException.getMessage() + "");
								listener.onFailure(null,
										InterCityHttpManager.NO_INFO, null);
							}
						}

					}
				});
		return future;

	}

	/*
	 * 获取配客点信息
	 */
	public Future<String> getBusStationGuestPoint(
			final DataListener<List<PeiKe>> dataListener) {
		final DataListener<List<PeiKe>> listener = dataListener;
		Future<String> future = null;

		if (dataListener == null) {
			return future;
		}

		String SERVER_HOST = "https://transit-api.example:10009";
		// String.format gets no arguments here, so the path comes through unchanged as long as it
		// holds no percent sign.
		String urlString = String.format(SERVER_HOST + "//api/v1/cityStation/getBusStationGuestPoint");
		String url = urlString;
		future = Ion.with(context).load(ServerUrl.resolve(url)).setTimeout(TIMEOUT).asString()
				.setCallback(new FutureCallback<String>() {

					@Override
					public void onCompleted(Exception e, String result) {
						Log.i("配客点数据", result + "......");
						if (e != null) {

							LogUtil.e(e.getMessage());
							listener.onFailure(null,
									InterCityHttpManager.NETWORK_ERROR, null);
						} else {
							try {

								JSONObject resultJsonObject = new JSONObject(
										result);
								String success = resultJsonObject
										.getString("status");
								String successStr = success.toUpperCase(Locale
										.getDefault());

								if ("OK".equals(successStr)) {

									JSONArray dataJsonArray = resultJsonObject
											.getJSONArray("data");
									List<PeiKe> peiKes = new ArrayList<PeiKe>();
									PeiKe peiKe = null;

									String point_name;
									String address;
									String tel;
									for (int i = 0; i < dataJsonArray.length(); i++) {
										JSONObject jsonObject = dataJsonArray
												.getJSONObject(i);
										// Each element needs point_name, address and tel, copied
										// into a new PeiKe. One missing key fails the whole list
										// with NO_INFO.
										point_name = jsonObject
												.getString("point_name");
										address = jsonObject
												.getString("address");
										tel = jsonObject.getString("tel");
										peiKe = new PeiKe();
										peiKe.setAddress(address);
										peiKe.setPoint_name(point_name);
										peiKe.setTel(tel);
										peiKes.add(peiKe);
									}
									listener.onSuccess(peiKes);

								} else {
									listener.onFailure(null,
											InterCityHttpManager.NO_INFO, null);
								}
							} catch (JSONException jsonException) {
								LogUtil.e(jsonException.getMessage());
								Log.i("失败", jsonException.getMessage() + "");
								listener.onFailure(null,
										InterCityHttpManager.NO_INFO, null);
							}
						}
					}
				});
		return future;
	}
}
