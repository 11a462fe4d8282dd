/*
 * Stand-in for the bus services (service…:6443/api/v2/bus/* and ggfw2…/api/v1/bus/*): lines and
 * stops from the "lines" of stubs/data/city.json, each run both ways (lineId = line id + 0 as
 * listed, + 1 reversed). Buses leave the first stop every "every" minutes from "first" to "last"
 * and move at "speed" m/s along the stops, so live arrivals follow the clock: the time of day now,
 * or the setting toh.bus.clock ("HH:mm" or "HH:mm:ss"). Stops are also found near a point, and
 * all lines listed. For the older bus home (api.ruisky.com/api/v2/…): the stops within a radius of
 * a point given in micro-degrees, and the "places" whose name, address or category holds a key.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BusEndpoints {

    public static void register() {
        StandInServer.register("QueryLinesAndStations", BusEndpoints::queryLinesAndStations);
        StandInServer.register("GetLinesByStation", BusEndpoints::linesByStation);
        StandInServer.register("GetAllStationByLineId", BusEndpoints::allStationByLineId);
        StandInServer.register("GetBusMinReachtime", BusEndpoints::minReachtime);
        StandInServer.register("GetBusAllReachtime", BusEndpoints::allReachtime);
        StandInServer.register("getXbusAllReachtime", BusEndpoints::xbusAllReachtime);
        StandInServer.register("GetNearStations", BusEndpoints::nearStations);
        StandInServer.register("GetAllLines", BusEndpoints::allLines);
        StandInServer.register("searchNearByBusStation", BusEndpoints::nearByBusStation);
        StandInServer.register("Query", BusEndpoints::query);
    }

    /** One line run one way: its stops in order and the distance of each from the first. */
    static final class Run {
        final JsonObject line;
        final String lineId;
        final int direction;
        final List<JsonObject> stops = new ArrayList<JsonObject>();
        final double[] at;

        Run(JsonObject line, int direction) {
            this.line = line;
            this.direction = direction;
            lineId = line.get("id").getAsString() + direction;
            for (JsonElement e : line.getAsJsonArray("stops")) {
                stops.add(direction == 0 ? stops.size() : 0, e.getAsJsonObject());
            }
            at = new double[stops.size()];
            for (int i = 1; i < at.length; i++) {
                at[i] = at[i - 1] + CityData.distance(lat(i - 1), lon(i - 1), lat(i), lon(i));
            }
        }

        String name(int i) {
            return stops.get(i).get("name").getAsString();
        }

        double lat(int i) {
            return stops.get(i).get("lat").getAsDouble();
        }

        double lon(int i) {
            return stops.get(i).get("lon").getAsDouble();
        }

        int indexOf(String stopName) {
            for (int i = 0; i < stops.size(); i++) {
                if (name(i).equals(stopName)) {
                    return i;
                }
            }
            return -1;
        }

        /** The buses on the road now, each as seen from stop k (0-based). */
        List<JsonObject> buses(int k) {
            List<JsonObject> buses = new ArrayList<JsonObject>();
            double speed = line.get("speed").getAsDouble();
            int every = line.get("every").getAsInt() * 60;
            int now = now();
            int first = seconds(line.get("first").getAsString());
            int last = seconds(line.get("last").getAsString());
            for (int n = 0, start = first; start <= Math.min(now, last); n++, start += every) {
                double done = speed * (now - start);
                if (done > at[at.length - 1]) {
                    continue;
                }
                int i = 0;
                while (i + 1 < at.length && at[i + 1] <= done) {
                    i++;
                }
                boolean atStop = done - at[i] < 30 || i + 1 == at.length;
                double part = atStop ? 0 : (done - at[i]) / (at[i + 1] - at[i]);
                JsonObject bus = new JsonObject();
                bus.addProperty("busId", String.format("粤T%s%s%02d", line.get("id").getAsString(), direction, n));
                bus.addProperty("staNum", atStop || k > i ? k - i : k - i - 1);
                bus.addProperty("timeCost", (int) Math.round((at[k] - done) / speed));
                bus.addProperty("curStaName", atStop ? name(i) : name(i) + ">" + name(i + 1));
                bus.addProperty("busLat", atStop ? lat(i) : lat(i) + part * (lat(i + 1) - lat(i)));
                bus.addProperty("busLng", atStop ? lon(i) : lon(i) + part * (lon(i + 1) - lon(i)));
                bus.addProperty("statusNum", 0);
                bus.addProperty("gpstime", String.format("%02d:%02d:%02d", now / 3600, now / 60 % 60, now % 60));
                buses.add(bus);
            }
            return buses;
        }
    }

    static int now() {
        String clock = System.getProperty("toh.bus.clock");
        return clock == null || clock.isEmpty() ? LocalTime.now().toSecondOfDay() : seconds(clock);
    }

    static int seconds(String clock) {
        return LocalTime.parse(clock).toSecondOfDay();
    }

    static List<Run> runs(JsonObject city) {
        List<Run> runs = new ArrayList<Run>();
        for (JsonElement line : city.getAsJsonArray("lines")) {
            runs.add(new Run(line.getAsJsonObject(), 0));
            runs.add(new Run(line.getAsJsonObject(), 1));
        }
        return runs;
    }

    static Run run(JsonObject city, String lineId) {
        for (Run run : runs(city)) {
            if (run.lineId.equals(lineId)) {
                return run;
            }
        }
        return null;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "OK");
        reply.add("data", data);
        return reply;
    }

    static String error(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "ERROR");
        reply.addProperty("msg", msg);
        return reply.toString();
    }

    /** Lines (one entry each, as listed) and stops whose names hold the key. */
    private static String queryLinesAndStations(Map<String, String> params, JsonObject city) {
        String key = params.getOrDefault("key", "");
        JsonArray lines = new JsonArray();
        JsonArray stations = new JsonArray();
        List<String> seen = new ArrayList<String>();
        for (Run run : runs(city)) {
            String name = run.line.get("name").getAsString();
            if (run.direction == 0 && !key.isEmpty() && name.contains(key)) {
                JsonObject line = new JsonObject();
                line.addProperty("lineName", name);
                line.addProperty("lineId", run.lineId);
                lines.add(line);
            }
            for (JsonObject stop : run.stops) {
                String id = stop.get("id").getAsString();
                if (!key.isEmpty() && stop.get("name").getAsString().contains(key) && !seen.contains(id)) {
                    seen.add(id);
                    JsonObject station = new JsonObject();
                    station.addProperty("stationName", stop.get("name").getAsString());
                    station.addProperty("stationId", id);
                    stations.add(station);
                }
            }
        }
        JsonObject list = new JsonObject();
        list.add("linesList", lines);
        list.add("stationsList", stations);
        JsonArray lineStationList = new JsonArray();
        lineStationList.add(list);
        JsonObject data = new JsonObject();
        data.add("lineStationList", lineStationList);
        JsonArray reply = new JsonArray();
        reply.add(data);
        return ok(reply).toString();
    }

    /** Every line and direction calling at the stop, with the stop's order on it. */
    private static String linesByStation(Map<String, String> params, JsonObject city) {
        JsonArray data = new JsonArray();
        for (Run run : runs(city)) {
            for (int i = 0; i < run.stops.size(); i++) {
                if (run.stops.get(i).get("id").getAsString().equals(params.get("stationId"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("lineName", run.line.get("name").getAsString().replace("路", ""));
                    item.addProperty("startStation", run.name(0));
                    item.addProperty("endStation", run.name(run.stops.size() - 1));
                    item.addProperty("direction", run.direction + 1);
                    item.addProperty("lineId", run.lineId);
                    item.addProperty("order", String.valueOf(i + 1));
                    data.add(item);
                }
            }
        }
        return data.size() == 0 ? error("没有经过该站点的线路") : ok(data).toString();
    }

    private static String allStationByLineId(Map<String, String> params, JsonObject city) {
        Run run = run(city, params.get("lineId"));
        if (run == null) {
            return error("没有该线路");
        }
        JsonArray stations = new JsonArray();
        for (int i = 0; i < run.stops.size(); i++) {
            JsonObject station = new JsonObject();
            station.addProperty("order", String.valueOf(i + 1));
            station.addProperty("stationName", run.name(i));
            station.addProperty("lon", String.valueOf(run.lon(i)));
            station.addProperty("lat", String.valueOf(run.lat(i)));
            stations.add(station);
        }
        JsonObject line = new JsonObject();
        line.addProperty("lineName", run.line.get("name").getAsString());
        line.addProperty("beginStation", run.name(0));
        line.addProperty("endStation", run.name(run.stops.size() - 1));
        line.addProperty("startTime", run.line.get("first").getAsString());
        line.addProperty("endTime", run.line.get("last").getAsString());
        line.addProperty("price", run.line.get("price").getAsString());
        line.addProperty("stationNum", String.valueOf(run.stops.size()));
        line.add("stations", stations);
        JsonArray data = new JsonArray();
        data.add(line);
        return ok(data).toString();
    }

    /** The line's stop as asked by name (else by order), or -1. */
    private static int stop(Run run, Map<String, String> params) {
        String name = params.get("stationName");
        if (name != null) {
            return run.indexOf(name);
        }
        try {
            int order = Integer.parseInt(params.get("order"));
            return order >= 1 && order <= run.stops.size() ? order - 1 : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The bus due next at the stop; when all have passed, the last to pass (negative stop count);
     * with no bus on the road, busId "null".
     */
    private static String minReachtime(Map<String, String> params, JsonObject city) {
        Run run = run(city, params.get("lineId"));
        int k = run == null ? -1 : stop(run, params);
        if (k < 0) {
            return error("线路或站点有误");
        }
        JsonObject next = null;
        JsonObject passed = null;
        for (JsonObject bus : run.buses(k)) {
            if (bus.get("staNum").getAsInt() >= 0) {
                if (next == null || bus.get("timeCost").getAsInt() < next.get("timeCost").getAsInt()) {
                    next = bus;
                }
            } else if (passed == null || bus.get("staNum").getAsInt() > passed.get("staNum").getAsInt()) {
                passed = bus;
            }
        }
        JsonObject best = next != null ? next : passed;
        if (best == null) {
            best = new JsonObject();
            best.addProperty("busId", "null");
            best.addProperty("staNum", -1);
            best.addProperty("timeCost", 0);
        }
        JsonArray data = new JsonArray();
        data.add(best);
        return ok(data).toString();
    }

    private static String allReachtime(Map<String, String> params, JsonObject city) {
        Run run = run(city, params.get("lineId"));
        int k = run == null ? -1 : stop(run, params);
        if (k < 0) {
            return error("线路或站点有误");
        }
        JsonArray data = new JsonArray();
        run.buses(k).forEach(data::add);
        JsonObject reply = ok(data);
        reply.addProperty("method", "GetBusAllReachtime");
        return reply.toString();
    }

    /**
     * v1 live buses by line name ("1" or "1路"), direction (1 as listed, else reversed) and stop
     * name.
     */
    private static String xbusAllReachtime(Map<String, String> params, JsonObject city) {
        String name = params.getOrDefault("line_name", "");
        int direction = "1".equals(params.get("direction_type")) ? 0 : 1;
        for (Run run : runs(city)) {
            String lineName = run.line.get("name").getAsString();
            int k = run.indexOf(params.getOrDefault("station_name", ""));
            if (run.direction == direction && (lineName.equals(name) || lineName.equals(name + "路")) && k >= 0) {
                JsonArray data = new JsonArray();
                run.buses(k).forEach(data::add);
                JsonObject reply = ok(data);
                reply.addProperty("time", String.valueOf(now()));
                return reply.toString();
            }
        }
        return error("暂无实时数据");
    }

    /** The stationNum stops nearest to lon/lat, in the order the lines list them. */
    private static String nearStations(Map<String, String> params, JsonObject city) {
        double lon, lat;
        int count;
        try {
            lon = Double.parseDouble(params.get("lon"));
            lat = Double.parseDouble(params.get("lat"));
            count = Integer.parseInt(params.getOrDefault("stationNum", "10"));
        } catch (RuntimeException e) {
            return error("参数有误");
        }
        Map<String, JsonObject> stops = stops(city, lat, lon);
        List<JsonObject> nearest = new ArrayList<JsonObject>(stops.values());
        nearest.sort((a, b) -> Long.compare(a.get("dis").getAsLong(), b.get("dis").getAsLong()));
        nearest = nearest.subList(0, Math.min(count, nearest.size()));
        JsonArray data = new JsonArray();
        stops.values().stream().filter(nearest::contains).forEach(data::add);
        return ok(data).toString();
    }

    /**
     * Every stop by id, as the lines list them, with its distance from lat/lon in metres and the
     * number of lines calling there.
     */
    private static Map<String, JsonObject> stops(JsonObject city, double lat, double lon) {
        Map<String, JsonObject> stops = new LinkedHashMap<String, JsonObject>();
        for (JsonElement line : city.getAsJsonArray("lines")) {
            for (JsonElement e : line.getAsJsonObject().getAsJsonArray("stops")) {
                JsonObject stop = e.getAsJsonObject();
                JsonObject near = stops.get(stop.get("id").getAsString());
                if (near == null) {
                    near = new JsonObject();
                    near.addProperty("id", stop.get("id").getAsString());
                    near.addProperty("poiname", stop.get("name").getAsString());
                    near.addProperty("stcode", stop.get("id").getAsString());
                    near.addProperty("lat", stop.get("lat").getAsDouble());
                    near.addProperty("lon", stop.get("lon").getAsDouble());
                    near.addProperty("dis", Math.round(CityData.distance(lat, lon, stop.get("lat").getAsDouble(), stop.get("lon").getAsDouble())));
                    near.addProperty("lineCount", 0);
                    stops.put(stop.get("id").getAsString(), near);
                }
                near.addProperty("lineCount", near.get("lineCount").getAsInt() + 1);
            }
        }
        return stops;
    }

    /** The stops within dis metres of lon/lat (micro-degrees, as numbers), nearest first. */
    private static String nearByBusStation(Map<String, String> params, JsonObject city) {
        double lon, lat, dis;
        try {
            lon = Double.parseDouble(params.get("lon")) / 1e6;
            lat = Double.parseDouble(params.get("lat")) / 1e6;
            dis = Double.parseDouble(params.get("dis"));
        } catch (RuntimeException e) {
            return error("参数有误");
        }
        JsonArray data = new JsonArray();
        stops(city, lat, lon).values().stream().filter(stop -> stop.get("dis").getAsLong() <= dis)
                .sorted((a, b) -> Long.compare(a.get("dis").getAsLong(), b.get("dis").getAsLong()))
                .forEach(stop -> {
                    stop.addProperty("type", "公交车站");
                    data.add(stop);
                });
        return ok(data).toString();
    }

    /** The places whose name, address or category holds the key, with their address and position. */
    private static String query(Map<String, String> params, JsonObject city) {
        String key = params.getOrDefault("key", "");
        JsonArray data = new JsonArray();
        for (JsonElement e : city.getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            String name = place.get("name").getAsString();
            String addr = place.get("address").getAsString();
            if (!key.isEmpty() && (name.contains(key) || addr.contains(key) || place.get("category").getAsString().contains(key))) {
                JsonObject hit = new JsonObject();
                hit.addProperty("name", name);
                hit.addProperty("addr", addr);
                hit.addProperty("lon", place.get("lon").getAsDouble());
                hit.addProperty("lat", place.get("lat").getAsDouble());
                data.add(hit);
            }
        }
        return ok(data).toString();
    }

    /** Every line as listed, with its terminals as "start-end". */
    private static String allLines(Map<String, String> params, JsonObject city) {
        JsonArray data = new JsonArray();
        for (Run run : runs(city)) {
            if (run.direction == 0) {
                JsonObject line = new JsonObject();
                line.addProperty("lineName", run.line.get("name").getAsString());
                line.addProperty("direction", run.name(0) + "-" + run.name(run.stops.size() - 1));
                data.add(line);
            }
        }
        return ok(data).toString();
    }
}
