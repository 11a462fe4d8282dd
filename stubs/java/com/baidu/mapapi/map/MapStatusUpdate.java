/* Stand-in for the Baidu map SDK's camera change: a new centre, zoom or box to fit. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    /** The status after this change on a view of the given size in pixels. */
    MapStatus apply(MapStatus current, int width, int height) {
        if (bounds != null) {
            LatLng sw = bounds.southwest, ne = bounds.northeast;
            LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            double span = Math.max((ne.longitude - sw.longitude) / Math.max(width, 256),
                    (ne.latitude - sw.latitude) / Math.max(height, 256));
            float fit = span > 0 ? (float) Math.floor(Math.log(360 / (256 * span)) / Math.log(2)) : current.zoom;
            return new MapStatus(centre, Math.max(3, Math.min(21, fit)));
        }
        return new MapStatus(target != null ? target : current.target, Float.isNaN(zoom) ? current.zoom : zoom);
    }
}
