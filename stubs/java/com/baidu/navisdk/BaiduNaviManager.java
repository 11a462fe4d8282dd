/*
 * Stand-in for the Baidu navigation engine. The engine is not rebuilt: init starts and succeeds
 * at once, while the key check always reports failure so the caller
 * shows its message and goes on. A launched navigation is kept (start and end) instead of guided.
 */
package com.baidu.navisdk;

import android.app.Activity;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;

public class BaiduNaviManager {

    /** The status the key check reports: the key was not accepted. */
    public static final int AUTH_FAILED = -1;

    private static BaiduNaviManager instance;

    public static synchronized BaiduNaviManager getInstance() {
        if (instance == null) {
            instance = new BaiduNaviManager();
        }
        return instance;
    }

    public boolean initEngine(Activity activity, String sdcardPath,
            BNaviEngineManager.NaviEngineInitListener listener, LBSAuthManagerListener authListener) {
        if (authListener != null) {
            authListener.onAuthResult(AUTH_FAILED, "no key can be checked here");
        }
        if (listener != null) {
            listener.engineInitStart();
            listener.engineInitSuccess();
        }
        return true;
    }

    /** The last navigation launched: start lat, lon, end lat, lon. */
    private double[] route;
    private String[] routeNames;

    public boolean launchNavigator(Activity activity, double startLat, double startLon, String startName,
            double endLat, double endLon, String endName) {
        route = new double[] {startLat, startLon, endLat, endLon};
        routeNames = new String[] {startName, endName};
        return true;
    }

    public double[] getRoute() {
        return route;
    }

    public String[] getRouteNames() {
        return routeNames;
    }
}
