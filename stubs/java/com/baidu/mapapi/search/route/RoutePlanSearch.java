/*
 * Stand-in for the Baidu transit route server: it plans over the bus lines of the made-up city in
 * stubs/data/city.json, riding one line or changing once at a stop two lines share, with walks of
 * up to 1 km to and from the stops, and hands the routes, quickest first, to the listener on the
 * main looper, as the SDK does. A walk is taken at 1.2 m/s, a ride at 6 m/s.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityPlaces;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep.TransitRouteStepType;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.CityData;

/**
 * transitSearch computes the whole plan on the calling thread before it posts the result, whereas
 * the SDK sends the request to its server and returns at once. In both, the listener is called
 * later on the main looper; here it is called only if it is still set when the posted runnable
 * runs.
 */
public class RoutePlanSearch {

    private static final double WALK_LIMIT = 1000;
    private static final double WALK_SPEED = 1.2;
    private static final double RIDE_SPEED = 6;

    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = plan(option);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetTransitRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    /**
     * Only bus lines are ridden, with at most one change, so every ride step is BUSLINE. The SDK's
     * transit routes can also hold subway steps and more than one change.
     */
    private static TransitRouteResult plan(TransitRoutePlanOption option) {
        CityPlaces.Place from = option.from == null || !CityPlaces.isCity(option.city) ? null : CityPlaces.find(option.from.place);
        CityPlaces.Place to = option.to == null ? null : CityPlaces.find(option.to.place);
        Map<String, TransitRouteLine> best = new LinkedHashMap<String, TransitRouteLine>();
        if (from != null && to != null) {
            List<String> names = new ArrayList<String>();
            List<List<RouteNode>> lines = new ArrayList<List<RouteNode>>();
            for (JsonElement line : CityData.get().getAsJsonArray("lines")) {
                names.add(line.getAsJsonObject().get("name").getAsString());
                List<RouteNode> stops = new ArrayList<RouteNode>();
                for (JsonElement s : line.getAsJsonObject().getAsJsonArray("stops")) {
                    JsonObject o = s.getAsJsonObject();
                    stops.add(new RouteNode(o.get("name").getAsString(), new LatLng(o.get("lat").getAsDouble(), o.get("lon").getAsDouble())));
                }
                lines.add(stops);
            }
            RouteNode start = new RouteNode(from.name, from.location);
            RouteNode end = new RouteNode(to.name, to.location);
            for (int l = 0; l < lines.size(); l++) {
                for (int i : near(lines.get(l), from.location)) {
                    for (int j : near(lines.get(l), to.location)) {
                        keep(best, route(start, end, ride(names.get(l), lines.get(l), i, j)));
                    }
                }
            }
            boolean direct = !best.isEmpty();
            for (int l = 0; l < lines.size() && !direct; l++) {
                for (int m = 0; m < lines.size(); m++) {
                    if (m == l) {
                        continue;
                    }
                    for (int i : near(lines.get(l), from.location)) {
                        for (int j : near(lines.get(m), to.location)) {
                            for (int t = 0; t < lines.get(l).size(); t++) {
                                for (int u = 0; u < lines.get(m).size(); u++) {
                                    if (lines.get(l).get(t).getTitle().equals(lines.get(m).get(u).getTitle())) {
                                        keep(best, route(start, end, ride(names.get(l), lines.get(l), i, t),
                                                ride(names.get(m), lines.get(m), u, j)));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        List<TransitRouteLine> routes = new ArrayList<TransitRouteLine>(best.values());
        Collections.sort(routes, new Comparator<TransitRouteLine>() {
            @Override
            public int compare(TransitRouteLine a, TransitRouteLine b) {
                return a.getDuration() - b.getDuration();
            }
        });
        return new TransitRouteResult(routes.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND
                : SearchResult.ERRORNO.NO_ERROR, routes.isEmpty() ? null : routes);
    }

    /** Indexes of the stops within walking distance of a point. */
    private static List<Integer> near(List<RouteNode> stops, LatLng point) {
        List<Integer> near = new ArrayList<Integer>();
        for (int i = 0; i < stops.size(); i++) {
            if (metres(point, stops.get(i).getLocation()) <= WALK_LIMIT) {
                near.add(i);
            }
        }
        return near;
    }

    /** A ride from stop i to stop j of a line, in either direction; null when they are the same stop. */
    private static TransitStep ride(String line, List<RouteNode> stops, int i, int j) {
        if (i == j) {
            return null;
        }
        List<LatLng> points = new ArrayList<LatLng>();
        for (int k = i; k != j + Integer.signum(j - i); k += Integer.signum(j - i)) {
            points.add(stops.get(k).getLocation());
        }
        String text = "乘坐" + line + "，经过" + Math.abs(j - i) + "站，到达" + stops.get(j).getTitle();
        return new TransitStep(TransitRouteStepType.BUSLINE, new VehicleInfo(line), stops.get(i), stops.get(j), text, points);
    }

    /** Walks to the first ride, between rides and from the last ride; null when a ride is null. */
    private static TransitRouteLine route(RouteNode start, RouteNode end, TransitStep... rides) {
        List<TransitStep> steps = new ArrayList<TransitStep>();
        RouteNode at = start;
        double distance = 0, seconds = 0;
        for (TransitStep ride : rides) {
            if (ride == null) {
                return null;
            }
            double walked = walk(steps, at, ride.getEntrace());
            distance += walked;
            seconds += walked / WALK_SPEED;
            steps.add(ride);
            double length = 0;
            for (int k = 1; k < ride.getWayPoints().size(); k++) {
                length += metres(ride.getWayPoints().get(k - 1), ride.getWayPoints().get(k));
            }
            distance += length;
            seconds += length / RIDE_SPEED;
            at = ride.getExit();
        }
        double walked = walk(steps, at, end);
        distance += walked;
        seconds += walked / WALK_SPEED;
        return new TransitRouteLine(steps, (int) Math.round(distance), (int) Math.round(seconds));
    }

    /** Adds a walk of a metre or more and gives its length. */
    private static double walk(List<TransitStep> steps, RouteNode from, RouteNode to) {
        double length = metres(from.getLocation(), to.getLocation());
        if (length >= 1) {
            steps.add(new TransitStep(TransitRouteStepType.WAKLING, null, from, to,
                    "步行" + Math.round(length) + "米，到达" + to.getTitle(), Arrays.asList(from.getLocation(), to.getLocation())));
            return length;
        }
        return 0;
    }

    /** Keeps the quickest route for each sequence of lines. */
    private static void keep(Map<String, TransitRouteLine> best, TransitRouteLine route) {
        if (route == null) {
            return;
        }
        StringBuilder key = new StringBuilder();
        for (TransitStep step : route.getAllStep()) {
            key.append(step.getVehicleInfo() == null ? "" : step.getVehicleInfo().getTitle() + ">");
        }
        TransitRouteLine kept = best.get(key.toString());
        if (kept == null || route.getDuration() < kept.getDuration()) {
            best.put(key.toString(), route);
        }
    }

    private static double metres(LatLng a, LatLng b) {
        return CityData.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
