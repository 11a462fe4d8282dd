/*
 * Stand-in for the Baidu navigation map: it keeps its observers, and as no map is drawn here, no
 * screen position has a geographic point.
 */
package com.baidu.navisdk.comapi.mapcontrol;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.map.MapController;

import java.util.ArrayList;
import java.util.List;

public class BNMapController {

    private static BNMapController instance;

    private final MapController mapController = new MapController();
    private final List<BNMapObserver> observers = new ArrayList<BNMapObserver>();

    public static synchronized BNMapController getInstance() {
        if (instance == null) {
            instance = new BNMapController();
        }
        return instance;
    }

    public MapController getMapController() {
        return mapController;
    }

    public void addObserver(BNMapObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void deleteObserver(BNMapObserver observer) {
        observers.remove(observer);
    }

    public GeoPoint getGeoPosByScreenPos(int x, int y) {
        return null;
    }
}
