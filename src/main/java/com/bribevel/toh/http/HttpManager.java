/*
 * Wraps the app's bus and map HTTP calls on top of Ion and turns each JSON reply into beans, maps
 * or lists. Most async methods return null and send nothing when their DataListener is null.
 * Otherwise they send form body parameters with TIMEOUT and return Ion's future. On completion the
 * callback calls onSuccess, or calls onFailure with NETWORK_ERROR for transport errors and NO_INFO
 * for a bad status or a parse failure. The GetHuiZhou methods, the nearby-station search and
 * SynelseCitySearch first pass their builder through getCommont, which adds a time-based MD5 sign.
 * The Syn methods block on the future and return a list that is empty or partly filled on failure.
 * All methods share the context and mGson, and cancelAll cancels every request started with that
 * context.
 */
package com.bribevel.toh.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zenrivia.framework.utils.MD5Utils;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ResponseFuture;
import com.bribevel.toh.base.http.ServerUrl;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.JsonUtil;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.bean.BusSearchRecord;
import com.bribevel.toh.bean.Line;
import com.bribevel.toh.bean.LineDetailItem;
import com.bribevel.toh.bean.RoutePlans;
import com.bribevel.toh.bean.StationLineItem;
import com.bribevel.toh.entity.AllLineEn;
import com.bribevel.toh.entity.BusLineEn;
import com.bribevel.toh.entity.LineNetEn;
import com.bribevel.toh.entity.StationEn;
import com.bribevel.toh.entity.StationNetEn;
import com.bribevel.toh.entity.XbusAllReachtimeEn;
import com.bribevel.toh.fragment.bean.AllStationByLineId;
import com.bribevel.toh.fragment.bean.BusAllReachtime;
import com.bribevel.toh.fragment.bean.BusMinReachtime;
import com.bribevel.toh.fragment.bean.LineDatailAllData;
import com.bribevel.toh.fragment.bean.LinesByStation;
import com.bribevel.toh.fragment.bean.MinReachTimeShell;
import com.bribevel.toh.fragment.bean.NearStations;
import com.bribevel.toh.fragment.bean.QueryLinesAndStationsBean;
import com.bribevel.toh.util.JsonUtils;
import com.bribevel.toh.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重新设计网络请求，兼容旧的请求接口,但逐步实现新的接口功能
 */
public class HttpManager
{
	/**
	 * Passed to Ion.with for every request. It is also the group key that cancelAll cancels by, so
	 * all requests built by one HttpManager share that context's group.
	 */
	private final Context context;

	/** 居民卡新接口的身份标识 zhongshanjiaotong */
	public static final String jtzsIdentity = "zhongshanjiaotong";

	/**
	 * Sent as the cityName body parameter by getCommont on every signed request. It is also part
	 * of the URL that searchHuiZhouNearbyBusStation logs.
	 */
	public static final String CITY_NAME = "中山市";

	/**
	 * Sent as cityId by getCommont. GetHuiZhouBusMinReachtime has its own cityId argument, but the
	 * signed request always carries this constant.
	 */
	public static final String CITY_ID = "021";

	/** 数据库版本 */
	public static final String USER_DATABASE_VERSION = "userDatabaseVersion";
	/** 线路版本 */
	public static final String USER_REAL_LINE_VERSION = "userRealLineVersion";

	/** 超时时长，ms */
	private final int TIMEOUT = 8000;


	/**
	 * 查询poi列表
	 */
	private final String SEARCH_NEARBY_BUS_STATION = "http://api.ruisky.com/api/v2/route/searchNearByBusStation";


	/**
	 * 模糊搜索
	 */
	private final String QUERY = "http://api.ruisky.com/api/v2/poi/Query";
	/**
	 * 查询附近的服务
	 */
	private final String SEARCH_NEARBY_SERVICE = "http://api.ruisky.com/api/v2/route/searchNearByService";
	/**
	 * 获取最近班车距离以及到站时间
	 */
	private final String GET_MIN_REACHTIME = "https://ggfw2.zsjt.gov.cn:10009//api/v1/bus/getXbusMinReachtime";
	/**
	 * 获取最近十班车距离以及到站时间
	 */
	private final String GET_ALL_REACHTIME = "https://ggfw2.zsjt.gov.cn:10009//api/v1/bus/getXbusAllReachtime";
	/**
	 *路线规划
	 */
	private final String ROUTE_PLAN_SEARCH = "http://api.ruisky.com/api/v2/bus/route";

	/**
	 * note类型，指明版本，表示用户身份
	 */
	public static final String NOET_TYPE = "android";
	/**
	 * 数字转换为字符串
	 * 
	 * @param value
	 *            int
	 * @return String
	 */
	private String intToString(int value)
	{
		// setBodyParameter only accepts strings, so these helpers turn typed arguments into form
		// values using the standard toString of each wrapper type.
		return Integer.toString(value);
	}

	/**
	 * 数字转换为字符串
	 * 
	 * @param value
	 *            double
	 * @return String
	 */
	private String doubleToString(double value)
	{
		// Double.toString writes plain decimals for magnitudes from 10^-3 up to 10^7. A coordinate
		// such as 113.005312 therefore goes out as "113.005312", not in exponent form.
		return Double.toString(value);
	}

	/**
	 * Formats the epoch-seconds value that getCommont sends as t, and the value that
	 * searchHuiZhouNearbyBusStation appends to its logged URL.
	 */
	private String longToString(long value)
	{
		return Long.toString(value);
	}

	/**
	 * 数字转换为字符串
	 * 
	 * @param value
	 *            float
	 * @return String
	 */
	private String floatToString(float value)
	{
		return Float.toString(value);
	}

	private String booleanToString(boolean value)
	{
		return Boolean.toString(value);
	}

	/**
	 * One Gson instance is reused by the async and sync parsers that read the net entity classes.
	 * Gson instances are thread-safe, so Ion callbacks can share it. The GetHuiZhou methods create
	 * their own Gson per call instead.
	 */
	private Gson mGson;

	/**
	 * Holds the caller's context and builds the shared Gson once. No request is sent until one of
	 * the query methods is called.
	 */
	public HttpManager(Context cxt)
	{
		context = cxt;
		mGson = new Gson();
	}

	/**
	 * 计算并获取MD5加密串
	 * 
	 * @param seconds
	 *            时间戳
	 * @return MD5加密串
	 */
	public String getBusMD5(long seconds)
	{
		
		// The text to hash is the identity constant, then the seconds in decimal, then a fixed
		// trailing text, joined with no separators. For seconds = 1234, the identity comes first,
		// then 1234, then the suffix.
		String signText = jtzsIdentity +seconds+ "YOUR_SIGN_SECRET";


		// The caller must pass the same seconds value it sends as t, so that the other side can
		// rebuild the same text and compare digests.
		String sign = MD5Utils.md5(signText);

		// Lowercasing makes the hex digest lowercase whatever case MD5Utils returns, so the sign
		// string has one fixed form.
		sign = sign.toLowerCase();

		LogUtil.i("MD5----"+sign);

		return sign;
	}

	/**
	 * 给网络请求对象添加公共参数
	 * 
	 * @param b
	 *            目标添加对象
	 * @return 包含公共参数的对象
	 */
	public Builders.Any.U getCommont(Builders.Any.U b)
	{
		// The clock is read once, and that value feeds both the sign and t. Reading it twice could
		// cross a second boundary, and the sign would then hash a different time than the t that
		// is sent.
		long seconds = System.currentTimeMillis() / 1000;
		// Adds five common fields to whatever the caller has already set: sign, identity, city
		// name, city id and t. Existing parameters are kept.
		b.setBodyParameter("sign", getBusMD5(seconds))

				.setBodyParameter("zsjtIdentity", jtzsIdentity)
				.setBodyParameter("cityName", CITY_NAME)
				.setBodyParameter("cityId", HttpManager.CITY_ID)
				.setBodyParameter("t", longToString(seconds));

		// Returns the same builder it was given, now mutated, so callers can chain asString()
		// straight onto the result.
		return b;
	}
	
