/*
 * Reports whether a JSON response string has a status of "OK"; malformed JSON or a missing status
 * returns false.
 */
package com.bribevel.toh.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: JsonUtils
 * @Description: json管理集类
 */
public class JsonUtils {
	
	/**
	 * 判断是否请求成功
	 * @param json
	 * @return
	 */
	public static boolean isStatus(String json) {

		try {
			JSONObject jSObject;
			jSObject = new JSONObject(json);
			String status = jSObject.getString("status");
			if ("OK".equals(status)) {
				return true;
			} else {
				return false;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

	}
}
