/* Stand-in for the Baidu search SDK's step of a route: from an entrance to an exit, through points. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteStep {

    private final RouteNode entrance;
    private final RouteNode exit;
    private final String instructions;
    private final List<LatLng> wayPoints;

    public RouteStep(RouteNode entrance, RouteNode exit, String instructions, List<LatLng> wayPoints) {
        this.entrance = entrance;
        this.exit = exit;
        this.instructions = instructions;
        this.wayPoints = wayPoints;
    }

    public RouteNode getEntrace() {
        return entrance;
    }

    public RouteNode getExit() {
        return exit;
    }

    public String getInstructions() {
        return instructions;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }
}
