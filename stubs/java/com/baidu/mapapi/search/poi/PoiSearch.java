/*
 * Stand-in for the Baidu POI search server: it searches the made-up city of stubs/data/city.json
 * (names, categories and addresses holding the keyword; nearby ones within the radius, nearest
 * first) and hands the result to the listener on the main looper, as the SDK does. Pages hold 10,
 * or the page capacity a nearby search asks for.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityPlaces;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    static final int PAGE_CAPACITY = 10;

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<CityPlaces.Place> hits = new ArrayList<CityPlaces.Place>();
        if (CityPlaces.isCity(option.city)) {
            for (CityPlaces.Place p : CityPlaces.all()) {
                if (p.matches(option.keyword)) {
                    hits.add(p);
                }
            }
        }
        deliver(hits, 0, PAGE_CAPACITY);
        return true;
    }

    /** Refused (false, no answer) without a centre. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        final LatLng centre = option.location;
        if (centre == null) {
            return false;
        }
        List<CityPlaces.Place> hits = new ArrayList<CityPlaces.Place>();
        for (CityPlaces.Place p : CityPlaces.all()) {
            if (p.matches(option.keyword)
                    && (option.radius <= 0 || p.distanceTo(centre.latitude, centre.longitude) <= option.radius)) {
                hits.add(p);
            }
        }
        Collections.sort(hits, new Comparator<CityPlaces.Place>() {
            @Override
            public int compare(CityPlaces.Place a, CityPlaces.Place b) {
                return Double.compare(a.distanceTo(centre.latitude, centre.longitude),
                        b.distanceTo(centre.latitude, centre.longitude));
            }
        });
        deliver(hits, option.pageNum, option.pageCapacity);
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private void deliver(List<CityPlaces.Place> hits, int pageNum, int capacity) {
        List<PoiInfo> page = new ArrayList<PoiInfo>();
        for (int i = pageNum * capacity; i < hits.size() && i < (pageNum + 1) * capacity; i++) {
            page.add(hits.get(i).toPoiInfo());
        }
        final PoiResult result = new PoiResult(page);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }
}
