/*
 * Shows the nearby bus stops passed in by the caller. onCreate takes the parcelable list under the
 * "list" extra, sets the title, wires the back button and binds the list to a NearbyBusAdapter.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevel.toh.adapter.NearbyBusAdapter;
import com.bribevel.toh.fragment.bean.BusNearby;

import java.util.ArrayList;

public class BusNearbyDetails extends Activity {

	private ListView lsv;
	private NearbyBusAdapter adapter;
	private View ibBack;
	private ArrayList<BusNearby> list = new ArrayList<BusNearby>();
	/**
	 * 附近公交站点界面
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_nearby_suo);

		Intent intent=getIntent();
		// Replaces the empty list set at construction. If the intent has no such extra,
		// getParcelableArrayListExtra returns null and that null reaches the adapter.
		list = intent.getParcelableArrayListExtra("list");
		TextView ibmain = (TextView) findViewById(R.id.ibMain);
		((TextView) findViewById(R.id.tvTitle)).setText("附近公交");
		// The main button is hidden and takes no space.
		ibmain.setVisibility(View.GONE);
		ibBack = findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				finish();
			}
		});
		
		lsv = (ListView) findViewById(R.id.listView1);
		adapter = new NearbyBusAdapter(BusNearbyDetails.this,list);
		lsv.setAdapter(adapter);
	}
}
