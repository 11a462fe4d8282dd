/*
 * Stand-in for the highway services: the SOAP ports (SpeedWay, Road, Notice) answer from the
 * "highway" part of stubs/data/city.json with JAX-WS style envelopes, and the JSON locate services
 * work out the road, direction and nearby roads from the coordinates they are sent.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HighwayEndpoints {

    /** User reports received by addUserRoadInfo: area, road, event type, content, direction. */
    public static final List<String[]> REPORTS = Collections.synchronizedList(new ArrayList<String[]>());

    public static void register() {
        StandInServer.Endpoint soap = HighwayEndpoints::soap;
        StandInServer.register("SpeedWayServiceImplPort", soap);
        StandInServer.register("RoadServiceImplPort", soap);
        StandInServer.register("NoticeServiceImplPort", soap);
        StandInServer.register("locateAndFetchEventLists", HighwayEndpoints::locateAndFetchEventLists);
        StandInServer.register("locateHighway", HighwayEndpoints::locateHighway);
        StandInServer.register("getNearByNRoads", HighwayEndpoints::getNearByNRoads);
    }

    // ---- SOAP ----

    private static String soap(Map<String, String> params, JsonObject city) {
        JsonObject hw = city.getAsJsonObject("highway");
        Element call;
        List<String> args = new ArrayList<String>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = (Element) factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(params.get(StandInServer.BODY).getBytes(StandardCharsets.UTF_8)))
                    .getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
            call = firstElement(body.getFirstChild());
            for (Node n = firstElement(call.getFirstChild()); n != null; n = firstElement(n.getNextSibling())) {
                args.add(n.getTextContent());
            }
        } catch (Exception e) {
            return "";
        }
        String method = call.getLocalName();
        StringBuilder ret = new StringBuilder();
        switch (method) {
            case "getEventByRoadCode": {
                int size = Integer.parseInt(args.get(1)), page = Integer.parseInt(args.get(2));
                int n = 0;
                for (JsonElement e : hw.getAsJsonArray("events")) {
                    JsonObject ev = e.getAsJsonObject();
                    if ((args.get(3).isEmpty() || args.get(3).equals(str(ev, "roadCode")))
                            && n++ >= (page - 1) * size && n <= page * size) {
                        ret.append(element("resultList", ev));
                    }
                }
                break;
            }
            case "getRoadSeedStatusNew": {
                JsonObject road = road(hw, args.get(1));
                JsonObject status = hw.getAsJsonObject("status").getAsJsonObject(args.get(1));
                if (road == null || status == null) {
                    break;
                }
                JsonArray nodes = road.getAsJsonArray("nodes");
                // the direction along the node order (2) first, then the opposite one (1)
                for (int direction = 2; direction >= 1; direction--) {
                    JsonArray states = status.getAsJsonArray(direction == 2 ? "down" : "up");
                    for (int i = 0; i < states.size(); i++) {
                        JsonObject a = nodes.get(direction == 2 ? i : i + 1).getAsJsonObject();
                        JsonObject b = nodes.get(direction == 2 ? i + 1 : i).getAsJsonObject();
                        JsonObject s = new JsonObject();
                        s.addProperty("startNodeId", args.get(1) + str(a, "code"));
                        s.addProperty("endNodeId", args.get(1) + str(b, "code"));
                        s.addProperty("startNodeCode", String.format("%.3f", a.get("km").getAsDouble()));
                        s.addProperty("endNodeCode", String.format("%.3f", b.get("km").getAsDouble()));
                        s.addProperty("startNodeName", str(a, "name"));
                        s.addProperty("endNodeName", str(b, "name"));
                        s.addProperty("roadDirection", direction);
                        s.addProperty("roStatus", states.get(i).getAsInt());
                        s.addProperty("seqNo", i + 1);
                        ret.append(element("resultList", s));
                    }
                }
                break;
            }
            case "findSpeedWayRoadInfoByCityName":
                ret.append(returnInfo("0"));
                for (JsonElement e : hw.getAsJsonArray("roads")) {
                    JsonObject road = e.getAsJsonObject();
                    JsonArray cities = road.getAsJsonArray("cities");
                    if (!args.get(1).equals(args.get(2)) && cities.toString().contains('"' + args.get(1) + '"')
                            && cities.toString().contains('"' + args.get(2) + '"')) {
                        JsonObject r = new JsonObject();
                        r.addProperty("roadCode", str(road, "roadCode"));
                        r.addProperty("roadName", str(road, "roadName"));
                        r.addProperty("startEnd", str(road, "startEnd"));
                        ret.append(element("resultList", r));
                    }
                }
                break;
            case "addUserRoadInfo": {
                boolean ok = road(hw, args.get(2)) != null && args.get(3).matches("[0-4]") && !args.get(4).trim().isEmpty();
                if (ok) {
                    REPORTS.add(args.subList(1, 6).toArray(new String[0]));
                }
                ret.append(ok ? "0" : "1");
                break;
            }
            case "findGatewayYanBianInfo":
                ret.append(returnInfo("0"));
                for (JsonElement e : hw.getAsJsonArray("yanbian")) {
                    if (args.get(1).equals(str(e.getAsJsonObject(), "roadCode"))) {
                        ret.append(element("resultList", e.getAsJsonObject()));
                    }
                }
                break;
            case "findSpeedRoadSnapshotByRoadCode":
            case "findSpeedRoadSnapshotByCctvId": {
                boolean byRoad = method.endsWith("RoadCode");
                StringBuilder data = new StringBuilder();
                for (JsonElement e : hw.getAsJsonArray("cameras")) {
                    JsonObject camera = e.getAsJsonObject();
                    if (byRoad && args.get(2).equals(str(camera, "roadCode"))) {
                        JsonObject c = camera.deepCopy();
                        c.remove("images");
                        c.addProperty("deviceIds", str(camera, "cctvId"));
                        data.append(element("item", c));
                    } else if (!byRoad && args.get(2).equals(str(camera, "cctvId"))) {
                        for (JsonElement image : camera.getAsJsonArray("images")) {
                            JsonObject i = new JsonObject();
                            i.addProperty("pictureUrl", "http://images.highway-api.example" + image.getAsString());
                            data.append(element("item", i));
                        }
                    }
                }
                // an empty list is left out, as the caller reads "data" only when it is there
                ret.append(returnInfo("0")).append(data.length() == 0 ? "" : "<data>" + data + "</data>");
                break;
            }
            case "queryAdInfos2":
                ret.append("<adList>");
                for (JsonElement e : hw.getAsJsonArray("ads")) {
                    if (args.get(4).equals(str(e.getAsJsonObject(), "roadCode"))) {
                        ret.append(element("item", e.getAsJsonObject()));
                    }
                }
                ret.append("</adList>");
                break;
            default:
                return "";
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>"
                + "<ns2:" + method + "Response xmlns:ns2=\"" + call.getNamespaceURI() + "\"><return>" + ret + "</return></ns2:"
                + method + "Response></S:Body></S:Envelope>";
    }

    private static Element firstElement(Node n) {
        while (n != null && !(n instanceof Element)) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    private static String returnInfo(String code) {
        return "<returnInfo><returnCode>" + code + "</returnCode></returnInfo>";
    }

    /** An element whose children are the object's simple fields. */
    private static String element(String name, JsonObject fields) {
        StringBuilder out = new StringBuilder("<").append(name).append('>');
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            if (f.getValue().isJsonPrimitive()) {
                out.append('<').append(f.getKey()).append('>')
                        .append(f.getValue().getAsString().replace("&", "&amp;").replace("<", "&lt;"))
                        .append("</").append(f.getKey()).append('>');
            }
        }
        return out.append("</").append(name).append('>').toString();
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static JsonObject road(JsonObject hw, String roadCode) {
        for (JsonElement e : hw.getAsJsonArray("roads")) {
            if (str(e.getAsJsonObject(), "roadCode").equals(roadCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- JSON locate services ----

    /** A fix farther than this from every node is not on a highway. */
    private static final double ON_ROAD_KM = 3;

    private static JsonObject body(Map<String, String> params) {
        return JsonParser.parseString(params.get(StandInServer.BODY)).getAsJsonObject();
    }

    private static double km(double lng1, double lat1, double lng2, double lat2) {
        double a = Math.toRadians(lat1 - lat2), b = Math.toRadians(lng1 - lng2);
        double s = Math.pow(Math.sin(a / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(b / 2), 2);
        return 2 * 6378.137 * Math.asin(Math.sqrt(s));
    }

    private static double km(JsonObject node, double lng, double lat) {
        return km(node.get("lng").getAsDouble(), node.get("lat").getAsDouble(), lng, lat);
    }

    /** The road and the index of the node nearest to the point, or null when none is near. */
    private static Object[] nearest(JsonObject hw, double lng, double lat) {
        Object[] best = null;
        double bestKm = ON_ROAD_KM;
        for (JsonElement e : hw.getAsJsonArray("roads")) {
            JsonArray nodes = e.getAsJsonObject().getAsJsonArray("nodes");
            for (int i = 0; i < nodes.size(); i++) {
                double d = km(nodes.get(i).getAsJsonObject(), lng, lat);
                if (d < bestKm) {
                    bestKm = d;
                    best = new Object[] { e.getAsJsonObject(), i };
                }
            }
        }
        return best;
    }

    private static String locateAndFetchEventLists(Map<String, String> params, JsonObject city) {
        JsonObject hw = city.getAsJsonObject("highway");
        String[] points = body(params).get("coordinates").getAsString().split(";");
        String[] first = points[0].split(","), last = points[points.length - 1].split(",");
        double lng = Double.parseDouble(last[0]), lat = Double.parseDouble(last[1]);
        JsonObject out = new JsonObject();
        Object[] found = nearest(hw, lng, lat);
        if (found == null) {
            out.addProperty("roadCode", "0");
            return out.toString();
        }
        JsonObject road = (JsonObject) found[0];
        JsonArray nodes = road.getAsJsonArray("nodes");
        JsonObject origin = nodes.get(0).getAsJsonObject();
        // moving away from the first node runs with the node order (direction 2)
        int direction = km(origin, lng, lat) >= km(origin, Double.parseDouble(first[0]), Double.parseDouble(first[1])) ? 2 : 1;
        int i = (Integer) found[1];
        // the segment the car is in: from the nearest node on, in its direction of travel
        int from = direction == 2 ? Math.min(i, nodes.size() - 2) : Math.max(i, 1);
        int to = direction == 2 ? from + 1 : from - 1;
        out.addProperty("roadCode", str(road, "roadCode"));
        out.addProperty("direction", direction);
        out.addProperty("start", str(nodes.get(from).getAsJsonObject(), "code"));
        out.addProperty("end", str(nodes.get(to).getAsJsonObject(), "code"));
        JsonArray events = new JsonArray();
        for (JsonElement e : hw.getAsJsonArray("events")) {
            JsonObject ev = e.getAsJsonObject();
            if (str(ev, "roadCode").equals(str(road, "roadCode")) && ev.get("roadDirection").getAsInt() == direction) {
                JsonObject m = new JsonObject();
                m.addProperty("messageContent", str(ev, "content"));
                events.add(m);
            }
        }
        out.add("eventList", events);
        return out.toString();
    }

    private static String locateHighway(Map<String, String> params, JsonObject city) {
        JsonObject body = body(params);
        Object[] found = nearest(city.getAsJsonObject("highway"), body.get("lng").getAsDouble(), body.get("lat").getAsDouble());
        JsonObject out = new JsonObject();
        out.addProperty("roadCode", found == null ? 0 : Integer.parseInt(str((JsonObject) found[0], "roadCode")));
        return out.toString();
    }

    private static String getNearByNRoads(Map<String, String> params, JsonObject city) {
        JsonObject body = body(params);
        double lng = body.get("lng").getAsDouble(), lat = body.get("lat").getAsDouble();
        List<Object[]> roads = new ArrayList<Object[]>();
        for (JsonElement e : city.getAsJsonObject("highway").getAsJsonArray("roads")) {
            JsonObject near = null;
            for (JsonElement n : e.getAsJsonObject().getAsJsonArray("nodes")) {
                if (near == null || km(n.getAsJsonObject(), lng, lat) < km(near, lng, lat)) {
                    near = n.getAsJsonObject();
                }
            }
            roads.add(new Object[] { km(near, lng, lat), str(e.getAsJsonObject(), "roadCode"), near });
        }
        roads.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        JsonArray list = new JsonArray();
        for (Object[] r : roads.subList(0, Math.min(body.get("n").getAsInt(), roads.size()))) {
            JsonObject o = new JsonObject();
            JsonObject near = (JsonObject) r[2];
            o.addProperty("roadCode", (String) r[1]);
            o.addProperty("coordinates", near.get("lng").getAsString() + "," + near.get("lat").getAsString());
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("roadList", list);
        return out.toString();
    }
}
