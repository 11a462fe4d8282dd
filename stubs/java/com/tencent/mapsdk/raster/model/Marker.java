/*
 * Stand-in for the Tencent map SDK's marker: keeps what the code set on it, and leaves its map's
 * marker list when removed. No info window is drawn here.
 */
package com.tencent.mapsdk.raster.model;

import android.view.View;

import java.util.List;

public class Marker {

    private final List<Marker> mapMarkers;
    private final MarkerOptions options;
    private View markerView;

    /** Made by the map, which adds it to its own list. */
    public Marker(MarkerOptions options, List<Marker> mapMarkers) {
        this.options = options;
        this.mapMarkers = mapMarkers;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    public String getTitle() {
        return options.title;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public View getMarkerView() {
        return markerView;
    }

    public void setMarkerView(View view) {
        markerView = view;
    }

    public void hideInfoWindow() {
    }

    public void remove() {
        mapMarkers.remove(this);
    }
}