	/**
	 * 模糊查询附近站点
	 * @param lon 经度
	 * @param lat 纬度
	 * @param stationNum 需要获取站点的数量
	 * @return Future<String>
	 */
	public Future<String> searchHuiZhouNearbyBusStation(double lon, double lat, int stationNum,
			final DataListener<NearStations> dataListener)
	{
		// With no listener nothing is sent and null is returned. Callers that keep the future for
		// cancelling must allow for null.
		if (dataListener == null)
		{
			return null;
		}
		long now = System.currentTimeMillis() / 1000;
		// Puts the same values into a query-string form so the next line can log them in one
		// readable line. The request below carries them as body parameters plus the common fields.
		String fullURL = "https://service.zsjt.gov.cn:6443/api/v2/bus/GetNearStations"
				+ "?lon="+lon+"&lat="+lat+"&stationNum="+stationNum+ "&cityName="+CITY_NAME+
				"&zsjtIdentity="+jtzsIdentity
				+"&t="+longToString(now)
				+"&sign="+getBusMD5(now)+"&cityId="+CITY_ID;
		LogUtil.i(fullURL);
		
		
		// Coordinates go out here as decimal degrees through doubleToString. searchNearbyService,
		// by contrast, sends integer micro-degree values unchanged.
		Builders.Any.U b = Ion.with(context).load(ServerUrl.resolve("https://service.zsjt.gov.cn:6443/api/v2/bus/GetNearStations"))
				.setTimeout(TIMEOUT)
				/** 经度 */
				.setBodyParameter("lon", doubleToString(lon))
				/** 纬度 */
				.setBodyParameter("lat", doubleToString(lat))
				.setBodyParameter("stationNum", intToString(stationNum));

		// getCommont adds the sign fields before asString starts the request. The callback then
		// receives either a transport exception or the raw body text.
		return getCommont(b).asString().setCallback(new FutureCallback<String>()
		{
			@Override
			public void onCompleted(Exception e, String result)
			{
				// A non-null exception means the request itself failed, for example by timing out
				// after TIMEOUT ms. Unlike the other methods, this one passes the exception
				// message on to the listener.
				if (e != null)
				{
					LogUtil.i("错误：" +e.toString());
					dataListener.onFailure(null, NETWORK_ERROR, e.getMessage());
				}
				else
				{
					LogUtil.i("附近："+result);

					try
					{
						Gson gson = new Gson();
						// Gson returns null for an empty body. The getStatus call would then
						// throw, and the catch below reports NO_INFO.
						NearStations near = gson.fromJson(result, NearStations.class);
						String status = near.getStatus();
						// The comparison is exact and case-sensitive, so a status of "ok" counts
						// as failure here. The JSONObject-based methods further down uppercase the
						// status first.
						if ("OK".equals(status))
						{
							dataListener.onSuccess(near);
						}
						else
						{
							dataListener.onFailure(null, NO_INFO, "JSON返回状态erreo");
						}
						
					}
					catch (Exception ex)
					{
						// Catches both parse errors and null dereferences, and hands the exception
						// text to the listener as the message.
						LogUtil.e(ex.getMessage());
						dataListener.onFailure(null, NO_INFO, ex.toString());
					}
				}
			}
		});
	}
	
	
	/**
	 * 同步查询线路和站点
	 * @param key String 关键字
	 * @return  List<BusSearchRecord>
	 */
	public List<BusSearchRecord> SynelseCitySearch(String key){
		// This list is the return value on every path. It is empty when the request or parsing
		// fails early, and partly filled if a failure happens midway through the loops.
		List<BusSearchRecord> busList = new ArrayList<BusSearchRecord>();
		
		
		long l = System.currentTimeMillis() / 1000;
		
		// No setTimeout is applied here, so unlike the async methods this request runs under Ion's
		// own default timeout.
		Builders.Any.U b = Ion.with(context).load(ServerUrl.resolve("https://service.zsjt.gov.cn:6443/api/v2/bus/QueryLinesAndStations"))
				.setBodyParameter("key", key);
		
		ResponseFuture<String> future = getCommont(b).asString();
		

		
		try
		{
			// get() blocks the calling thread with no bound of its own until Ion completes or
			// fails the request. A failure arrives as ExecutionException.
			String result = future.get();
			LogUtil.i("elseCitySearch---"+result);

			Gson gson = new Gson();
			// The body is parsed before the status check. A status other than OK then skips the
			// whole branch and returns the empty list.
			QueryLinesAndStationsBean bean = gson.fromJson(result, QueryLinesAndStationsBean.class);
			if (JsonUtil.getStatusOK(result))
			{
				// Only the first data element and its first lineStationList entry are read. Any
				// further entries in the response are ignored.
				QueryLinesAndStationsBean.linestations lineStations = bean.getData().get(0);
				
				List<QueryLinesAndStationsBean.linestationList> line =lineStations.getLineStationList();//总线路
				
				//获取线路名称
				List<QueryLinesAndStationsBean.lines> lineList = line.get(0).getLinesList();
				//遍历获取数据
				for (int i = 0; i < lineList.size(); i++)
				{
					// Each line becomes a record carrying the line name, the lineId as stcode, and
					// TYPE_LINE. Lines are added before stations, so every line record comes ahead
					// of every station record.
					BusSearchRecord record = new BusSearchRecord();
					QueryLinesAndStationsBean.lines bu = lineList.get(i);
					record.setName(bu.getLineName());
		
					record.setStcode(bu.getLineId());

					//1 是线路
					record.setType(BusSearchRecord.TYPE_LINE);
					busList.add(record);
				}
				//获取站点名称
				List<QueryLinesAndStationsBean.stations> station = line.get(0).getStationsList();
				//遍历获取数据
				for (int i = 0; i < station.size(); i++)
				{
					// Stations follow the same pattern, using stationId as stcode and
					// TYPE_STATION. A reply with 2 lines and 3 stations gives 5 records in that
					// order.
					BusSearchRecord record = new BusSearchRecord();
					QueryLinesAndStationsBean.stations bu = station.get(i);
					record.setName(bu.getStationName());
		
					record.setStcode(bu.getStationId());

					//2 是站点
					record.setType(BusSearchRecord.TYPE_STATION);
					busList.add(record);
				}
				return busList;
			}
		}
		
		catch (InterruptedException e1)
		{
			// Every failure is only printed. The method then falls through and returns whatever
			// busList holds at that point, so callers never see an exception.
			e1.printStackTrace();
			
		}
		catch (ExecutionException e1)
		{
			e1.printStackTrace();
			
		}catch (Exception e1)
		{
			e1.printStackTrace();
			
		}
		
        return busList;
	}
	
	/**
	 * 根据站点查公交路线
	 * @param stationId String 站点id
	 * @return  Future<String>
	 */
	
