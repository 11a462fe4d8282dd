/*
 * Stand-in for the Baidu map SDK's screen projection: a flat projection around the map's centre,
 * 256 pixels for the whole 360 degrees at zoom 0, doubling with each zoom level.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final LatLng centre;
    private final double pixelsPerDegree;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.centre = status.target;
        this.pixelsPerDegree = 256 * Math.pow(2, status.zoom) / 360;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(width / 2.0 + (point.longitude - centre.longitude) * pixelsPerDegree),
                (int) Math.round(height / 2.0 - (point.latitude - centre.latitude) * pixelsPerDegree));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(centre.latitude - (point.y - height / 2.0) / pixelsPerDegree,
                centre.longitude + (point.x - width / 2.0) / pixelsPerDegree);
    }
}
