/*
 * Stand-in for the Tencent location SDK. Each request gets one fix on the main looper, taken from
 * the setting toh.location ("lat,lon"); unset, the made-up city's centre in stubs/data/city.json
 * (or 22.516808,113.375144 when that file can't be read). The city name comes from that file.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;


import stubserver.CityData;

import java.util.ArrayList;
import java.util.List;

public class TencentLocationManager {


    private static TencentLocationManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TencentLocationListener> listeners = new ArrayList<TencentLocationListener>();

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** Accepted: the setting's point is reported as it is given. */
    public void setCoordinateType(int type) {
    }

    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        listeners.add(listener);
        final TencentLocation location = currentLocation();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(location, 0, "OK");
                }
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    private static TencentLocation currentLocation() {
        double[] position = CityData.position();
        return new TencentLocation(position[0], position[1], CityData.get().getAsJsonObject("city").get("name").getAsString());
    }
}
