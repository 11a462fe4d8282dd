/*
 * Reads status flags and fields out of org.json objects without throwing: missing keys, wrong
 * shapes and parse errors become defaults such as false, 0, an empty string, the current time or
 * null. The string, number and date getters pass text through GetJsonString, which empties a value
 * spelled null in any letter case, before ObjectUtil converts it.
 */
package com.bribevel.toh.base.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * Parses the raw text itself; only an exact upper-case OK passes, and malformed text or a
     * missing status key logs a trace and gives false.
     */
    public static boolean getStatusOK(String jsonString) {
        boolean ok = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String status = jsonObject.getString("status");
            if ("OK".equals(status))
                ok = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ok;
    }

    /**
     * Case-insensitive, so ok, OK and Ok all pass; a null object or absent key gives false.
     */
    public static boolean GetJsonStatu(JSONObject jsonObject) {
        boolean blnok = false;
        if (jsonObject != null) {
            try {
                String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("ok"))
                    blnok = true;
            } catch (JSONException e) {
                blnok = false;
            }
        }
        return blnok;
    }

    public static boolean GetNewJsonStatu(JSONObject jsonObject) {
        boolean blnok = false;
        try {
            String status = jsonObject.getString("status");
            if (status.equalsIgnoreCase("ok"))
                blnok = true;
        } catch (JSONException e) {
            blnok = false;
        }
        return blnok;
    }

    /**
     * An absent key makes map.get return null, which GetJsonString cannot lower-case; the broad
     * catch turns that into an empty string.
     */
    public static String GetString(Map<String, String> map, String key) {
        String val = "";
        try {
            val = GetJsonString(map.get(key));
        } catch (Exception e) {
        }
        return val;
    }

    /**
     * An absent key gives 0 without calling the converter; null text reaches Convert2Int as an
     * empty string.
     */
    public static int GetInt(JSONObject jsonObject, String key) {
        int intvaule = 0;
        try {
            intvaule = ObjectUtil.Convert2Int(GetJsonString(jsonObject.getString(key)));
        } catch (JSONException e) {
        }
        return intvaule;
    }

    public static double GetDouble(JSONObject jsonObject, String key) {
        double dblval = 0;
        try {
            dblval = ObjectUtil.Convert2Double(GetJsonString(jsonObject.getString(key)));
        } catch (JSONException e) {
        }
        return dblval;
    }

    /**
     * Any failure, an absent key included, yields the current time, so a missing date looks like
     * now.
     */
    public static Date GetDate(JSONObject jsonObject, String key) {
        Date date;
        try {
            String expireString = GetJsonString(jsonObject.getString(key));
            date = ObjectUtil.Convert2Date(expireString);
        } catch (Exception e) {
            date = new Date();
        }
        return date;
    }

    public static boolean GetJsonSuccess(JSONObject jsonObject) {
        boolean blnok = false;
        try {
            // Reads the capitalised Success key, not status, and passes text equal to true in any
            // letter case.
            String status = jsonObject.getString("Success");
            if (status.equalsIgnoreCase("true"))
                blnok = true;
        } catch (JSONException e) {
            blnok = false;
        }
        return blnok;
    }

    public static boolean GetJsonStatu(JSONArray jsonArray) {
        boolean blnok = false;
        try {
            // Expects the status block in the array's second element, index 1, with mark exactly
            // lower-case ok; a shorter array or any missing level gives false.
            JSONObject jsonObj = jsonArray.getJSONObject(1);
            JSONObject statusObj = jsonObj.getJSONObject("status");
            String status = statusObj.getString("mark");
            if (status.equals("ok"))
                blnok = true;
        } catch (JSONException e) {
            blnok = false;
        }
        return blnok;
    }

    public static String getStatusCode(JSONArray jsonArray) {
        // Returned whenever index 1, its status object or the msg key is absent.
        String statusMsg = "数据格式错误";
        try {
            JSONObject jsonObj = jsonArray.getJSONObject(1);
            JSONObject statusObj = jsonObj.getJSONObject("status");
            statusMsg = statusObj.getString("msg");
        } catch (JSONException e) {
        }
        return statusMsg;
    }

    public static String GetJsonString(String val) {
        String reString = "";
        // A null argument throws here, so callers pass non-null text or catch the exception.
        if (!val.toLowerCase().equals("null")) {
            reString = val;
        }
        return reString;
    }

    public static String GetString(JSONObject obj, String key) {
        String val = "";
        try {
            val = GetJsonString(obj.getString(key));
        } catch (JSONException e) {
        }
        return val;
    }

    /**
     * Blank or null text yields null, unparsable text yields the current time; a null obj throws
     * past GetString's catch and the outer catch returns null.
     */
    public static Date GetDateDefault(JSONObject obj, String key, String formatStr, Locale local) {
        Date date = null;
        try {
            String dateStr = GetString(obj, key);
            // GetString only empties an exact null spelling; padded text such as " null " passes
            // it and is caught here by the trim.
            if (dateStr != null && !dateStr.trim().equals("") && !dateStr.trim().equals("null")) {
                // 格式化日期
                String dateFormat = formatStr;
                DateFormat sdf = new SimpleDateFormat(dateFormat, local);
                // Set before parsing so a ParseException, which is only logged, leaves the current
                // time as the result.
                date = new Date();
                try {
                    date = sdf.parse(dateStr);
                } catch (ParseException e) {
                    Log.e("StringToDate", dateStr + "    " + e);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            date = null;
        }
        return date;
    }

    /**
     * Re-parses the value's text, so both a nested object and a string holding JSON work; absent,
     * empty or unparsable text gives null.
     */
    public static JSONObject GetJsonObject(JSONObject obj, String key) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtil.GetString(obj, key));
        } catch (Exception e) {
        }
        return jsonObject;
    }

}
