/* Stand-in for the Baidu navigation SDK's guidance route editor (obfuscated name kept). */
package com.baidu.navisdk.ui.routeguide.a;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class b {

    private static b instance;

    private final List<GeoPoint> viaPoints = new ArrayList<GeoPoint>();
    private GeoPoint endPoint;

    public static synchronized b a() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    /** Adds a via point. */
    public void a(GeoPoint point) {
        viaPoints.add(point);
    }

    /** Sets the end point. */
    public void b(GeoPoint point) {
        endPoint = point;
    }
}
