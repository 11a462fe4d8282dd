/*
 * Stand-in for the Baidu location SDK's client (a device position). After start() it reports, on
 * the main looper, the position in the system property toh.location ("lat,lon"), or else the centre
 * of the made-up city in stubs/data/city.json, once or every scan span until stop(). With the
 * address asked for, the address is that of the nearest place of the city.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.CityPlaces;

import java.util.ArrayList;
import java.util.List;

import stubserver.CityData;

public class LocationClient {

    /** The setting that gives the device's position. */
    private static final float RADIUS = 20;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation fix = fix();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(fix);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation fix() {
        double[] position = CityData.position();
        double lat = position[0];
        double lon = position[1];
        if (!option.needAddress) {
            return new BDLocation(lat, lon, RADIUS, null, null);
        }
        String name = CityPlaces.cityName();
        return new BDLocation(lat, lon, RADIUS, name + CityPlaces.nearest(lat, lon).address, name);
    }
}
