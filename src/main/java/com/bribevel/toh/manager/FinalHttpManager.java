/*
 * Reports a usage-statistics event for a module to a remote endpoint, in a GET variant and a POST
 * variant. Each method gathers the device model, OS release, phone device ID, app version and last
 * map location. It swaps in fixed Chinese placeholder text when the model, device ID or app
 * version is null, then sends the request asynchronously through FinalHttp and only logs the
 * outcome.
 */
package com.bribevel.toh.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.bribevel.toh.base.util.SystemUtil;
import com.bribevel.toh.widget.map.SMapView;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.util.Locale;

/***
 * 统计连接Manager
 */
@SuppressLint("DefaultLocale")
public class FinalHttpManager {
	// 发送中心点位置参数
	@SuppressLint("DefaultLocale")
	public static void statisticsForGet(final Context context,
			final String... moduleName) {
		FinalHttp fh = new FinalHttp();
		String Moblie = Build.MODEL; // 型号
		String Dversion = Build.VERSION.RELEASE; // 版本
		if (Moblie == null) {
			Moblie = "未知型号手机";
		}
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		if (imei == null) {
			imei = "未知手机IMEI";
		}
		String versionName = SystemUtil.getAppVersionName(context);
		if (versionName == null) {
			versionName = "未知软件版本";
		}
		// getLastLocation returns latitude at index 0 and longitude at index 1, so lon takes
		// lastLocation[1] and lat takes lastLocation[0].
		SMapView mapView = new SMapView(context, null); // 获取中心点
		double[] lastLocation = mapView.getLastLocation();
		Log.i("统计", lastLocation[0] + "..." + lastLocation[1]);
		// Locale.US keeps a decimal point in %f, which prints six decimals, e.g. 116.397128. Only
		// the first module name is read, so calling with none throws
		// ArrayIndexOutOfBoundsException.
		String uri = String
				.format(Locale.US, "https://service.example:10009//api/v1/network/InsertStatistics?moduleName=%s&lon=%f&lat=%f&type=android&deviceId=%s&terminal_model=%s&os_version=%s&app_version=%s",
						moduleName[0].toString(), lastLocation[1], lastLocation[0],
						imei, Moblie.trim(), Dversion, versionName);
		// Only spaces are replaced; e.g. a model of "Pixel 7" is sent as Pixel%207.
		uri = uri.replace(" ", "%20"); // 空格转义为%20

		// The callback only logs, so callers receive neither a result nor an error.
		fh.get(uri, new AjaxCallBack<String>() {
			// 请求成功
			@Override
			public void onSuccess(String t) {
				Log.i("统计", "成功" + t);
			}

			// 请求失败并显示失败消息
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Log.i("统计", "失败" + strMsg);
			}

			// 实时回传进度
			@Override
			public void onLoading(long allCount, long count) {
				super.onLoading(allCount, count);
			}

			// 进度显示
			@Override
			public AjaxCallBack<String> progress(boolean progress, int count) {
				return super.progress(progress, count);
			}
		});
	}

	public static void statisticsForPost(final Context context,
			final String... moduleName) {
		FinalHttp fh = new FinalHttp();
		String Moblie = Build.MODEL; // 型号
		String Dversion = Build.VERSION.RELEASE; // 版本
		if (Moblie == null) {
			Moblie = "未知型号手机";
		}
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		if (imei == null) {
			imei = "未知手机IMEI";
		}
		String versionName = SystemUtil.getAppVersionName(context);
		if (versionName == null) {
			versionName = "未知软件版本";
		}
		SMapView mapView = new SMapView(context, null); // 获取中心点
		double[] lastLocation = mapView.getLastLocation();
		Log.i("统计", lastLocation[0] + "..." + lastLocation[1]);
		AjaxParams params = new AjaxParams();
		params.put("moduleName", moduleName[0].toString()); // 模块名
		// Values become Double.toString text here, e.g. 39.915, not the six-decimal %f form the
		// GET variant sends.
		params.put("lon", lastLocation[1] + ""); // 经度
		params.put("lat", lastLocation[0] + ""); // 纬度
		params.put("type", "android"); // 系统type，固定为android
		params.put("deviceId", imei); // deviceId(IMEI)
		// Unlike the GET variant, the model is not trimmed.
		params.put("terminal_model", Moblie); // 终端型号
		params.put("os_version", Dversion); // os_version
		params.put("app_version", versionName); // 版本号
		// Same endpoint as statisticsForGet, with the fields sent as request parameters instead of
		// a query string.
		fh.post("https://service.example:10009//api/v1/network/InsertStatistics", params, new AjaxCallBack<String>() {
			// 请求成功
			@Override
			public void onSuccess(String t) {
				Log.i("统计post", "成功" + t);
			}
			// 请求失败并显示失败消息
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Log.i("统计post", "失败" + strMsg);
				
			}
		});
	}
}
