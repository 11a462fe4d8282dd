/* Stand-in for the Baidu navigation SDK's marker overlay: only its constructor is used. */
package com.baidu.nplatform.comapi.map;

import android.graphics.drawable.Drawable;

public class ItemizedOverlay {

    public ItemizedOverlay(Drawable defaultMarker, MapGLSurfaceView mapView) {
    }
}
