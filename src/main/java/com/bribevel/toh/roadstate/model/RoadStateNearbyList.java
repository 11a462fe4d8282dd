/*
 * Builds the road-state nearby grid as eight RoadStateNearbyItem tiles. Titles come from the
 * RoadStateNearbyItem constants, and each tile has a logo drawable plus, for all but the gas
 * station tile, an overlay drawable. getList creates a new list and new items on every call, so
 * callers may change the result without affecting later calls. Order is the insertion order, from
 * administrative office through to metro station.
 */
package com.bribevel.toh.roadstate.model;

import com.bribevel.toh.R;

import java.util.ArrayList;
import java.util.List;

public class RoadStateNearbyList {
    public List<RoadStateNearbyItem> getList() {
        List<RoadStateNearbyItem> nearbyGridViewItems = new ArrayList<>();
        // Each tile is created, filled by chained setters and added in turn. The add order fixes
        // each tile's position in the returned list, with item1 at index 0 and item8 at index 7.
        RoadStateNearbyItem nearbyGridViewItem1 = new RoadStateNearbyItem();
        nearbyGridViewItem1.setTitle(RoadStateNearbyItem.ADMINISTRATIVE_OFFICE).setLogoResId(R.drawable.state_administrative_office).setOverlayResId(R.drawable.bank_icon);
        nearbyGridViewItems.add(nearbyGridViewItem1);

        RoadStateNearbyItem nearbyGridViewItem2 = new RoadStateNearbyItem();
        nearbyGridViewItem2.setTitle(RoadStateNearbyItem.DEPOT).setLogoResId(R.drawable.state_near_park).setOverlayResId(R.drawable.a_bg);
        nearbyGridViewItems.add(nearbyGridViewItem2);

        RoadStateNearbyItem nearbyGridViewItem3 = new RoadStateNearbyItem();
        // The gas station tile sets no overlay, so its overlayResId is 0, not the -1 default used
        // by the recent-record classes. Anything reading overlayResId sees 0 for this tile.
        nearbyGridViewItem3.setTitle(RoadStateNearbyItem.GAS_STATION).setLogoResId(R.drawable.state_near_gas_station);
        nearbyGridViewItems.add(nearbyGridViewItem3);

        RoadStateNearbyItem nearbyGridViewItem4 = new RoadStateNearbyItem();
        nearbyGridViewItem4.setTitle(RoadStateNearbyItem.INSPECTION).setLogoResId(R.drawable.state_near_service_depot).setOverlayResId(R.drawable.cinema_icon);
        nearbyGridViewItems.add(nearbyGridViewItem4);

        RoadStateNearbyItem nearbyGridViewItem5 = new RoadStateNearbyItem();
        nearbyGridViewItem5.setTitle(RoadStateNearbyItem.BUS).setLogoResId(R.drawable.state_near_bus).setOverlayResId(R.drawable.ktv_icon);
        nearbyGridViewItems.add(nearbyGridViewItem5);

        RoadStateNearbyItem nearbyGridViewItem6 = new RoadStateNearbyItem();
        nearbyGridViewItem6.setTitle(RoadStateNearbyItem.DRIVE_TRAIN).setLogoResId(R.drawable.state_near_drive_train).setOverlayResId(R.drawable.restuarant_icon);
        nearbyGridViewItems.add(nearbyGridViewItem6);

        RoadStateNearbyItem nearbyGridViewItem7 = new RoadStateNearbyItem();
        nearbyGridViewItem7.setTitle(RoadStateNearbyItem.MOTOR_STATION).setLogoResId(R.drawable.state_near_motor_station).setOverlayResId(R.drawable.library_icon);
        nearbyGridViewItems.add(nearbyGridViewItem7);

        RoadStateNearbyItem nearbyGridViewItem8 = new RoadStateNearbyItem();
        nearbyGridViewItem8.setTitle(RoadStateNearbyItem.METRO).setLogoResId(R.drawable.state_metro).setOverlayResId(R.drawable.hostipal_icon);
        nearbyGridViewItems.add(nearbyGridViewItem8);

        return nearbyGridViewItems;
    }
}
