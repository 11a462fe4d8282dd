/*
 * Posts a certificate number and password to one of two server endpoints through Ion and turns the
 * JSON reply into a StudentInfo or TrainProcess bean. Both request methods follow the same path.
 * The endpoint goes through ServerUrl.resolve, the two values go out as body parameters with an
 * eight-second timeout, and on completion the reply is parsed with the Gson from Ion's default
 * instance. The listener gets onSuccess only when the bean's status is "OK". A transport error
 * reports NETWORK_ERROR, and anything else reports NO_INFO.
 */
package com.bribevel.toh.httphelper;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bribevel.toh.base.http.ServerUrl;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.bean.StudentInfo;
import com.bribevel.toh.bean.TrainProcess;

import java.util.concurrent.Future;

/**
 * @Description: 驾车模块网络访问
 */

public class DrvivingHttpHelper {
	
	/**
	 * Milliseconds passed to setTimeout: 8 * 1000 = 8000, so eight seconds per request.
	 */
	private final int TIMEOUT = 8 * 1000;
	public static final int STATUS_NORMAL = 0;
	/**
	 * These are the errorNo values given to DataListener.onFailure: NETWORK_ERROR when Ion reports
	 * an exception, NO_INFO for an unparsable or non-OK reply.
	 */
	public static final int NETWORK_ERROR = -1;
	public static final int NO_INFO = 5;
	/**
	 * Used both to start each Ion request and to fetch Ion's default Gson inside the callbacks.
	 */
	private final Context context;
	String GETDRIVINGSTUDENT = "https://api.transit.example:10009//api/v1/poi/getDrivingStudent";
	String getTrainProcess = "https://api.transit.example:10009//api/v1/poi/getTrainProcess";
	
	public DrvivingHttpHelper(Context context) {
		this.context = context;
	}

	
	    public Context getContext() {
        return context;
    }


	/**
	 * int型转换字符串
	 */
	private String intToString(int pInt) {
		return Integer.toString(pInt);
	}

	/**
	 * double型转换字符串
	 */
	private String doubleToString(double pDouble) {
		return Double.toString(pDouble);
	}

	/**
	 * long型转换字符串
	 */
	private String longToString(long pLong) {
		return Long.toString(pLong);
	}

	/**
	 * float型转换字符串
	 */
	private String floatToString(float pFloat) {
		return Float.toString(pFloat);
	}

	/**
	 * boolean型转换字符串
	 */
	private String booleanToString(boolean pBoolean) {
		return Boolean.toString(pBoolean);
	}
	
	/**
	 * Returns null and sends nothing when dataListener is null; otherwise returns Ion's future for
	 * the raw reply string, while the outcome reaches the listener through the callback.
	 */
	public Future<String> getDrivingStudent(String certNum, String pwd,final DataListener<StudentInfo> dataListener) {
		Future<String> future = null;
		
		if (dataListener == null) {
			return future;
		}

		future = Ion.with(context)
				.load(ServerUrl.resolve(GETDRIVINGSTUDENT)).setTimeout(TIMEOUT)
				.setBodyParameter("certNum", certNum)
				.setBodyParameter("pwd", pwd)
				.asString().setCallback(
					new FutureCallback<String>() {
					
			@Override
			public void onCompleted(Exception e, String result) {
				// Logs the raw reply before e is checked; after a failure result is usually null,
				// which concatenation prints as "null".
				Log.i("结果", result+"......");
				if (e != null) {
					
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				} else {
					StudentInfo studentInfo;
					
					try {
						// Parsing uses the Gson configured on Ion's default instance, so any
						// adapters registered there also apply to StudentInfo.
						Gson gson = Ion.getDefault(context).configure().getGson();
						studentInfo = gson.fromJson(result, StudentInfo.class);
						Log.i("数据", studentInfo.toString());
						// Only an exact, case-sensitive "OK" counts as success; a null status or
						// any other value reports NO_INFO.
						if("OK".equals(studentInfo.getStatus())){
						
						dataListener.onSuccess(studentInfo);
						}else {
							dataListener.onFailure(null, NO_INFO, null);
						}
					} catch (Exception ex) {
						// A null studentInfo makes studentInfo.toString() throw, so an empty or
						// unparsable body also ends up here as NO_INFO.
						LogUtil.e(ex.getMessage());
						dataListener.onFailure(null, NO_INFO, null);
					}

				}
			}
		});

		return future;
	
	}
	
	/**
	 * Same request, parsing and error codes as getDrivingStudent, but against the train-process
	 * endpoint and parsed into TrainProcess.
	 */
	public Future<String> getTrainProcess(String certNum, String pwd,final DataListener<TrainProcess> dataListener) {
		Future<String> future = null;
		
		if (dataListener == null) {
			return future;
		}

		future = Ion.with(context)
				.load(ServerUrl.resolve(getTrainProcess)).setTimeout(TIMEOUT)
				.setBodyParameter("certNum", certNum)
				.setBodyParameter("pwd", pwd)
				.asString().setCallback(
					new FutureCallback<String>() {
					
			@Override
			public void onCompleted(Exception e, String result) {
				Log.i("结果", result+"......");
				if (e != null) {
					
					LogUtil.e(e.getMessage());
					dataListener.onFailure(null, NETWORK_ERROR, null);
				} else {
					TrainProcess trainProcess;
					
					try {
						Gson gson = Ion.getDefault(context).configure().getGson();
						trainProcess = gson.fromJson(result, TrainProcess.class);
						// An empty body parses to null, so toString throws here and the catch
						// below reports NO_INFO.
						Log.i("数据", trainProcess.toString());
						if("OK".equals(trainProcess.getStatus())){
						
						dataListener.onSuccess(trainProcess);
						}else {
							dataListener.onFailure(null, NO_INFO, null);
						}
					} catch (Exception ex) {
						LogUtil.e(ex.getMessage());
						dataListener.onFailure(null, NO_INFO, null);
					}

				}
			}
		});

		return future;
	
	}
}
