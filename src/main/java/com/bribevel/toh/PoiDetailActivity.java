package com.bribevel.toh;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;

/**
 * A place found near the position: its name as the title, its address, phone and distance.
 */
public class PoiDetailActivity extends BaseTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poi_detail);
		Intent intent = getIntent();
		setTitle(intent.getStringExtra("poiName"));
		((TextView) findViewById(R.id.tvAddress)).setText(intent.getStringExtra("address"));
		((TextView) findViewById(R.id.tvPhone)).setText(intent.getStringExtra("phone"));
		((TextView) findViewById(R.id.tvDistance)).setText(intent.getStringExtra("distance"));
	}
}
