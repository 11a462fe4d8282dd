/*
 * Stand-in for the Baidu map SDK's offline-map manager. Its one city is the made-up city of
 * stubs/data/city.json; start() stores the city's package at once and reports it complete to the
 * listener on the main looper, as the SDK reports download progress. Nothing is fetched.
 */
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.CityData;

public class MKOfflineMap {

    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    public static final int TYPE_NEW_OFFLINE = 6;
    public static final int TYPE_VER_UPDATE = 4;

    private final Map<Integer, MKOLUpdateElement> stored = new LinkedHashMap<Integer, MKOLUpdateElement>();
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    /** The cities whose name starts with the given name. */
    public ArrayList<MKOLSearchRecord> searchCity(String name) {
        JsonObject city = CityData.get().getAsJsonObject("city");
        ArrayList<MKOLSearchRecord> records = new ArrayList<MKOLSearchRecord>();
        if (name != null && !name.isEmpty() && city.get("name").getAsString().startsWith(name)) {
            MKOLSearchRecord record = new MKOLSearchRecord();
            record.cityID = city.get("id").getAsInt();
            records.add(record);
        }
        return records;
    }

    public boolean start(final int cityID) {
        JsonObject city = CityData.get().getAsJsonObject("city");
        if (city.get("id").getAsInt() != cityID) {
            return false;
        }
        MKOLUpdateElement element = new MKOLUpdateElement();
        element.cityID = cityID;
        element.cityName = city.get("name").getAsString();
        element.ratio = 100;
        stored.put(cityID, element);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityID);
                }
            }
        });
        return true;
    }

    public boolean remove(int cityID) {
        return stored.remove(cityID) != null;
    }

    public MKOLUpdateElement getUpdateInfo(int cityID) {
        return stored.get(cityID);
    }

    /** The stored packages, or null when there are none. */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return stored.isEmpty() ? null : new ArrayList<MKOLUpdateElement>(stored.values());
    }

    public void destroy() {
        listener = null;
    }
}
