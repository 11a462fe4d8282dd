/*
 * Stand-in for the Baidu street-view (panorama) renderer: a plain view that keeps the point and
 * settings it is given and tells its listener that the load began and ended. Nothing is drawn.
 */
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PanoramaView extends View {

    private PanoramaViewListener listener;
    private double longitude;
    private double latitude;

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanoramaImageLevel(int level) {
    }

    public void setShowTopoLink(boolean show) {
    }

    public void setZoomGestureEnabled(boolean enabled) {
    }

    public void setRotateGestureEnabled(boolean enabled) {
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    /** Longitude first, then latitude. */
    public void setPanorama(double lon, double lat) {
        longitude = lon;
        latitude = lat;
        if (listener != null) {
            listener.onLoadPanoramBegin();
            listener.onLoadPanoramaEnd();
        }
    }

    public double getPanoramaLongitude() {
        return longitude;
    }

    public double getPanoramaLatitude() {
        return latitude;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        listener = null;
    }
}
