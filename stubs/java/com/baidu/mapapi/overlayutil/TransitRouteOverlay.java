/*
 * Stand-in for the transit route overlay of the Baidu map SDK's sample code: a marker at the
 * start, at the end and at each step's entrance, and a line along each step.
 */
package com.baidu.mapapi.overlayutil;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteOverlay extends OverlayManager {

    private TransitRouteLine route;

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(TransitRouteLine route) {
        this.route = route;
    }

    /** The start icon; null gives a plain one. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** The end icon; null gives a plain one. */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        if (route == null || route.getAllStep().isEmpty()) {
            return options;
        }
        List<TransitRouteLine.TransitStep> steps = route.getAllStep();
        for (TransitRouteLine.TransitStep step : steps) {
            options.add(new MarkerOptions().position(step.getEntrace().getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(0)));
            options.add(new PolylineOptions().points(step.getWayPoints())
                    .color(step.getVehicleInfo() == null ? Color.GREEN : Color.BLUE).width(10));
        }
        BitmapDescriptor start = getStartMarker(), end = getTerminalMarker();
        options.add(new MarkerOptions().position(steps.get(0).getEntrace().getLocation())
                .icon(start != null ? start : BitmapDescriptorFactory.fromResource(0)));
        options.add(new MarkerOptions().position(steps.get(steps.size() - 1).getExit().getLocation())
                .icon(end != null ? end : BitmapDescriptorFactory.fromResource(0)));
        return options;
    }
}
