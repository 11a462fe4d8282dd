/*
 * Stand-in for the Tencent location SDK. Each request gets one fix on the main looper, taken from
 * the setting toh.location ("lat,lon"); unset, the made-up city's centre in stubs/data/city.json
 * (or 22.516808,113.375144 when that file can't be read). The city name comes from that file.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class TencentLocationManager {

    public static final String LOCATION_PROPERTY = "toh.location";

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
        double lat = 22.516808;
        double lon = 113.375144;
        String name = "";
        try {
            String text = new String(Files.readAllBytes(Paths.get("stubs/data/city.json")), StandardCharsets.UTF_8);
            JsonObject city = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("city");
            lat = city.get("lat").getAsDouble();
            lon = city.get("lon").getAsDouble();
            name = city.get("name").getAsString();
        } catch (Exception e) {
            // the fallback point stays
        }
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting != null) {
            String[] parts = setting.split(",");
            lat = Double.parseDouble(parts[0].trim());
            lon = Double.parseDouble(parts[1].trim());
        }
        return new TencentLocation(lat, lon, name);
    }
}