	public Future<String> GetHuiZhouLinesByStation(final String stationId, final DataListener<List<StationLineItem>> dataListener)
	{
		// No listener means no request and a null future, the same rule used across this class.
		if (dataListener == null)
		{
			return null;
		}
		
		// Adds the platform marker note on top of stationId. getCommont then adds the signed
		// common fields.
		Builders.Any.U b = Ion.with(context).load(ServerUrl.resolve("https://service.zsjt.gov.cn:6443/api/v2/bus/GetLinesByStation"))
				.setTimeout(TIMEOUT)
				.setBodyParameter("stationId", stationId)
				.setBodyParameter("note", NOET_TYPE);

		
		return getCommont(b).asString().setCallback(new FutureCallback<String>()
		{
			@Override
			public void onCompleted(Exception e, String result)
			{
				if (e != null)
				{
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				}
				else
				{
					try
					{
						LogUtils.i("GetHuiZhouLinesByStation---"+result);
						
						// JsonUtil.getStatusOK checks the raw string before any Gson work, so a
						// failed status never reaches the bean parse.
						if (JsonUtil.getStatusOK(result))
						{
							Gson gson = new Gson();
							LinesByStation lines = gson.fromJson(result, LinesByStation.class);
							// The bean's data list is passed on exactly as parsed, with no check
							// for emptiness.
							List<StationLineItem> item = lines.getData();
							dataListener.onSuccess(item);
						}
						else
						{
							dataListener.onFailure(null, NO_INFO, null);
						}
					}
					catch (Exception ex)
					{
						LogUtil.e(ex.getMessage());
						dataListener.onFailure(null, NO_INFO, null);
					}
				}
			}
		});
	}
	
	
	
	/**
	 * 根据站点名称和线路查公交到站信息
	 * @param cityId String 城市ID
	 * @param lineId String 线路ID
	 * @param stationName String 站点名称
	 * @param order String 站序
	 * @return  Future<String>
	 */
	
	public Future<String> GetHuiZhouBusMinReachtime(final String cityId, final String lineId, final String stationName, final String order, final DataListener<List<BusMinReachtime>> dataListener)
	{
		if (dataListener == null)
		{
			return null;
		}
		
		
		
		// The request carries stationName, lineId, note and order. Together with the common fields
		// from getCommont, these identify the stop whose arrival is asked for.
		Builders.Any.U b = Ion.with(context).load(ServerUrl.resolve("https://service.zsjt.gov.cn:6443/api/v2/bus/GetBusMinReachtime"))
				.setTimeout(TIMEOUT)
				.setBodyParameter("stationName", stationName)
				.setBodyParameter("lineId", lineId)
				.setBodyParameter("note", NOET_TYPE)	
				.setBodyParameter("order", order);

		return getCommont(b).asString().setCallback(new FutureCallback<String>()
		{
			@Override
			public void onCompleted(Exception e, String result)
			{
				if (e != null)
				{
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				}
				else
				{
					LogUtil.i("GetHuiZhouBusMinReachtime---"+result);
					
					try
					{
						if (JsonUtil.getStatusOK(result))
						{
							Gson gson = new Gson();
							// Parses into the shell type and hands its data list to onSuccess
							// unchanged. A parse error is caught and reported as NO_INFO.
							MinReachTimeShell MinReachtime = gson.fromJson(result, MinReachTimeShell.class);
							
							
							dataListener.onSuccess(MinReachtime.getData());
						}
						else
						{
							dataListener.onFailure(null, NO_INFO, null);
						}
					}
					catch (Exception ex)
					{
						LogUtil.e(ex.getMessage());
						dataListener.onFailure(null, NO_INFO, null);
					}
				}
			}
		});
	}
	
	
	/**
	 * 根据路线查所有站点信息
	 * @param lineId String 路线ID
	 * @param cityName String 城市名称
	 * @return  Future<String>
	 */
	
	public Future<String> GetHuiZhouAllStationByLineId(final String lineId, final String cityName, final DataListener<LineDatailAllData> dataListener)
	{
		if (dataListener == null)
		{
			return null;
		}
		
			
		// Only lineId is sent besides the common fields added by getCommont.
		Builders.Any.U b = Ion.with(context).load(ServerUrl.resolve("https://service.zsjt.gov.cn:6443/api/v2/bus/GetAllStationByLineId"))
				.setTimeout(TIMEOUT)
				.setBodyParameter("lineId", lineId);

		return getCommont(b).asString().setCallback(new FutureCallback<String>()
		{
			@Override
			public void onCompleted(Exception e, String result)
			{
				if (e != null)
				{
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				}
				else
				{
					LogUtil.i("GetHuiZhouAllStationByLineId---"+result);
					
					try
					{
						if (JsonUtil.getStatusOK(result))
						{
							Gson gson = new Gson();
							AllStationByLineId allStation = gson.fromJson(result, AllStationByLineId.class);
							LineDatailAllData data =new LineDatailAllData();
							// Header data comes from the first element of data only. The Line is
							// always built as the forward direction (1), type 0 and not alive,
							// whatever the reply holds.
							AllStationByLineId.LineName  lineName =allStation.getData().get(0);
							Line line= new Line();
							line.setAlive(false);
							line.setDirection(1);//这里指正向，0指返向。
							line.setEndStation(lineName.getEndStation());
							line.setEndTime(lineName.getEndTime());
							line.setLineName(lineName.getLineName());
							line.setPrice(lineName.getPrice());
							line.setStartStation(lineName.getBeginStation());
							line.setStartTime(lineName.getStartTime());
							line.setStationNum(lineName.getStationNum());
							line.setType(0);
							data.setLine(line);
							
							
							// The station list is built with a spacer item between each pair of
							// stations. For n stations this gives 2n-1 items, so 3 stations become
							// station, spacer, station, spacer, station.
							List<LineDetailItem> items = new ArrayList<LineDetailItem>();
							List<AllStationByLineId.LineName.AllStations> all = lineName.getStations();
							final int size = all.size();
							for (int i=0; i < size; i++)
							{
								AllStationByLineId.LineName.AllStations Stations= all.get(i);
								LineDetailItem item = new LineDetailItem();
								item.setOrder(Stations.getOrder());
                                 
								item.setStationName(Stations.getStationName())
								.setStation(true);
								// Coordinates are strings in the reply and are parsed here. A null
								// or non-numeric value throws, which fails the whole call with
								// NO_INFO rather than skipping that station.
								item.setLon(Double.parseDouble(Stations.getLon()));
								item.setLat(Double.parseDouble(Stations.getLat()));
								items.add(item);
								
								// No spacer is added after the last station, so the list both
								// starts and ends with a real station item.
								if (i != (size - 1))
								{
									LineDetailItem middleItem = new LineDetailItem();
									middleItem.setStation(false)
											.setEndStation(false)
											.setStartStation(false);
									items.add(middleItem);
								}
								
							}
							
							// The guard keeps get(0) from running on an empty list. With zero
							// stations the listener still gets onSuccess with a header and no
							// items.
							if (size > 0)
							{
								// Marks the first item as start and clears its end flag. The next
								// line then marks the last item as end. With a single station that
								// one item ends up with both flags set.
								items.get(0).setStartStation(true).setEndStation(false);
								items.get(items.size() - 1).setEndStation(true);
							}
							
							data.setItems(items);
							dataListener.onSuccess(data);
						}
						else
						{
							dataListener.onFailure(null, NO_INFO, null);
						}
					}
					catch (Exception ex)
					{
						LogUtil.e(ex.getMessage());
						dataListener.onFailure(null, NO_INFO, null);
					}
				}
			}
		});
	}
	
	/**
	 * 根据路线和站序查所有公交到站信息
	 * @param cityName String 城市名称
	 * @param lineId String 路线ID
	 * @param order String 站序
	 * @return  Future<String>
	 */
	
