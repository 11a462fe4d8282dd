/* Stand-in for the Baidu route search's walking route; only its step type is used. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class WalkingRouteLine {

    public static class WalkingStep extends RouteStep {
        public WalkingStep(RouteNode entrance, RouteNode exit, String instructions, List<LatLng> wayPoints) {
            super(entrance, exit, instructions, wayPoints);
        }
    }
}
