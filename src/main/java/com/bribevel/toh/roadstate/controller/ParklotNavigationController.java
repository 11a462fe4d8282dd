/*
 * Launches navigation from the current location to the parking lot shown in the main info panel.
 * The destination LatLng is read from the tag of the txtMainName view, and its label is that
 * view's text, so the tag must be set before init runs. Without a current location, only a toast
 * is shown.
 */
package com.bribevel.toh.roadstate.controller;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.R;
import com.bribevel.toh.base.controller.BaseController;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.controller.NavigatorController;

public class ParklotNavigationController extends BaseController {
    public ParklotNavigationController(Context pContent) {
        super(pContent);
    }

    @Override
    public void init() {
        if (MyLocationController.MY_LOCATION != null) {
            LatLng start = MyLocationController.MY_LOCATION;
            TextView txtParkinglotName = (TextView) activity.findViewById(R.id.txtMainName);
            LatLng end = (LatLng) txtParkinglotName.getTag();
            NavigatorController ctrl = new NavigatorController(activity);
            // The start point is labelled 我的位置, and the destination uses the displayed parking lot
            // name.
            ctrl.launchNavigator(start, end, "我的位置", txtParkinglotName.getText().toString());
        } else {
            Toast.makeText(activity, "当前位置定位失败!请稍后尝试导航!", Toast.LENGTH_SHORT).show();
        }
    }
}