	public Future<String> GetHuiZhouBusAllReachtime(final String cityName, final String lineId, final String order, final DataListener<List<Map<String, String>>> dataListener)
	{
		if (dataListener == null)
		{
			return null;
		}
		
		long l = System.currentTimeMillis() / 1000;
		
		// Asks for all buses on lineId approaching the stop at position order, with the note
		// marker. The common fields are added by getCommont.
		Builders.Any.U b = Ion.with(context).load(ServerUrl.resolve("https://service.zsjt.gov.cn:6443/api/v2/bus/GetBusAllReachtime"))
				.setTimeout(TIMEOUT)
				.setBodyParameter("lineId", lineId)
				.setBodyParameter("note", NOET_TYPE)
				.setBodyParameter("order", order);

		return getCommont(b).asString().setCallback(new FutureCallback<String>()
		{
			@Override
			public void onCompleted(Exception e, String result)
			{
				if (e != null)
				{
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				}
				else
				{
					LogUtil.i("GetHuiZhouBusAllReachtime---"+result);
					try
					{
						if (JsonUtil.getStatusOK(result))
						{
							Gson gson = new Gson();
							// Each bus becomes a map with four string values under the keys
							// timeCost, staNum, curStaName and busId, kept in reply order. The
							// numeric fields are turned to text with String.valueOf, so a timeCost
							// of 5 is stored as "5".
							BusAllReachtime Reachtime = gson.fromJson(result, BusAllReachtime.class);
							List<BusAllReachtime.BusReachtime> data = Reachtime.getData();
							List<Map<String, String>> list = new ArrayList<Map<String, String>>();
							for (int i = 0; i < data.size(); i++)
							{
								BusAllReachtime.BusReachtime busTime = data.get(i);
								final HashMap<String, String> map = new HashMap<String, String>();
								map.put("timeCost", String.valueOf(busTime.getTimeCost()));
								map.put("staNum", String.valueOf(busTime.getStaNum()));
								map.put("curStaName", busTime.getCurStaName());
								map.put("busId", busTime.getBusId());
								list.add(map);
							}
							dataListener.onSuccess(list);
						}
						else
						{
							dataListener.onFailure(null, NO_INFO, null);
						}
					}
					catch (Exception ex)
					{
						LogUtil.e(ex.getMessage());
						dataListener.onFailure(null, NO_INFO, null);
					}
				}
			}
		});
	}
	
	
	
	/**
	 * 获取所有站点
	 * 
	 * @param key
	 *            String 关键字
	 * @param dataListene
	 *            DataListener<StationEn>
	 */
	public Future<String> searchAllBusStation(String key, final DataListener<StationEn> dataListene)
	{
		if (dataListene == null){
			return null;
		}

		// This method and the other station and line lookups below send no sign or common fields,
		// only their own parameter.
		return Ion.with(context).load(ServerUrl.resolve("https://ggfw2.zsjt.gov.cn:10009/api/v2/bus/getStationByQuery"))
				.setTimeout(TIMEOUT)
				.setBodyParameter("stName", key)
				.asString().setCallback(new FutureCallback<String>()
		{

			@Override
			public void onCompleted(Exception e, String result)
			{

				if (e != null)
				{
					LogUtil.e(e.getMessage());
					dataListene.onFailure(null, NETWORK_ERROR, null);
				}
				else if (JsonUtils.isStatus(result))
				{
					// The shared mGson does the parse here, and the entity goes to onSuccess
					// whole, without any check on its contents.
					StationEn en = mGson.fromJson(result, StationEn.class);
					dataListene.onSuccess(en);
				}
				else
				{
					dataListene.onFailure(null, NO_INFO, "数据获取失败");
				}
			}

		});
	}

	/**
	 * 获取所有线路
	 * 
	 * @param key
	 *            String 关键字
	 * @param dataListene
	 *            DataListener<BusLineEn>
	 */
	public Future<String> searchAllBusLine(String key, final DataListener<BusLineEn> dataListene)
	{
		if (dataListene == null){
			return null;
		}

		return Ion.with(context).load(ServerUrl.resolve("https://ggfw2.zsjt.gov.cn:10009/api/v2/bus/getLineByQuery"))
				.setTimeout(TIMEOUT)
				.setBodyParameter("lineName", key)
				.asString().setCallback(new FutureCallback<String>()
		{

			@Override
			public void onCompleted(Exception e, String result)
			{

				if (e != null)
				{
					LogUtil.e(e.getMessage());
					dataListene.onFailure(null, NETWORK_ERROR, null);
				}
				else if (JsonUtils.isStatus(result))
				{
					BusLineEn en = mGson.fromJson(result, BusLineEn.class);
					dataListene.onSuccess(en);
				}
				else
				{
					dataListene.onFailure(null, NO_INFO, "数据获取失败");
				}
			}

		});
	}

	/**
	 * 根据站点查线路
	 * 
	 * @param key
	 *            String 关键字
	 * @param dataListene
	 *            DataListener<List<StationLineItem>>
	 */
	public Future<String> searchStationByLine(String key, final DataListener<List<StationLineItem>> dataListene)
	{
		if (dataListene == null){
			return null;
		}

		// Sends stName and expects the lines that serve that station, mapped into StationLineItem
		// objects.
		return Ion.with(context).load(ServerUrl.resolve("https://ggfw2.zsjt.gov.cn:10009/api/v2/bus/getLineByStation"))
				.setTimeout(TIMEOUT)
				.setBodyParameter("stName", key)
				.asString().setCallback(new FutureCallback<String>()
		{
			@Override
			public void onCompleted(Exception e, String result)
			{
				if (e != null)
				{
					LogUtil.e(e.getMessage());
					dataListene.onFailure(null, NETWORK_ERROR, null);
				}
				else
				{
					Log.i("TAG4",result);
					if (JsonUtils.isStatus(result))
					{
						LineNetEn en = mGson.fromJson(result, LineNetEn.class);
						List<LineNetEn.DataEn> data = en.getData();
						List<StationLineItem> list = new ArrayList<StationLineItem>();
						// An empty or missing data list counts as a failure here, not as an empty
						// success. The return statement stops the loop and the onSuccess call
						// below from running.
						if (data == null || data.isEmpty())
						{
							dataListene.onFailure(null, NO_INFO, "数据获取失败");
							return;
						}
						for (LineNetEn.DataEn enData : data)
						{
							StationLineItem item = new StationLineItem();		                    
							item.setStartStation(enData.getStart());
							item.setEndStation(enData.getEnd());
							// Direction arrives as a string and is parsed with Integer.valueOf. A
							// non-numeric value throws inside the callback, and no listener method
							// is called for it.
							item.setDirection(Integer.valueOf(enData.getDirection()));
							item.setLineName(enData.getLineName());							
							list.add(item);
						}
						dataListene.onSuccess(list);
					}
					else
					{
						dataListene.onFailure(null, NO_INFO, "数据获取失败");
					}
				}
			}
		});
	}


	/**
	 * 根据线路查站点
	 * 
	 * @param key
	 *            String 关键字
	 * @param direction
	 *            int 方向
	 * @param dataListene
	 *            DataListener<StationNetEn>
	 */
	public Future<String> searchLineByStation(String key, final int direction, final DataListener<StationNetEn> dataListene)
	{
		if (dataListene == null){
			return null;
		}

		// The direction int is sent as text, for example 1 becomes "1", together with lineName.
		return Ion.with(context).load(ServerUrl.resolve("https://ggfw2.zsjt.gov.cn:10009/api/v2/bus/getStationByLine"))
				.setTimeout(TIMEOUT)
				.setBodyParameter("lineName", key)
				.setBodyParameter("direction", intToString(direction))
				.asString().setCallback(new FutureCallback<String>()
		{
			@Override
			public void onCompleted(Exception e, String result)
			{
				if (e != null)
				{
					LogUtil.e(e.getMessage());
					dataListene.onFailure(null, NETWORK_ERROR, null);
				}
				else
				{
					LogUtils.i("根据线路查询站点:" +result);
					if (JsonUtils.isStatus(result))
					{
						StationNetEn en = mGson.fromJson(result, StationNetEn.class);

						dataListene.onSuccess(en);
					}
					else
					{
						dataListene.onFailure(null, NO_INFO, "数据获取失败");
					}
				}
			}
		});
	}


