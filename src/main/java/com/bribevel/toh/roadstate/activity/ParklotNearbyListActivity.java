/*
 * Screen that lists parking lots near a keyword: it inflates its layout and hands the search to a
 * new ParkOverlayController bound to this activity.
 */
package com.bribevel.toh.roadstate.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bribevel.toh.R;
import com.bribevel.toh.roadstate.controller.ParkOverlayController;

public class ParklotNearbyListActivity extends Activity {

	/**
	 * Static, so a caller must set it before starting this activity. It is read once, in onCreate,
	 * and keeps its value afterwards.
	 */
	public static String keyword;
	@Override
    public void onCreate(Bundle saveInstance) {
    	super.onCreate(saveInstance);
    	setContentView(R.layout.activity_parklot_nearby_list);
        ParkOverlayController controller = new ParkOverlayController(this);
    	controller.searchParklotNearby(keyword);  

    }
    
    
}
