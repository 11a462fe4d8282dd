/*
 * Stand-in for the home screen's services: app version, system notice, notices, feedback and
 * statistics, answered from the "home" part of stubs/data/city.json and the request's parameters.
 * Feedback sent here is kept for this run and listed with the device's history.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class HomeEndpoints {

    /** Module names posted to InsertStatistics, in order. */
    public static final List<String> STATISTICS = Collections.synchronizedList(new ArrayList<String>());

    /** Feedback received by feedbackb during this run. */
    private static final List<JsonObject> RECEIVED = Collections.synchronizedList(new ArrayList<JsonObject>());

    public static void register() {
        StandInServer.register("fetchAndroidVersion", HomeEndpoints::fetchAndroidVersion);
        StandInServer.register("getSysInfo", HomeEndpoints::getSysInfo);
        StandInServer.register("fetchNotice", HomeEndpoints::fetchNotice);
        StandInServer.register("fetchNoticeFir", HomeEndpoints::fetchNoticeFir);
        StandInServer.register("getReplayCount", HomeEndpoints::getReplayCount);
        StandInServer.register("getfeedback", HomeEndpoints::getfeedback);
        StandInServer.register("feedbackb", HomeEndpoints::feedbackb);
        StandInServer.register("InsertStatistics", HomeEndpoints::insertStatistics);
    }

    private static JsonObject home(JsonObject city) {
        return city.getAsJsonObject("home");
    }

    private static String reply(JsonArray data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "OK");
        reply.add("data", data);
        return reply.toString();
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String fetchAndroidVersion(Map<String, String> params, JsonObject city) {
        JsonArray data = new JsonArray();
        data.add(home(city).get("appVersion"));
        return reply(data);
    }

    /** The notices for the platform named by "note". */
    private static String getSysInfo(Map<String, String> params, JsonObject city) {
        JsonArray data = new JsonArray();
        for (JsonElement info : home(city).getAsJsonArray("sysInfo")) {
            if (info.getAsJsonObject().get("note").getAsString().equals(params.get("note"))) {
                data.add(info);
            }
        }
        return reply(data);
    }

    /** Notices, newest first. */
    private static List<JsonObject> notices(JsonObject city) {
        List<JsonObject> notices = new ArrayList<JsonObject>();
        for (JsonElement notice : home(city).getAsJsonArray("notices")) {
            notices.add(notice.getAsJsonObject());
        }
        notices.sort((a, b) -> b.get("pubtime").getAsString().compareTo(a.get("pubtime").getAsString()));
        return notices;
    }

    /** One page (pageIndex from 1) of pageSize notices. */
    private static String fetchNotice(Map<String, String> params, JsonObject city) {
        List<JsonObject> notices = notices(city);
        int size = number(params.get("pageSize"), 10);
        int from = (number(params.get("pageIndex"), 1) - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = Math.max(from, 0); i < notices.size() && i < from + size; i++) {
            data.add(notices.get(i));
        }
        return reply(data);
    }

    private static String fetchNoticeFir(Map<String, String> params, JsonObject city) {
        JsonArray data = new JsonArray();
        data.add(notices(city).get(0));
        return reply(data);
    }

    /** The device's feedback: the data file's, then what it sent during this run. */
    private static JsonArray feedbackOf(String deviceId, JsonObject city) {
        JsonArray data = new JsonArray();
        List<JsonElement> all = new ArrayList<JsonElement>();
        home(city).getAsJsonArray("feedback").forEach(all::add);
        synchronized (RECEIVED) {
            all.addAll(RECEIVED);
        }
        for (JsonElement entry : all) {
            if (entry.getAsJsonObject().get("deviceId").getAsString().equals(deviceId)) {
                data.add(entry);
            }
        }
        return data;
    }

    /** How many replies the device's feedback has. */
    private static String getReplayCount(Map<String, String> params, JsonObject city) {
        int count = 0;
        for (JsonElement entry : feedbackOf(params.get("deviceId"), city)) {
            count += entry.getAsJsonObject().getAsJsonArray("fbReply").size();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "OK");
        reply.addProperty("count", count);
        return reply.toString();
    }

    private static String getfeedback(Map<String, String> params, JsonObject city) {
        return reply(feedbackOf(params.get("deviceId"), city));
    }

    /** Keeps the advice when it has a content, a contact and a device. */
    private static String feedbackb(Map<String, String> params, JsonObject city) {
        JsonObject reply = new JsonObject();
        String content = params.get("content");
        String contact = params.get("contact");
        String deviceId = params.get("deviceId");
        if (content == null || content.isEmpty() || contact == null || contact.isEmpty() || deviceId == null) {
            reply.addProperty("status", "ERROR");
            return reply.toString();
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("deviceId", deviceId);
        entry.addProperty("content", content);
        entry.addProperty("contact", contact);
        entry.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        entry.add("fbReply", new JsonArray());
        RECEIVED.add(entry);
        reply.addProperty("status", "OK");
        return reply.toString();
    }

    private static String insertStatistics(Map<String, String> params, JsonObject city) {
        STATISTICS.add(params.get("moduleName"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "OK");
        return reply.toString();
    }
}
