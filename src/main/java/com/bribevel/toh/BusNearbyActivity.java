/*
 * Shows a grid of nearby categories and returns the tapped one to whichever screen started it for
 * a result. The grid is filled once in onCreate from a fresh RoadStateNearbyList. A tap puts that
 * item's title and overlay resource id into the result intent with RESULT_OK and finishes, so the
 * caller reads both extras in its onActivityResult. Leaving with back sets no result, so the
 * caller gets RESULT_CANCELED.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.roadstate.adapter.SelfDriveNearbyAdapter;
import com.bribevel.toh.roadstate.model.RoadStateNearbyItem;
import com.bribevel.toh.roadstate.model.RoadStateNearbyList;

/**
 * The older bus home's nearby picker (PublicTransportMainActivity, request BUSNEAR): a tap on a
 * category hands back its keyword (SEARCH_KEYWORD) and its map overlay (OVERLAY_RES_ID) and closes.
 */
public class BusNearbyActivity extends BaseTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_nearby);
		setTitle("附近");
		final SelfDriveNearbyAdapter adapter = new SelfDriveNearbyAdapter(this, -1);
		adapter.addAll(new RoadStateNearbyList().getList());
		GridView gvNearby = (GridView) findViewById(R.id.gvNearby);
		gvNearby.setAdapter(adapter);
		gvNearby.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The final adapter holds the same items the grid shows, so the clicked position
				// indexes straight into it.
				RoadStateNearbyItem item = adapter.getItem(position);
				setResult(RESULT_OK, new Intent().putExtra(PublicTransportMainActivity.SEARCH_KEYWORD, item.getTitle())
						.putExtra(PublicTransportMainActivity.OVERLAY_RES_ID, item.getOverlayResId()));
				// Finishing right after setResult is what delivers the chosen category back to the
				// caller.
				finish();
			}
		});
	}
}
