/*
 * Binds notices to the activity's lsvNoticeList through NoticeListAdapter and opens
 * WebNoticeDetail with the tapped notice's url as an extra.
 */
package com.bribevel.toh.view.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bribevel.toh.R;
import com.bribevel.toh.WebNoticeDetail;
import com.bribevel.toh.adapter.notice.NoticeListAdapter;
import com.bribevel.toh.model.notice.Notice;

import java.util.List;

public class NoticeListView {

	private Activity activity;
	private ListView lsvNoticeList;

	public NoticeListView(Context context) {
		// The context must be an Activity, because findViewById and startActivity are called on
		// it; any other Context throws ClassCastException here.
		this.activity = (Activity) context;
	}

	public void showNoticeList(final List<Notice> list) {
		lsvNoticeList = (ListView) activity.findViewById(R.id.lsvNoticeList);
		lsvNoticeList.setAdapter(new NoticeListAdapter(activity, list));

		lsvNoticeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent(activity, WebNoticeDetail.class);
				// position indexes the same list given to the adapter, so that list must not
				// shrink while it is shown.
				intent.putExtra("url", list.get(position).getUrl());
				activity.startActivity(intent);
			}
		});

	}

}
