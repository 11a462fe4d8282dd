/*
 * Stand-in for the taxi and public bicycle services: nearby taxis (each circling its stand as time
 * goes on) and the trace of one of them, bicycle stations near a point or all of them, the rental
 * records of a user and the bicycle service guide, from the "mobility" part of
 * stubs/data/city.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MobilityEndpoints {

    /** A taxi goes once round a circle of this radius (metres) about its stand in this time. */
    private static final double CIRCLE = 200, PERIOD_MS = 120000;

    /** Where the last nearby-taxi query was made: the passenger a traced taxi drives to. */
    private static volatile double[] passenger;

    public static void register() {
        StandInServer.register("getNearTaxis", MobilityEndpoints::getNearTaxis);
        StandInServer.register("getTaxiTrace", MobilityEndpoints::getTaxiTrace);
        StandInServer.register("fetchAllBikeRenter", MobilityEndpoints::fetchAllBikeRenter);
        StandInServer.register("getRentalInformation", MobilityEndpoints::getRentalInformation);
        StandInServer.register("bicyclehelp.html", (params, city) -> "<html><head><meta charset=\"utf-8\"></head><body>"
                + "<h1>自行车租赁服务指南</h1><p>全市" + mobility(city).getAsJsonArray("bikeStations").size()
                + "个租赁点，凭手机号码和证件号码查询租赁记录。</p></body></html>");
    }

    private static JsonObject mobility(JsonObject city) {
        return city.getAsJsonObject("mobility");
    }

    /** {lat, lon} of the taxi now. */
    private static double[] taxiPosition(JsonArray taxis, int i) {
        JsonObject taxi = taxis.get(i).getAsJsonObject();
        double lat = taxi.get("lat").getAsDouble(), lon = taxi.get("lon").getAsDouble();
        double angle = 2 * Math.PI * (System.currentTimeMillis() % (long) PERIOD_MS) / PERIOD_MS + i;
        double metresPerDegree = 111320;
        return new double[] {lat + CIRCLE * Math.sin(angle) / metresPerDegree,
                lon + CIRCLE * Math.cos(angle) / (metresPerDegree * Math.cos(Math.toRadians(lat)))};
    }

    private static String getNearTaxis(Map<String, String> params, JsonObject city) {
        double lat = Double.parseDouble(params.get("lat")), lon = Double.parseDouble(params.get("lon"));
        passenger = new double[] {lat, lon};
        JsonArray taxis = mobility(city).getAsJsonArray("taxis");
        double radius = mobility(city).get("taxiRadius").getAsDouble();
        List<JsonObject> near = new ArrayList<JsonObject>();
        for (int i = 0; i < taxis.size(); i++) {
            double[] at = taxiPosition(taxis, i);
            double dis = CityData.distance(lat, lon, at[0], at[1]);
            if (dis <= radius) {
                JsonObject taxi = taxis.get(i).getAsJsonObject().deepCopy();
                taxi.addProperty("lat", at[0]);
                taxi.addProperty("lon", at[1]);
                taxi.addProperty("dis", Math.round(dis));
                near.add(taxi);
            }
        }
        near.sort(Comparator.comparingDouble(t -> t.get("dis").getAsDouble()));
        return reply(near);
    }

    private static String getTaxiTrace(Map<String, String> params, JsonObject city) {
        JsonArray taxis = mobility(city).getAsJsonArray("taxis");
        JsonObject reply = new JsonObject();
        for (int i = 0; i < taxis.size(); i++) {
            if (taxis.get(i).getAsJsonObject().get("licencePlateNumber").getAsString().equals(params.get("carnum"))) {
                double[] at = taxiPosition(taxis, i);
                double[] to = passenger != null ? passenger : CityData.position();
                reply.addProperty("status", "OK");
                reply.addProperty("lon", at[1]);
                reply.addProperty("lat", at[0]);
                reply.addProperty("dis", (double) Math.round(CityData.distance(at[0], at[1], to[0], to[1])));
                reply.add("msg", null);
                return reply.toString();
            }
        }
        reply.addProperty("status", "NO_DATA");
        reply.addProperty("msg", "没有该车辆");
        return reply.toString();
    }

    /** Stations within dis metres of lon/lat, nearest first; all of them without a position. */
    private static String fetchAllBikeRenter(Map<String, String> params, JsonObject city) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        boolean located = params.containsKey("lon") && params.containsKey("lat");
        double lat = located ? Double.parseDouble(params.get("lat")) : 0;
        double lon = located ? Double.parseDouble(params.get("lon")) : 0;
        double dis = params.containsKey("dis") ? Double.parseDouble(params.get("dis")) : Double.MAX_VALUE;
        for (JsonElement e : mobility(city).getAsJsonArray("bikeStations")) {
            JsonObject station = e.getAsJsonObject();
            if (!located || distance(station, lat, lon) <= dis) {
                found.add(station);
            }
        }
        if (located) {
            found.sort(Comparator.comparingDouble(s -> distance(s, lat, lon)));
        }
        return reply(found);
    }

    private static double distance(JsonObject place, double lat, double lon) {
        return CityData.distance(lat, lon, place.get("lat").getAsDouble(), place.get("lon").getAsDouble());
    }

    /** A user's borrowings from startTime's day to endTime's day. */
    private static String getRentalInformation(Map<String, String> params, JsonObject city) {
        String from = day(params.get("startTime")), to = day(params.get("endTime"));
        List<JsonObject> records = new ArrayList<JsonObject>();
        for (JsonElement e : mobility(city).getAsJsonArray("bikeRentals")) {
            JsonObject r = e.getAsJsonObject();
            String borrowed = day(r.get("borrowTime").getAsString());
            if (r.get("mobilePhone").getAsString().equals(params.get("mobilePhone"))
                    && r.get("certNo").getAsString().equalsIgnoreCase(params.get("certNo"))
                    && borrowed.compareTo(from) >= 0 && borrowed.compareTo(to) <= 0) {
                records.add(r);
            }
        }
        return reply(records);
    }

    private static String day(String time) {
        return time == null ? "" : time.trim().length() > 10 ? time.trim().substring(0, 10) : time.trim();
    }

    private static String reply(List<JsonObject> data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "OK");
        JsonArray array = new JsonArray();
        data.forEach(array::add);
        reply.add("data", array);
        reply.add("msg", null);
        return reply.toString();
    }
}
