/*
 * Fetches airport station lists and ship port lists from the transit server asynchronously through
 * Ion, turning each JSON reply into a bean and reporting through a DataListener. Both requests
 * share the context and timeout, and both map results the same way: a transport exception gives
 * NETWORK_ERROR, while a parse failure or a status other than OK gives NO_INFO. Each method
 * returns Ion's future, which a caller can cancel, or null when no listener is given.
 */
package com.bribevel.toh.webservice;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bribevel.toh.base.http.ServerUrl;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.bean.AirportInfos;
import com.bribevel.toh.bean.ShipPort;

import java.util.List;
import java.util.concurrent.Future;

public class IntercityHttpManager {

	/**
	 * Failure codes passed as the second onFailure argument; in this class the first and third
	 * arguments are always null.
	 */
	public final static int NETWORK_ERROR = -1;
	public final static int STATUS_NORMAL = 0;
	public final static int NO_INFO = 5;

	/**
	 * Milliseconds, as Ion's setTimeout takes them; a request that outlives it reaches the
	 * callback with an exception and so reports NETWORK_ERROR.
	 */
	private final int TIMEOUT = 8000;
	private final  Context  context;

	String fetchStationByAirport= "https://transit.example:10009//api/v1/airportTerminal/fetchStationByAirport";
	String shipPortInfo = "https://transit.example:10009//api/v1/ship/getPortCode";


	public IntercityHttpManager( Context context) {
		this.context=context;
	}
	private String as(int value) {
		return Integer.toString(value);
	}

	private String as(double value) {
		return Double.toString(value);
	}

	private String as(long value) {
		return Long.toString(value);
	}

	private String as(float value) {
		return Float.toString(value);
	}

	private String as(boolean value) {
		return Boolean.toString(value);
	}

	/**
	 * 根据机场名称 获取站点
	 * @param dataListener
	 */
	public Future<String> fetchStationByAirport(String airport, final DataListener<List<AirportInfos.AirportInfo>> dataListener) {
		// Without a listener nobody could receive the result, so no request is sent.
		if (null == dataListener) {
			return null;
		}
		return Ion.with(context).load(ServerUrl.resolve(fetchStationByAirport))
				.setTimeout(TIMEOUT)
				.setBodyParameter("airport",airport)
				.asString()
				.setCallback(new FutureCallback<String>() {
					@Override
					public void onCompleted(Exception e, String result) {
						// String concatenation still works when result is null after a failed
						// request, printing the text null.
						Log.i("结果",result+"......");
						if (e != null) {
							LogUtil.e(e.getMessage());
							dataListener.onFailure(null, NETWORK_ERROR, null);

						} else {
							try {
								Gson gson = Ion.getDefault(context).configure().getGson();
								// Gson returns null for an empty body, so bean.getStatus then
								// throws and the catch reports NO_INFO, as it does for malformed
								// JSON.
								AirportInfos bean = gson.fromJson(result,
										AirportInfos.class);
								if ("OK".equals(bean.getStatus())) {
									dataListener.onSuccess(bean.getData());
								} else {
									dataListener.onFailure(null, NO_INFO, null);
								}
							} catch (Exception e1) {
								LogUtil.e(e1.getMessage());
								dataListener.onFailure(null, NO_INFO, null);
							}
						}
					}
				});
	}


	/**
	 * 获取港口信息
	 * @param dataListener
	 */
	public Future<String> getShipPotrInfo(final DataListener<List<ShipPort.ShipPortInfo>> dataListener) {
		if (null == dataListener) {
			return null;
		}
		return Ion.with(context).load(ServerUrl.resolve(shipPortInfo))
				.setTimeout(TIMEOUT)
				.asString()
				.setCallback(new FutureCallback<String>() {
					@Override
					public void onCompleted(Exception e, String result) {
						LogUtil.d("港口信息 result="+result);
						if (e != null) {
							LogUtil.e(e.getMessage());
							dataListener.onFailure(null, NETWORK_ERROR, null);

						} else {
							try {
								// A plain Gson rather than Ion's configured one; the status check
								// and the error mapping match fetchStationByAirport.
								Gson gson = new Gson();
								ShipPort bean = gson.fromJson(result,
										ShipPort.class);
								if ("OK".equals(bean.getStatus())) {
									dataListener.onSuccess(bean.getData());
								} else {
									dataListener.onFailure(null, NO_INFO, null);
								}
							} catch (Exception e1) {
								LogUtil.e(e1.getMessage());
								dataListener.onFailure(null, NO_INFO, null);
							}
						}
					}
				});
	}


}
