/*
 * Stand-in for the driving training and online services queries: comprehensiveService/getInfo by
 * service code, answering {"status":"OK","data":"<xml>"} from the "services" part of
 * stubs/data/city.json, and the driving student services (poi/getDrivingStudent, getTrainProcess).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServicesEndpoints {

    public static void register() {
        // service code, records in city.json, element around several records, element of one record
        info("Q0201004", "schools", "JiaXiaos", "JiaXiao");
        info("Q0201005", "instructors", "JiaoLianYuans", "JiaoLianYuan");
        info("Q0201006", "trainingCars", "JiaLianChes", "JiaLianChe");
        info("Q0203001", "workers", "CongYeRenYuans", "CongYeRenYuan");
        info("Q0203002", "examScores", "KaoShiChengJis", "KaoShiChengJi");
        info("Q0203003", "blacklist", "HeiMingDans", "HeiMingDan");
        info("Q0203004", "examSites", "KaoShiJiGous", "KaoShiJiGou");
        info("Q0203006", "trainingInstitutions", "PeiXunJiGous", "PeiXunJiGou");
        info("Q0201002", "repairFirms", "QiCheWeiXiuYeHus", "QiCheWeiXiuYeHu");
        info("Q0201001", "charterFirms", "LvYouBaoCheYeHus", "LvYouBaoCheYeHu");
        info("Q0202001", "charterVehicles", "LvYouBaoChes", "LvYouBaoChe");
        info("Q0201003", "dangerousFirms", "WeiXianHuoWuYunShuYeHus", "WeiXianHuoWuYunShuYeHu");
        info("Q0202002", "dangerousVehicles", "WeiXianHuoWuYunShuCheLiangs", "WeiXianHuoWuYunShuCheLiang");
        StandInServer.register("getDrivingStudent", (params, city) -> student(params, city, null));
        StandInServer.register("getTrainProcess", (params, city) -> student(params, city, "process"));
    }

    /**
     * Each non-empty query parameter names a record field (case aside) that must contain its value;
     * the records found come as CountTotal and, for several, a list, for one, the record alone.
     */
    private static void info(String code, String key, String several, String one) {
        StandInServer.register(code, (params, city) -> {
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonElement e : city.getAsJsonObject("services").getAsJsonArray(key)) {
                if (matches(e.getAsJsonObject(), params)) {
                    found.add(e.getAsJsonObject());
                }
            }
            StringBuilder xml = new StringBuilder("<root><data><CountTotal>" + found.size() + "</CountTotal>");
            if (found.size() > 1) {
                xml.append('<').append(several).append('>');
            }
            for (JsonObject record : found) {
                xml.append('<').append(one).append('>');
                for (Map.Entry<String, JsonElement> field : record.entrySet()) {
                    xml.append('<').append(field.getKey()).append('>').append(escape(field.getValue().getAsString()))
                            .append("</").append(field.getKey()).append('>');
                }
                xml.append("</").append(one).append('>');
            }
            if (found.size() > 1) {
                xml.append("</").append(several).append('>');
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "OK");
            reply.addProperty("data", xml.append("</data></root>").toString());
            return reply.toString();
        });
    }

    private static boolean matches(JsonObject record, Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey().equals("serviceCode") || param.getKey().equals(StandInServer.BODY)
                    || param.getValue().isEmpty()) {
                continue;
            }
            String value = null;
            for (Map.Entry<String, JsonElement> field : record.entrySet()) {
                if (field.getKey().equalsIgnoreCase(param.getKey())) {
                    value = field.getValue().getAsString();
                }
            }
            if (value == null || !value.contains(param.getValue())) {
                return false;
            }
        }
        return true;
    }

    /** The student with this certNum and pwd: its record (part null) or that part of it, as a list. */
    private static String student(Map<String, String> params, JsonObject city, String part) {
        JsonArray data = new JsonArray();
        for (JsonElement e : city.getAsJsonObject("services").getAsJsonArray("students")) {
            JsonObject student = e.getAsJsonObject();
            if (student.get("certnum").getAsString().equals(params.get("certNum"))
                    && student.get("pwd").getAsString().equals(params.get("pwd"))) {
                if (part != null) {
                    data.addAll(student.getAsJsonArray(part));
                } else {
                    JsonObject record = student.deepCopy();
                    record.remove("pwd");
                    record.remove("process");
                    data.add(record);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "OK");
        reply.add("data", data);
        return reply.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
