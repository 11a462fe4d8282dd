/*
 * Decodes responses wrapped in a status/data envelope whose data field carries XML. getBaseData
 * parses the envelope with Gson and keeps it only when the status is "OK".
 * IntegradtedBasicInformation and getGsonResult then convert that XML to JSON with XmlUtil.xmlJSON
 * and map the result with Gson. IntegradtedScoresQueryBean reads data with org.json and skips the
 * status check. Each of the two envelope-based calls overwrites the static dataString.
 */
package com.bribevel.toh.util;

import android.util.Log;

import com.google.gson.Gson;
import com.bribevel.toh.base.util.XmlUtil;
import com.bribevel.toh.bean.BaseJsonDataBean;
import com.bribevel.toh.bean.IntegradtedBasicInformationBean;
import com.bribevel.toh.bean.KaoShiChengJiBean;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	/**
	 * Holds the last payload read by IntegradtedBasicInformation or getGsonResult;
	 * IntegradtedScoresQueryBean uses a local variable of the same name instead.
	 */
	static String dataString;

	/**
	 * 基础json字段获取统一方法
	 * @param data
	 * @return BaseJsonDataBean, null if the status is not OK
	 */
	public static BaseJsonDataBean getBaseData(String data) {
		Gson gson = new Gson();
		BaseJsonDataBean baseJsonDataBean = gson.fromJson(data, BaseJsonDataBean.class);
		// data must parse to a non-null object that has a status, because toString and getStatus
		// are called without a null check.
		Log.i("BaseJsonDataBean", baseJsonDataBean.toString());
		// 网络数据请求成功
		if (baseJsonDataBean.getStatus().equals("OK")) {

		} else {
			baseJsonDataBean = null;
		}
		return baseJsonDataBean;
	}

	/**
	 * 综合基本信息查询
	 * @param data
	 * @return IntegradtedBasicInformationBean
	 */
	public static IntegradtedBasicInformationBean IntegradtedBasicInformation(String data) {
		IntegradtedBasicInformationBean informationBean = null;
		BaseJsonDataBean baseDataBean = getBaseData(data);
		dataString = baseDataBean == null ? null : baseDataBean.getData();
		if (null != dataString) {
			String json = XmlUtil.xmlJSON(dataString);
			Gson gson = new Gson();
			informationBean = gson.fromJson(json, IntegradtedBasicInformationBean.class);
			Log.i("IntegradtedBasicInformationBean", informationBean.toString());
		}

		return informationBean;
	}

	/**
	 * 综合成绩查询
	 * @param data
	 * @return KaoShiChengJiBean
	 */
	public static KaoShiChengJiBean IntegradtedScoresQueryBean(String data) {
		KaoShiChengJiBean scoreBean = null;
		try {
			org.json.JSONObject jsonObject = new org.json.JSONObject(data);
			// getString throws JSONException when data is absent, and the method then returns
			// null.
			String dataString = jsonObject.getString("data");
			String json = XmlUtil.xmlJSON(dataString);

			Log.i("BaseJsonDataBean", json.toString());
			Gson gson = new Gson();
			scoreBean = gson.fromJson(json, KaoShiChengJiBean.class);
			Log.i("IntegradtedBasicInformationBean", scoreBean.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return scoreBean;
	}

	/**
	 * 通过Gson解析通用方法
	 * @param data
	 * @param classRep
	 * @return 返回指定类型的对象return null if json is bad
	 */
	public static Object getGsonResult(String data, Class<?> classRep) {
		Object inforObject = null;
		BaseJsonDataBean baseDataBean = getBaseData(data);
		dataString = baseDataBean == null ? null : baseDataBean.getData();
		if (null != dataString) {
			// 将xml转换为json
			String json = XmlUtil.xmlJSON(dataString);
			Gson gson = new Gson();
			// The result type follows classRep, so callers cast the returned Object.
			inforObject = gson.fromJson(json, classRep);
		}
		return inforObject;
	}

}
