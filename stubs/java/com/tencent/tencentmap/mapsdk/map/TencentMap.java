/*
 * Stand-in for the Tencent map: nothing is drawn; it keeps the markers, centre, zoom, info window
 * adapter and listeners the code sets, so a test can read them and fire the listeners.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.view.View;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        void onInfoWindowDettached(Marker marker, View view);
    }

    private final List<Marker> markers = new ArrayList<Marker>();
    private LatLng center;
    private int zoom = 11;
    private boolean loaded;
    private OnMapLoadedListener loadedListener;
    private OnMapClickListener clickListener;
    private OnMapLongClickListener longClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    /**
     * Sets the centre at once, where the SDK animates there over time, so getMapCenter already
     * gives the target.
     */
    public void animateTo(LatLng center) {
        this.center = center;
    }

    /**
     * Null until setCenter or animateTo runs, whereas the SDK reports the map's actual centre.
     */
    public LatLng getMapCenter() {
        return center;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    /**
     * No bound here, unlike the SDK, which stops zooming at the map's zoom limits.
     */
    public void zoomIn() {
        zoom++;
    }

    public void zoomOut() {
        zoom--;
    }

    public int getZoomLevel() {
        return zoom;
    }

    /** Called at once when the map has already loaded. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
        if (loaded && listener != null) {
            listener.onMapLoaded();
        }
    }

    void onLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (loadedListener != null) {
            loadedListener.onMapLoaded();
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public OnMapClickListener getOnMapClickListener() {
        return clickListener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public OnMapLongClickListener getOnMapLongClickListener() {
        return longClickListener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }
}
