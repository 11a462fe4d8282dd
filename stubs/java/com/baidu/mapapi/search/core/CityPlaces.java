/*
 * Part of the Baidu search stand-ins (no SDK class): the places of the made-up city in
 * stubs/data/city.json as search records, its bus stops included, which search and route
 * planning look in.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.CityData;

public final class CityPlaces {

    public static final String STOP_CATEGORY = "公交车站";

    private CityPlaces() {
    }

    /** Whether a city name given to a search names the made-up city ("中山" or "中山市"). */
    public static boolean isCity(String name) {
        return name != null && !name.isEmpty() && cityName().startsWith(name);
    }

    public static String cityName() {
        return CityData.get().getAsJsonObject("city").get("name").getAsString();
    }

    /** Places first, then one record per bus stop whose address lists the lines calling there. */
    public static List<Place> all() {
        List<Place> places = new ArrayList<Place>();
        for (JsonElement e : CityData.get().getAsJsonArray("places")) {
            JsonObject o = e.getAsJsonObject();
            places.add(new Place(o.get("name").getAsString(), o.get("address").getAsString(),
                    o.get("category").getAsString(), o.get("phone").getAsString(),
                    new LatLng(o.get("lat").getAsDouble(), o.get("lon").getAsDouble())));
        }
        Map<String, Place> stops = new LinkedHashMap<String, Place>();
        for (JsonElement line : CityData.get().getAsJsonArray("lines")) {
            String lineName = line.getAsJsonObject().get("name").getAsString();
            for (JsonElement s : line.getAsJsonObject().getAsJsonArray("stops")) {
                JsonObject o = s.getAsJsonObject();
                String name = o.get("name").getAsString();
                Place stop = stops.get(name);
                if (stop == null) {
                    stops.put(name, new Place(name + "(公交站)", lineName, STOP_CATEGORY, "",
                            new LatLng(o.get("lat").getAsDouble(), o.get("lon").getAsDouble())));
                } else {
                    stop.address += ";" + lineName;
                }
            }
        }
        places.addAll(stops.values());
        return places;
    }

    /** The place a typed name means: the same name, else the first whose name or address holds it or lies in it. */
    public static Place find(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        List<Place> places = all();
        for (Place p : places) {
            if (p.name.equals(text)) {
                return p;
            }
        }
        for (Place p : places) {
            if (p.name.contains(text) || p.address.contains(text) || text.contains(p.name) || text.contains(p.address)) {
                return p;
            }
        }
        return null;
    }

    /** The place nearest to a point, bus stops left out. */
    public static Place nearest(double lat, double lon) {
        Place best = null;
        for (Place p : all()) {
            if (p.category.equals(STOP_CATEGORY)) {
                continue;
            }
            if (best == null || p.distanceTo(lat, lon) < best.distanceTo(lat, lon)) {
                best = p;
            }
        }
        return best;
    }

    public static final class Place {
        public final String name;
        public String address;
        public final String category;
        public final String phone;
        public final LatLng location;

        Place(String name, String address, String category, String phone, LatLng location) {
            this.name = name;
            this.address = address;
            this.category = category;
            this.phone = phone;
            this.location = location;
        }

        public boolean matches(String keyword) {
            return keyword == null || name.contains(keyword) || category.contains(keyword) || address.contains(keyword);
        }

        public double distanceTo(double lat, double lon) {
            return CityData.distance(lat, lon, location.latitude, location.longitude);
        }

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.address = address;
            info.phoneNum = phone;
            info.location = location;
            return info;
        }
    }
}
