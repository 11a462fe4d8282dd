/*
 * Fetches system notices for Android and turns each entry's "content" into an ExceptionInfo. Each
 * request ends in exactly one DataListener callback. onSuccess gets a list, which is empty when
 * "data" is empty. onFailure(null, 1, null) covers a non-OK status, any parse problem or a network
 * error. Every instance shares one Volley queue.
 */
package com.bribevel.toh.activity.notice;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.http.ServerUrl;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.model.notice.ExceptionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExceptionHandling {
	private Context context;

	public ExceptionHandling(Context context) {
		this.context = context;
	}

	/**
	 * Created lazily from the application context, so it does not hold on to the first caller's
	 * Context. The synchronized getter makes concurrent first calls create only one queue.
	 */
	private static RequestQueue sharedQueue;

	private static synchronized RequestQueue getRequestQueue(Context context) {
		if (sharedQueue == null) {
			sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sharedQueue;
	}

	public void showExceptionInfo(
			final DataListener<List<ExceptionInfo>> dataListener) {
		RequestQueue requestQueue = getRequestQueue(context);
		String JSONDataUrl = "https://transit-api.example:10009//api/v1/sysInfo/getSysInfo?note=android";
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET, ServerUrl.resolve(JSONDataUrl), null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject resultJsonObject) {

						Log.i("volleyJson", "response=" + resultJsonObject);
						try {
							// Upper-cased before the comparison, so "ok" and "Ok" also pass.
							String status = resultJsonObject
									.getString("status").toUpperCase(
											Locale.getDefault());
							if ("OK".equals(status)) {
								JSONArray dataJsonArray = resultJsonObject
										.getJSONArray("data");
								if (dataJsonArray.length() > 0) {
									List<ExceptionInfo> list = new ArrayList<ExceptionInfo>();
									for (int i = 0; i < dataJsonArray.length(); i++) {
										String content = dataJsonArray.getJSONObject(
												i).getString("content");
										ExceptionInfo bean = new ExceptionInfo();
										bean.setContent(content);
										list.add(bean);
									}
									dataListener.onSuccess(list);
								} else {
									dataListener.onSuccess(new ArrayList<ExceptionInfo>());
								}
							} else {
								dataListener.onFailure(null, 1, null);
							}
						} catch (Exception ee) {
							LogUtil.e(ee.getMessage());
							dataListener.onFailure(null, 1, null);
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						System.out.println("sorry,Error");
						dataListener.onFailure(null, 1, null);
					}
				});
		// 创建完后，一定要将 JsonObjectRequest 对象加入到 Volley 的请求队列中去
		requestQueue.add(jsonObjectRequest);
	}
}
