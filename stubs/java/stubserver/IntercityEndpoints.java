/*
 * Stand-in for the intercity travel services: coach cities, stations and runs (the run list as the
 * XML of comprehensiveService Q0401001), airport cities and flights, rail stations, trains and
 * stops, ship ports and sailings, and airport bus stations, from the "intercity" part of
 * stubs/data/city.json filtered by the request's parameters.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class IntercityEndpoints {

    public static void register() {
        StandInServer.register("getCity", IntercityEndpoints::getCity);
        // cityStation/getStation?city= (coach stations) and cityRail/getStation (cityname=, rail stations)
        StandInServer.register("getStation", (p, city) -> p.containsKey("city") ? coachStations(p, city) : railStations(p, city));
        // comprehensiveService/getInfo, where the server keys by service code, and by path before that
        StandInServer.register("Q0401001", IntercityEndpoints::coachRuns);
        StandInServer.register("getInfo", IntercityEndpoints::coachRuns);
        StandInServer.register("fetchAirportCity", IntercityEndpoints::fetchAirportCity);
        StandInServer.register("fetchAirportByCityName", IntercityEndpoints::fetchAirportByCityName);
        StandInServer.register("getCityRail", IntercityEndpoints::getCityRail);
        StandInServer.register("fetchTrainLine", IntercityEndpoints::fetchTrainLine);
        StandInServer.register("getPortCode", (p, city) -> reply(true, data(city, "ports")));
        StandInServer.register("getShip", IntercityEndpoints::getShip);
        StandInServer.register("fetchStationByAirport", IntercityEndpoints::fetchStationByAirport);
    }

    private static JsonArray data(JsonObject city, String key) {
        return city.getAsJsonObject("intercity").getAsJsonArray(key);
    }

    private static String str(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    /** {"status": "OK" or "NO_DATA", "data": ...} */
    private static String reply(boolean ok, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", ok ? "OK" : "NO_DATA");
        reply.add("data", data);
        return reply.toString();
    }

    /** A parameter that, when given, must equal the value. */
    private static boolean matches(String param, String value) {
        return param == null || param.isEmpty() || param.equals(value);
    }

    /** The ISO day of week (1 Monday .. 7 Sunday) of a yyyy-MM-dd date, or 0 when it is none. */
    private static int day(String date) {
        try {
            return LocalDate.parse(date == null ? "" : date).getDayOfWeek().getValue();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    private static boolean sails(JsonElement o, String date) {
        return str(o, "days").indexOf((char) ('0' + day(date))) >= 0;
    }

    // ---- coach ----

    private static String getCity(Map<String, String> p, JsonObject city) {
        Set<String> cities = new LinkedHashSet<String>();
        for (JsonElement s : data(city, "coachStations")) {
            cities.add(str(s, "city"));
        }
        JsonArray out = new JsonArray();
        for (String c : cities) {
            JsonObject o = new JsonObject();
            o.addProperty("city", c);
            out.add(o);
        }
        return reply(true, out);
    }

    private static String coachStations(Map<String, String> p, JsonObject city) {
        JsonArray out = new JsonArray();
        for (JsonElement s : data(city, "coachStations")) {
            if (str(s, "city").equals(p.get("city"))) {
                out.add(s);
            }
        }
        return reply(out.size() > 0, out);
    }

    /** The runs from the start city's stations (or the one station) that match the other fields. */
    private static String coachRuns(Map<String, String> p, JsonObject city) {
        StringBuilder runs = new StringBuilder();
        int count = 0;
        for (JsonElement run : data(city, "coachRuns")) {
            String from = null;
            String code = str(run, "stationCode");
            for (JsonElement s : data(city, "coachStations")) {
                if (str(s, "stationCode").equals(code)) {
                    from = str(s, "station");
                    if (!str(s, "city").equals(p.get("startcity"))) {
                        code = null;
                    }
                }
            }
            String time = str(run, "time");
            if (code == null || !matches(p.get("stationname"), code) || !matches(p.get("endcity"), str(run, "endcity"))
                    || !matches(p.get("endstation"), str(run, "endnodename")) || !matches(p.get("seattype"), str(run, "seattype"))
                    || !matches(p.get("transtype"), str(run, "transtype")) || day(p.get("date")) == 0
                    || !isEmpty(p.get("startTime")) && LocalTime.parse(time).isBefore(LocalTime.parse(p.get("startTime")))
                    || !isEmpty(p.get("endTime")) && LocalTime.parse(time).isAfter(LocalTime.parse(p.get("endTime")))) {
                continue;
            }
            count++;
            runs.append("<BianCiPiaoJia><stationname>").append(from).append("</stationname>");
            for (Map.Entry<String, JsonElement> f : run.getAsJsonObject().entrySet()) {
                if (!f.getKey().equals("stationCode") && !f.getKey().equals("endcity")) {
                    runs.append('<').append(f.getKey()).append('>').append(f.getValue().getAsString())
                            .append("</").append(f.getKey()).append('>');
                }
            }
            runs.append("</BianCiPiaoJia>");
        }
        String xml = "<root><data><CountTotal>" + count + "</CountTotal>"
                + (count > 1 ? "<BianCiPiaoJias>" + runs + "</BianCiPiaoJias>" : runs) + "</data></root>";
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "ok");
        reply.addProperty("data", xml);
        return reply.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // ---- flights ----

    private static String fetchAirportCity(Map<String, String> p, JsonObject city) {
        String name = p.getOrDefault("cityname", "");
        JsonArray out = new JsonArray();
        for (JsonElement c : data(city, "airCities")) {
            if (str(c, "cityName").contains(name) || str(c, "cityCode").equalsIgnoreCase(name)) {
                out.add(c);
            }
        }
        return reply(true, out);
    }

    private static String fetchAirportByCityName(Map<String, String> p, JsonObject city) {
        JsonArray out = new JsonArray();
        for (JsonElement f : data(city, "flights")) {
            if (str(f, "fromCity").equals(p.get("beginCity")) && str(f, "toCity").equals(p.get("endCity"))
                    && sails(f, p.get("date"))) {
                JsonObject o = f.getAsJsonObject().deepCopy();
                o.remove("days");
                out.add(o);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "OK");
        reply.add("datas", out);
        return reply.toString();
    }

    // ---- trains ----

    private static String railStations(Map<String, String> p, JsonObject city) {
        Set<String> names = new LinkedHashSet<String>();
        for (JsonElement t : data(city, "trains")) {
            for (JsonElement stop : t.getAsJsonObject().getAsJsonArray("stops")) {
                if (stop.getAsJsonArray().get(0).getAsString().contains(p.getOrDefault("cityname", ""))) {
                    names.add(stop.getAsJsonArray().get(0).getAsString());
                }
            }
        }
        JsonArray out = new JsonArray();
        for (String name : names) {
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            out.add(o);
        }
        return reply(true, out);
    }

    private static int stopIndex(JsonArray stops, String name) {
        for (int i = 0; i < stops.size(); i++) {
            if (stops.get(i).getAsJsonArray().get(0).getAsString().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The trains of one number (first to last stop), or those from beginSta on to endSta. */
    private static String getCityRail(Map<String, String> p, JsonObject city) {
        JsonArray out = new JsonArray();
        for (JsonElement t : data(city, "trains")) {
            JsonArray stops = t.getAsJsonObject().getAsJsonArray("stops");
            int from, to;
            if (p.containsKey("trainCode")) {
                boolean same = str(t, "trainCode").equalsIgnoreCase(p.get("trainCode"));
                from = same ? 0 : -1;
                to = stops.size() - 1;
            } else {
                from = stopIndex(stops, p.get("beginSta"));
                to = stopIndex(stops, p.get("endSta"));
            }
            if (from >= 0 && to > from) {
                JsonObject o = new JsonObject();
                o.addProperty("trainCode", str(t, "trainCode"));
                o.addProperty("trainType", str(t, "trainType"));
                o.addProperty("beginCity", stops.get(from).getAsJsonArray().get(0).getAsString());
                o.addProperty("endCity", stops.get(to).getAsJsonArray().get(0).getAsString());
                o.addProperty("outTime", stops.get(from).getAsJsonArray().get(2).getAsString());
                out.add(o);
            }
        }
        return reply(out.size() > 0, out);
    }

    /** The stops of a train with the time since its first departure. */
    private static String fetchTrainLine(Map<String, String> p, JsonObject city) {
        JsonArray out = new JsonArray();
        for (JsonElement t : data(city, "trains")) {
            if (str(t, "trainCode").equalsIgnoreCase(p.get("code"))) {
                JsonArray stops = t.getAsJsonObject().getAsJsonArray("stops");
                LocalTime start = LocalTime.parse(stops.get(0).getAsJsonArray().get(2).getAsString());
                for (int i = 0; i < stops.size(); i++) {
                    JsonArray stop = stops.get(i).getAsJsonArray();
                    String at = i == 0 ? stop.get(2).getAsString() : stop.get(1).getAsString();
                    long minutes = Duration.between(start, LocalTime.parse(at)).toMinutes();
                    JsonObject o = new JsonObject();
                    o.addProperty("staNum", String.valueOf(i + 1));
                    o.addProperty("staName", stop.get(0).getAsString());
                    o.addProperty("inTime", i == 0 ? "----" : stop.get(1).getAsString());
                    o.addProperty("outTime", i == stops.size() - 1 ? "----" : stop.get(2).getAsString());
                    o.addProperty("runTime", String.format("%d:%02d", minutes / 60, minutes % 60));
                    out.add(o);
                }
            }
        }
        return reply(out.size() > 0, out);
    }

    // ---- ships and airport buses ----

    private static String portCity(JsonObject city, String port) {
        for (JsonElement o : data(city, "ports")) {
            if (str(o, "wharfCname").equals(port)) {
                return str(o, "city");
            }
        }
        return null;
    }

    private static String getShip(Map<String, String> p, JsonObject city) {
        JsonArray out = new JsonArray();
        for (JsonElement s : data(city, "ships")) {
            if (str(s, "fromPort").equals(p.get("fromPort")) && str(s, "toPort").equals(p.get("toPort"))
                    && matches(p.get("fromCity"), portCity(city, p.get("fromPort")))
                    && matches(p.get("toCity"), portCity(city, p.get("toPort"))) && sails(s, p.get("date"))) {
                JsonObject o = s.getAsJsonObject().deepCopy();
                o.remove("days");
                out.add(o);
            }
        }
        return reply(true, out);
    }

    private static String fetchStationByAirport(Map<String, String> p, JsonObject city) {
        String airport = p.getOrDefault("airport", "");
        JsonArray out = new JsonArray();
        for (JsonElement b : data(city, "airportBus")) {
            if (!airport.isEmpty() && str(b, "airport").contains(airport)) {
                out.add(b);
            }
        }
        return reply(out.size() > 0, out);
    }
}
