/* Stand-in for the Baidu route search's driving route; only its step type is used. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine {

    public static class DrivingStep extends RouteStep {
        public DrivingStep(RouteNode entrance, RouteNode exit, String instructions, List<LatLng> wayPoints) {
            super(entrance, exit, instructions, wayPoints);
        }
    }
}
