/*
 * Turns the first notice of a JSON response into the home page's top notice and saves it under
 * "s_notice" as Gson JSON. Online, a parse failure shows a placeholder title. Offline, the saved
 * notice is restored, or an empty Notice is shown if none was saved.
 */
package com.bribevel.toh.service.notice;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.bribevel.toh.base.service.BaseDataNotify;
import com.bribevel.toh.base.util.SharedTools;
import com.bribevel.toh.model.notice.Notice;
import com.bribevel.toh.utils.HttpHelp;
import com.bribevel.toh.view.notice.TopNoticeView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页头通知 回调广播
 */
public class TopNoticeDataNotify extends BaseDataNotify {
	public TopNoticeDataNotify(Context context) {
		super(context);
	}

	@Override
	public void notifyDataChange(String json) {
		Log.i("TAG", "通知数据:" + json);
		Gson gson = new Gson();
		Notice n = new Notice();
		if (HttpHelp.isNetworkConnected(activity)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				JSONArray data = jsonObject.getJSONArray("data");
				// Only index 0 is read; an empty array throws and falls to the placeholder.
				JSONObject obj = ((JSONObject) data.get(0));
				String noticeTitle = obj.getString("doctitle");
				String noticeContext = obj.getString("doccontent");
				String noticeTime = obj.getString("pubtime");
				String url = obj.getString("url");
				n.setUrl(url);
				n.setNoticeTitle(noticeTitle);
				n.setNoticeContext(noticeContext);
				n.setNoticeTime(noticeTime);
				// Written only after every field parsed, so the saved copy is never left
				// half-filled by a failed parse.
				SharedTools.setValue("s_notice", gson.toJson(n));
			} catch (Exception e) {
				// All getString calls come before the setters, so a missing field leaves n holding
				// only this title.
				n.setNoticeTitle("暂无通知...");
			}

		} else {
			String strNotice = SharedTools.getValue("s_notice", "");
			if (!"".equals(strNotice)) {
				// Offline, the incoming json is ignored and the saved copy is shown instead.
				n = gson.fromJson(strNotice, Notice.class);
			}
		}

		// Any exception from building or showing the view is swallowed.
		try {
			TopNoticeView view = new TopNoticeView(context);
			view.showTopNotice(n);
		} catch (Exception e) {
		}
	}
}
