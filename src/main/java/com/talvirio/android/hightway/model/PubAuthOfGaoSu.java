/*
 * Returns a new JSON object holding only projectCode from ConfigApp. Each call builds a fresh
 * object, so callers can add their own request fields without affecting one another.
 */
package com.talvirio.android.hightway.model;

import com.talvirio.android.hightway.config.ConfigApp;

import org.json.JSONException;
import org.json.JSONObject;

/** 每个 JSON 请求的公共部分：调用方的项目编号 */
public class PubAuthOfGaoSu {
	public static JSONObject getPubAuthJsonStr() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("projectCode", ConfigApp.PROJECTCODE);
		return jo;
	}
}