	/**
	 * 模糊查询文本路线
	 * 
	 * @param key
	 *            String 关键字
	 * @param dataListene
	 *            DataListener<StationNetEn>
	 */
	public Future<String> searchAllStation(String key, final DataListener<StationNetEn> dataListene)
	{
		if (dataListene == null){
			return null;
		}

		// Sends the fuzzy text as name and passes the parsed StationNetEn straight to the
		// listener.
		return Ion.with(context).load(ServerUrl.resolve("https://ggfw2.zsjt.gov.cn:10009/api/v2/bus/searchBusStation"))
				.setTimeout(TIMEOUT)
				.setBodyParameter("name", key)
				.asString().setCallback(new FutureCallback<String>()
		{

			@Override
			public void onCompleted(Exception e, String result)
			{
				if (e != null)
				{
					LogUtil.e(e.getMessage());
					dataListene.onFailure(null, NETWORK_ERROR, null);
				}
				else if (JsonUtils.isStatus(result))
				{
					StationNetEn en = mGson.fromJson(result, StationNetEn.class);

					dataListene.onSuccess(en);
				}
				else
				{
					dataListene.onFailure(null, NO_INFO, "数据获取失败");
				}

			}
		});
	}

	/**
	 * 获取即时的下一班车或者末班车的距离(N站)及到站时间 (单位：分钟)
	 * 
	 * @param station_name
	 *            String 站点名称
	 * @param line_name
	 *            String 线路名称
	 * @param direction_type
	 *            int 方向
	 * @param dataListene
	 *            DataListener<XbusAllReachtimeEn>
	 */
	public Future<String> getXbusMinReachtime(String station_name, String line_name, final int direction_type,
			final DataListener<XbusAllReachtimeEn> dataListene)
	{
		if (dataListene == null){
			return null;
		}

		// Sends station_name, line_name and direction_type as text. The reply counts only when
		// isStatus passes and its data list has at least one entry.
		return Ion.with(context).load(ServerUrl.resolve("https://ggfw2.zsjt.gov.cn:10009/api/v2/bus/getXbusMinReachtime"))
				.setTimeout(TIMEOUT)
				.setBodyParameter("station_name", station_name)
				.setBodyParameter("line_name", line_name)
				.setBodyParameter("direction_type", intToString(direction_type))
				.asString().setCallback(new FutureCallback<String>()
		{

			@Override
			public void onCompleted(Exception e, String result)
			{
				if (e != null)
				{
					LogUtil.e(e.getMessage());
					dataListene.onFailure(null, NETWORK_ERROR, null);
				}
				else if (JsonUtils.isStatus(result))
				{
					XbusAllReachtimeEn en = mGson.fromJson(result, XbusAllReachtimeEn.class);
					List<XbusAllReachtimeEn.DataEn> listEn = en.getData();

					// A successful status with a null or empty data list is still reported as a
					// NO_INFO failure, so onSuccess always receives at least one entry.
					if (listEn == null || listEn.isEmpty())
					{
						dataListene.onFailure(null, NO_INFO, "数据获取失败");
					}
					else
					{
						dataListene.onSuccess(en);
					}
				}
				else
				{
					dataListene.onFailure(null, NO_INFO, "数据获取失败");
				}
			}
		});
	}

	/**
	 * 获取即时所有下一班车或者整天班车的距离(N站)及到站时间 (单位：分钟)
	 * 
	 * @param station_name
	 *            String 站点名称
	 * @param line_name
	 *            String 线路名称
	 * @param direction_type
	 *            int 方向
	 * @param dataListene
	 *            DataListener<XbusAllReachtimeEn>
	 */
	public Future<String> getXbusAllReachtime(String station_name, String line_name, final int direction_type,
			final DataListener<XbusAllReachtimeEn> dataListene)
	{
		if (dataListene == null){
			return null;
		}

		return Ion.with(context).load(ServerUrl.resolve("https://ggfw2.zsjt.gov.cn:10009/api/v2/bus/getXbusAllReachtime"))
				.setTimeout(TIMEOUT)
				.setBodyParameter("station_name", station_name)
				.setBodyParameter("line_name", line_name)
				.setBodyParameter("direction_type", intToString(direction_type))
				.asString().setCallback(new FutureCallback<String>()
		{

			@Override
			public void onCompleted(Exception e, String result)
			{
				if (e != null)
				{
					LogUtil.e(e.getMessage());
					dataListene.onFailure(null, NETWORK_ERROR, null);
				}
				else if (JsonUtils.isStatus(result))
				{
					// Unlike getXbusMinReachtime, there is no check for emptiness here: any entity
					// that passes isStatus goes to onSuccess, even one with no data.
					XbusAllReachtimeEn en = mGson.fromJson(result, XbusAllReachtimeEn.class);

					dataListene.onSuccess(en);
				}
				else
				{
					dataListene.onFailure(null, NO_INFO, "数据获取失败");
				}
			}
		});
	}

	/**
	 * 获取所有路线详情
	 * 
	 * @param dataListene
	 *            DataListener<AllLineEn>
	 */
	public Future<String> getAllLines(final DataListener<AllLineEn> dataListene)
	{
		if (dataListene == null){
			return null;
		}

		// The request carries no parameters at all. The full line list comes back in one reply.
		return Ion.with(context).load(ServerUrl.resolve("https://ggfw2.zsjt.gov.cn:10009/api/v2/bus/GetAllLines"))
				.setTimeout(TIMEOUT).asString().setCallback(new FutureCallback<String>()
		{

			@Override
			public void onCompleted(Exception e, String result)
			{
				if (e != null)
				{
					LogUtil.e(e.getMessage());
					dataListene.onFailure(null, NETWORK_ERROR, null);
				}
				else if (JsonUtils.isStatus(result))
				{
					AllLineEn en = mGson.fromJson(result, AllLineEn.class);
					List<AllLineEn.DataEn> listEn = en.getData();

					// A null or empty list from a successful status is reported as NO_INFO, so
					// onSuccess always receives at least one line.
					if (listEn == null || listEn.isEmpty())
					{
						dataListene.onFailure(null, NO_INFO, "数据获取失败");
					}
					else
					{
						dataListene.onSuccess(en);
					}
				}
				else
				{
					dataListene.onFailure(null, NO_INFO, "数据获取失败");
				}
			}

		});

	}

	public List<Line> getSynAllLines()
	{

		// Same endpoint as getAllLines but used synchronously: the future is awaited below instead
		// of given a callback.
		Future<String> future = Ion.with(context).load(ServerUrl.resolve("https://ggfw2.zsjt.gov.cn:10009/api/v2/bus/GetAllLines"))
				.setTimeout(TIMEOUT).asString();

		List<Line> list = new ArrayList<Line>();
		try
		{
			// Waits at most 10 s, longer than the 8 s request TIMEOUT. A slow request therefore
			// usually fails through Ion's timeout as an ExecutionException before this wait gives
			// up.
			String data = future.get(10 * 1000, TimeUnit.MILLISECONDS);
			if (JsonUtils.isStatus(data))
			{
				AllLineEn en = mGson.fromJson(data, AllLineEn.class);
				List<AllLineEn.DataEn> dataList = en.getData();

				for (AllLineEn.DataEn ens : dataList)
				{
					Line line = new Line();
					// The reply gives no direction for a line, so every Line gets direction 1.
					line.setDirection(1);// 响应里线路没有方向，这里设一个默认值。
					line.setLineName(ens.getLineName());

					if (ens.getDirection() != null)
					{
						// The direction text is split on '-'. Part 0 becomes the start station and
						// part 1 the end station: "A-B" gives A and B, and for "A-B-C" the C is
						// ignored.
						String[] s = ens.getDirection().split("-");
						line.setStartStation(s[0]);
						line.setEndStation(s[1]);
					}
					else
					// 不判空，则此处会空指针。
					{
						// A missing direction text gives "--" as both start and end, so the item
						// is still listed.
						line.setStartStation("--");
						line.setEndStation("--");
					}

					list.add(line);
				}
				// Reached only when every line converted. If any step throws, the catch below runs
				// and the list returned holds the lines added before the failure.
				return list;
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * 模糊查询同步多源站
	 * 
	 * @param key
	 *            String 关键字
	 * @return List<BusSearchRecord>
	 */
	public List<BusSearchRecord> searchSynAllBusStation(String key)
	{

		Future<String> future = Ion.with(context).load(ServerUrl.resolve("https://ggfw2.zsjt.gov.cn:10009/api/v2/bus/getStationByQuery"))
				.setTimeout(TIMEOUT)
				.setBodyParameter("stName", key).asString();

		List<BusSearchRecord> list = new ArrayList<BusSearchRecord>();
		try
		{
			// Blocks up to 10 s. On timeout, transport error or parse error, the catch logs the
			// problem and the empty or partial list is returned.
			String data = future.get(10 * 1000, TimeUnit.MILLISECONDS);
			Log.i("info", "站点：" + data);
			if (JsonUtils.isStatus(data))
			{
				StationEn en = mGson.fromJson(data, StationEn.class);
				List<StationEn.DataEn> dataList = en.getData();

				// Each record gets only the station name and TYPE_STATION. Unlike
				// SynelseCitySearch, no stcode is set.
				for (int i = 0; i < dataList.size(); i++)
				{
					BusSearchRecord bus = new BusSearchRecord();
					StationEn.DataEn station = dataList.get(i);
					bus.setName(station.getStName());
					bus.setType(BusSearchRecord.TYPE_STATION);
					list.add(bus);
				}

			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.i("TAG", "线路List异常：" + e.getLocalizedMessage());
		}
		// Logged on every path, so the log also shows an empty list after a failure.
		Log.i("TAG", "站点List：" + list.toString());
		return list;
	}


	public List<BusSearchRecord> searchSynAllBusLine(String key)
	{

		Future<String> future = Ion.with(context).load(ServerUrl.resolve("https://ggfw2.zsjt.gov.cn:10009/api/v2/bus/getLineByQuery"))
				.setTimeout(TIMEOUT)
				.setBodyParameter("lineName", key).asString();

		List<BusSearchRecord> list = new ArrayList<BusSearchRecord>();
		try
		{
			// Same blocking pattern as searchSynAllBusStation, with the line query endpoint and
			// lineName as the parameter.
			String stringData = future.get(10 * 1000, TimeUnit.MILLISECONDS);
			Log.i("info", "线路：" + stringData);
			
			if (JsonUtils.isStatus(stringData))
			{
				BusLineEn en = mGson.fromJson(stringData, BusLineEn.class);
				List<BusLineEn.DataEn> dataList = en.getData();

				for (int i = 0; i < dataList.size(); i++)
				{
					BusSearchRecord bus = new BusSearchRecord();
					BusLineEn.DataEn line = dataList.get(i);
				
					// Each record gets only the line name and TYPE_LINE, with no stcode.
					bus.setName(line.getLineName());
					bus.setType(BusSearchRecord.TYPE_LINE);
					list.add(bus);
				}

			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.i("TAG", "线路List异常：" + e.getLocalizedMessage());
		}
		Log.i("TAG", "线路List：" + list.toString());
		return list;
	}


	/**
	 * 根据站点同步查线路
	 * 
	 * @param stationName
	 *            String 站点名称
	 * @return List<StationLineItem>
	 */
	public List<StationLineItem> searchSynStationByLine(String stationName)
	{

		List<StationLineItem> list = new ArrayList<StationLineItem>();
		// The future is declared without a type argument, which is why the result is cast to
		// String below.
		Future future = Ion.with(context).load(ServerUrl.resolve("https://ggfw2.zsjt.gov.cn:10009/api/v2/bus/getLineByStation"))
				.setTimeout(TIMEOUT)
				.setBodyParameter("stName", stationName).asString();

		try
		{
			String dataString = (String) future.get(10 * 1000, TimeUnit.MILLISECONDS);
			if (JsonUtils.isStatus(dataString))
			{
				LineNetEn en = mGson.fromJson(dataString, LineNetEn.class);
				List<LineNetEn.DataEn> data = en.getData();
				for (LineNetEn.DataEn enData : data)
				{
					StationLineItem item = new StationLineItem();
					// Every item gets direction 1 and only the line name. The async
					// searchStationByLine, by contrast, copies start, end and the parsed direction
					// from the reply.
					item.setDirection(1);
					item.setLineName(enData.getLineName());
					list.add(item);
				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return list;
	}


	/**
	 * 查询附近的站点 if lon = 113005312 and lat = 22492956, dis = 1000, means start at (113005312 /
	 * 1e6, 22492956 / 1e6) in a 1000 meters rang
	 *
	 * @param longitude
	 *            double
	 * @param latitude
	 *            double
	 * @param distance
	 *            int 半径长，米
	 * @param dataListener
	 *            DataListener<List<Map<String,String>>>
	 * @return Future<String>
	 */
	public Future<String> searchNearbyBusStation(double longitude, double latitude, int distance,
			final DataListener<List<Map<String, String>>> dataListener)
	{
		if (dataListener == null)
		{
			return null;
		}

		// Sends lon and lat as decimal strings and dis as the radius in metres, with no signed
		// fields.
		return Ion.with(context).load(ServerUrl.resolve(SEARCH_NEARBY_BUS_STATION)).setTimeout(TIMEOUT)
				/** 经度 */
				.setBodyParameter("lon", doubleToString(longitude))
				/** 纬度 */
				.setBodyParameter("lat", doubleToString(latitude))
				/** 半径长 */
				.setBodyParameter("dis", intToString(distance))
				.asString().setCallback(new FutureCallback<String>()
		{
			@Override
			public void onCompleted(Exception e, String result)
			{
				if (e != null)
				{
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				}
				else
				{
					try
					{

						JSONObject resultJsonObject = new JSONObject(result);
						// The status is uppercased before the comparison, so "ok" and "Ok" also
						// count as success.
						String status = resultJsonObject.getString("status").toUpperCase(Locale.getDefault());

						if ("OK".equals(status))
						{
							JSONArray dataJsonArray = resultJsonObject.getJSONArray("data");
							List<Map<String, String>> list = new ArrayList<Map<String, String>>();
							// Each element must carry all seven keys. getString throws
							// JSONException for any missing key, and that fails the whole call
							// with NO_INFO instead of skipping the element.
							for (int i = 0; i < dataJsonArray.length(); ++i)
							{
								JSONObject jsonObject = dataJsonArray.getJSONObject(i);

								String poiname = jsonObject.getString("poiname");
								String id = jsonObject.getString("id");
								String lon = jsonObject.getString("lon");
								String lat = jsonObject.getString("lat");
								String type = jsonObject.getString("type");
								String dis = jsonObject.getString("dis");
								String stcode = jsonObject.getString("stcode");

								Map<String, String> map = new HashMap<String, String>();
								map.put("poiname", poiname);
								map.put("id", id);
								map.put("lon", lon);
								map.put("lat", lat);
								map.put("type", type);
								map.put("dis", dis);
								map.put("stcode", stcode);
								list.add(map);
							}
							// An empty data array still reaches onSuccess with an empty list.
							// query and searchNearbyService report an empty array as NO_INFO
							// instead.
							dataListener.onSuccess(list);
						}
						else
						{
							dataListener.onFailure(null, NO_INFO, null);
						}
					}
					catch (JSONException e1)
					{
						LogUtil.e(e1.getMessage());
						dataListener.onFailure(null, NO_INFO, null);
					}
				}
			}
		});
	}

	/**
	 * 模糊查询文本
	 * 
	 * @param keyword
	 *            String 关键字
	 * @param dataListener
	 *            DataListener<List<Map<String,String>>>
	 * @return Future<String>
	 */
	public Future<String> query(String keyword, final DataListener<List<Map<String, String>>> dataListener)
	{
		if (dataListener == null)
		{
			return null;
		}

		return Ion.with(context).load(ServerUrl.resolve(QUERY)).setTimeout(TIMEOUT)
				.setBodyParameter("key", keyword).asString()
				.setCallback(new FutureCallback<String>()
				{
					@Override
					public void onCompleted(Exception e, String result)
					{
						if (e != null)
						{
							LogUtil.e(e.getMessage());
							dataListener.onFailure(null, NETWORK_ERROR, null);
						}
						else
						{

							try
							{
								JSONObject resultObject = new JSONObject(result);
								String status = resultObject.getString("status").toUpperCase(Locale.getDefault());

								if ("OK".equals(status))
								{
									JSONArray dataArray = resultObject.getJSONArray("data");
									int length = dataArray.length();
									// A success status with no results is reported as NO_INFO, so
									// onSuccess always gets at least one entry.
									if (length > 0)
									{
										List<Map<String, String>> list = new ArrayList<Map<String, String>>();
										for (int i = 0; i < length; ++i)
										{
											JSONObject jsonObject = dataArray.getJSONObject(i);
											String name = jsonObject.getString("name");
											String addr = jsonObject.getString("addr");
											String lon = jsonObject.getString("lon");
											String lat = jsonObject.getString("lat");

											Map<String, String> map = new HashMap<String, String>();
											map.put("name", name);
											map.put("addr", addr);
											map.put("lon", lon);
											map.put("lat", lat);
											list.add(map);
										}
										dataListener.onSuccess(list);
									}
									else
									{
										dataListener.onFailure(null, NO_INFO, null);
									}
								}
								else
								{
									dataListener.onFailure(null, NO_INFO, null);
								}
							}
							catch (JSONException e1)
							{
								LogUtil.e(e1.getMessage());
								dataListener.onFailure(null, NO_INFO, null);
							}
						}
					}
				});
	}

	/**
	 * 查询附近的服务
	 * 
	 * @param keyword
	 *            String 关键字
	 * @param longitude
	 *            int 经度，微值
	 * @param latitude
	 *            int 纬度，微值
	 * @param distance
	 *            int 半径长,米
	 * @param dataListener
	 *            DataListener<List<Map<String,String>>>
	 * @return Future<String>
	 */
	public Future<String> searchNearbyService(String keyword, int longitude, int latitude, int distance,
			final DataListener<List<Map<String, String>>> dataListener)
	{
		if (dataListener == null){
			return null;
		}

		// The longitude and latitude ints go out exactly as given, through intToString, with no
		// scaling. routePlanSearch instead divides its micro-degree ints by 1e6.
		return Ion.with(context).load(ServerUrl.resolve(SEARCH_NEARBY_SERVICE)).setTimeout(TIMEOUT)
				.setBodyParameter("key", keyword)
				.setBodyParameter("lon", intToString(longitude))
				.setBodyParameter("lat", intToString(latitude))
				.setBodyParameter("dis", intToString(distance))
				.asString().setCallback(new FutureCallback<String>()
		{

			@Override
			public void onCompleted(Exception e, String result)
			{
				if (e != null)
				{
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				}
				else
				{
					try
					{
						JSONObject resultObject = new JSONObject(result);
						String status = resultObject.getString("status").toUpperCase(Locale.getDefault());
						if ("OK".equals(status))
						{
							JSONArray dataArray = resultObject.getJSONArray("data");
							if (dataArray.length() > 0)
							{
								List<Map<String, String>> list = new ArrayList<Map<String, String>>();

								for (int i = 0; i < dataArray.length(); ++i)
								{
									JSONObject jsonObject = dataArray.getJSONObject(i);

									// All nine fields are required in each element. A single
									// missing key throws JSONException, and the catch reports
									// NO_INFO for the whole reply.
									String poiname = jsonObject.getString("poiname");
									String tel = jsonObject.getString("tel");
									String addr = jsonObject.getString("addr");
									String distname = jsonObject.getString("distname");
									String distcode = jsonObject.getString("distcode");
									String linkNo = jsonObject.getString("linkNo");
									String lon = jsonObject.getString("lon");
									String lat = jsonObject.getString("lat");
									String dis = jsonObject.getString("dis");

									Map<String, String> map = new HashMap<String, String>();

									map.put("poiname", poiname);
									map.put("tel", tel);
									map.put("addr", addr);
									map.put("distname", distname);
									map.put("distcode", distcode);
									map.put("linkNo", linkNo);
									map.put("lon", lon);
									map.put("lat", lat);
									map.put("dis", dis);
									list.add(map);
								}
								dataListener.onSuccess(list);
							}
							else
							{
								dataListener.onFailure(null, NO_INFO, null);
							}
						}
						else
						{
							dataListener.onFailure(null, NO_INFO, null);
						}

					}
					catch (JSONException e1)
					{
						LogUtil.e(e1.getMessage());
						dataListener.onFailure(null, NO_INFO, null);
					}
				}
			}
		});

	}

	/**
	 * 获取最近班车距离(N站)以及到站时间 (单位：分钟)
	 * 
	 * @param stationName
	 *            String 站点名称
	 * @param lineName
	 *            String 线路名称
	 * @param direction
	 *            int 方向 1 正向，0 反向
	 * @param dataListener
	 *            DataListener<Map<String,String>>
	 * @return Future<String>
	 */
	public Future<String> getMinReachTime(final String stationName, String lineName, int direction, final DataListener<Map<String, String>> dataListener)
	{
		if (dataListener == null){
			return null;
		}

		return Ion.with(context).load(ServerUrl.resolve(GET_MIN_REACHTIME)).setTimeout(TIMEOUT)
				.setBodyParameter("station_name", stationName)
				.setBodyParameter("line_name", lineName)
				.setBodyParameter("direction_type", intToString(direction))
				.asString().setCallback(new FutureCallback<String>()
		{

			@Override
			public void onCompleted(Exception e, String result)
			{
				if (e != null)
				{
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				}
				else
				{
					try
					{
						JSONObject resultJsonObject = new JSONObject(result);
						// time is read before the status check. A reply without a top-level time
						// field fails through JSONException with NO_INFO, even when its status
						// says OK.
						String time = resultJsonObject.getString("time");
						String status = resultJsonObject.getString("status");
						if ("OK".equalsIgnoreCase(status))
						{
							JSONArray dataJsonArray = resultJsonObject.getJSONArray("data");
							// Only the first data entry is examined. Its statusNum decides
							// success, so later entries never affect the result.
							JSONObject jsonObject = dataJsonArray.getJSONObject(0);

							int statusNum = jsonObject.getInt("statusNum");
							// statusNum 0 is success. Any other value, such as STATUS_NO_ALIVE_BUS
							// (1), goes to onFailure unchanged as the failure code.
							if (statusNum == STATUS_NORMAL)
							{
								String timeCost = jsonObject.getString("timeCost");
								String staNum = jsonObject.getString("staNum");
								String curStaName = jsonObject.getString("curStaName");
								String busId = jsonObject.getString("busId");
								Map<String, String> map = new HashMap<String, String>();
								map.put("timeCost", timeCost);
								map.put("staNum", staNum);
								// The reply's top-level time value is copied into the single
								// result map next to the per-bus fields.
								map.put("time", time);
								map.put("curStaName", curStaName);
								map.put("busId", busId);
								dataListener.onSuccess(map);
							}
							else
							{
								dataListener.onFailure(null, statusNum, null);
							}
						}
						else
						{
							// The body is parsed again to read msg. A msg equal to the
							// no-realtime-data text gives failure code 404, which is none of the
							// status constants below. Any other msg gives NO_INFO.
							JSONObject msgJsonObject = new JSONObject(result);
							String msg = msgJsonObject.getString("msg");
							if (msg.equals("暂无实时数据"))
							{
								dataListener.onFailure(null, 404, null);
							}
							else
							{
								dataListener.onFailure(null, NO_INFO, null);
							}
						}

					}
					catch (JSONException e1)
					{
						LogUtil.e(e1.getMessage());
						Log.i("失败", "" + e1.getMessage());
						dataListener.onFailure(null, NO_INFO, null);
					}
				}
			}
		});


	}


	/**
	 * 获取最近几班车距离(N站)以及到站时间 (单位：分钟)
	 * 
	 * @param stationName
	 *            String 站点名称
	 * @param lineName
	 *            String 线路名称
	 * @param direction
	 *            int 方向 1 正向，0 反向
	 * @param dataListener
	 *            DataListener<List<Map<String,String>>>
	 * @return Future<String>
	 */
	public Future<String> getAllReachtime(final String stationName, String lineName, int direction, final DataListener<List<Map<String, String>>> dataListener)
	{
		if (dataListener == null){
			return null;
		}

		// Logs the request as a query string for reading only. The request itself sends these
		// values as body parameters.
		Log.i("URL", GET_ALL_REACHTIME + "?station_name=" + stationName + "&line_name=" + lineName + "&direction_type=" + direction);
		
		return Ion.with(context).load(ServerUrl.resolve(GET_ALL_REACHTIME)).setTimeout(TIMEOUT)
				.setBodyParameter("station_name", stationName)
				.setBodyParameter("line_name", lineName)
				.setBodyParameter("direction_type", intToString(direction))
				.asString().setCallback(new FutureCallback<String>()
		{

			@Override
			public void onCompleted(Exception e, String result)
			{
				if (e != null)
				{
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				}
				else
				{
					Log.i("结果", result);
					try
					{
						JSONObject resultJsonObject = new JSONObject(result);
						// There is no status check here. A reply without a data array fails
						// through JSONException with NO_INFO.
						JSONArray dataJsonArray = resultJsonObject.getJSONArray("data");
						List<Map<String, String>> list = new ArrayList<Map<String, String>>();
						for (int i = 0; i < dataJsonArray.length(); i++)
						{
							JSONObject jsonObject = dataJsonArray.getJSONObject(i);
							int statusNum = jsonObject.getInt("statusNum");
							// statusNum 0 adds a map. statusNum 3 (STATUS_INFO_INCORRECT) is
							// skipped silently. Any other value ends the call with that code and
							// drops the maps built so far. Statuses [0,3,0] give two maps; [0,1]
							// gives onFailure with 1.
							if (statusNum == STATUS_NORMAL)
							{
								String timeCost = jsonObject.getString("timeCost");
								String staNum = jsonObject.getString("staNum");
								String curStaName = jsonObject.getString("curStaName");
								String busId = jsonObject.getString("busId");
								String busLat = jsonObject.getString("busLat");
								String busLng = jsonObject.getString("busLng");
								Map<String, String> map = new HashMap<String, String>();
								map.put("timeCost", timeCost);
								map.put("staNum", staNum);
								map.put("curStaName", curStaName);
								map.put("busId", busId);
								map.put("busLat", busLat);
								map.put("busLng", busLng);
								list.add(map);
							}
							else if (statusNum != STATUS_INFO_INCORRECT)
							{
								dataListener.onFailure(null, statusNum, null);
								return;
							}
						}
						// Also reached when data is empty or every entry was skipped, so onSuccess
						// may receive an empty list.
						dataListener.onSuccess(list);
					}
					catch (JSONException e1)
					{
						LogUtil.e(e1.getMessage());
						dataListener.onFailure(null, NO_INFO, null);
					}
				}
			}

		});
	}

	/**
	 * 公交路线查询
	 *
	 * @param startLongitude
	 *            int 起点经度，微值
	 * @param startLatitude
	 *            int 起点纬度，微值
	 * @param endLongitude
	 *            int 终点经度，微值
	 * @param endLatitude
	 *            int 终点纬度，微值
	 * @param dataListener
	 *            DataListener<RoutePlans>
	 * @return Future<String>
	 */
	public Future<String> routePlanSearch(int startLongitude, int startLatitude, int endLongitude, int endLatitude,
			final DataListener<RoutePlans> dataListener)
	{
		if (dataListener == null){
			return null;
		}
		// Inputs are micro-degrees: 113005312 / 1e6 gives 113.005312. Dividing by the double 1e6
		// keeps the fraction, where integer division would not.
		double startLon = startLongitude / 1e6;// 1e6==Math.pow(10, 6)==1000000.0
		double startLat = startLatitude / 1e6;
		double endLon = endLongitude / 1e6;
		double endLat = endLatitude / 1e6;
		return Ion.with(context).load(ServerUrl.resolve(ROUTE_PLAN_SEARCH)).setTimeout(TIMEOUT)
				.setBodyParameter("lon1", doubleToString(startLon))
				.setBodyParameter("lat1", doubleToString(startLat))
				.setBodyParameter("lon2", doubleToString(endLon))
				.setBodyParameter("lat2", doubleToString(endLat))
				.asString().setCallback(new FutureCallback<String>()
		{

			@Override
			public void onCompleted(Exception e, String result)
			{
				if (e != null)
				{
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				}
				else
				{
					try
					{
						// Uses Ion's configured Gson instead of the shared mGson, so any type
						// adapters registered on Ion apply to RoutePlans.
						final Gson gson = Ion.getDefault(context).configure().getGson();

						RoutePlans rp = gson.fromJson(result, RoutePlans.class);

						// A missing status makes getStatus return null, and the
						// NullPointerException it causes is caught below and reported as NO_INFO.
						String status = rp.getStatus().toUpperCase(Locale.getDefault());

						if ("OK".equals(status))
						{
							dataListener.onSuccess(rp);
						}
						else
						{
							dataListener.onFailure(null, NO_INFO, null);
						}
					}
					catch (Exception ex)
					{
						LogUtil.e(ex.getMessage());
						dataListener.onFailure(null, NO_INFO, null);
					}
				}
			}

		});
	}

	/**
	 * HTTP状态:网络状况不佳
	 */
	public final static int NETWORK_ERROR = -1;
	/**
	 * HTTP状态:正常，查询到结果
	 */
	public final static int STATUS_NORMAL = 0;
	/**
	 * HTTP状态:附近无在途车
	 */
	public final static int STATUS_NO_ALIVE_BUS = 1;
	/**
	 * HTTP状态:起始站或者终点站输入错误
	 */
	public final static int STATUS_INPUT_STATION_ERROR = 2;
	/**
	 * HTTP状态: 信息可能不正确
	 */
	public final static int STATUS_INFO_INCORRECT = 3;
	/**
	 * HTTP状态: 当前不能及时到达
	 */
	public final static int STATUS_NOT_REACHTIME = 4;
	/**
	 * HTTP状态: 无公交信息
	 */
	public final static int NO_INFO = 5;

	/**
	 * 取消当前上下文发起的所有请求
	 */
	public void cancelAll()
	{
		// Cancels every request that Ion grouped under this context, including those made by other
		// HttpManager instances built with the same context.
		Ion.getDefault(context).cancelAll(context);
	}


}
