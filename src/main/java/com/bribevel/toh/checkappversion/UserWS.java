/*
 * Wraps three feedback calls to the server under ServeUrl.API_IP: submitting a message, counting
 * replies and listing past feedback for one device id. Each builds form parameters, posts them
 * with a fresh SyncHttpClient and returns the response text unchanged, or an empty string if
 * anything throws, so callers must treat "" as failure.
 */
package com.bribevel.toh.checkappversion;

import android.util.Log;

import com.bribevel.toh.common.ServeUrl;
import com.uroad.net.AjaxParams;
import com.uroad.net.SyncHttpClient;

public class UserWS {
    /**
     * 处理用户反馈留言
     */
    public String feedback(String content, String username, String contact, String deviceId, String lon, String lat) {
        String response = "";
        try {
            String url = ServeUrl.API_IP + "//api/v1//w_feedback/feedbackb";
            AjaxParams params = new AjaxParams();
            params.put("content", content);
            params.put("username", username);
            params.put("contact", contact);
            params.put("deviceId", deviceId);
            params.put("lon", lon);
            params.put("lat", lat);
            // note is a fixed value on every submission; only the six arguments vary between
            // calls.
            params.put("note", "安卓");
            SyncHttpClient client = new SyncHttpClient();
            response = client.post(url, params);
        } catch (Exception e) {
            Log.e("用户反馈", String.valueOf(e.getMessage()));
        }
        return response;
    }

    /**
     * Returns the server's reply count for deviceId as raw text; a failure is logged with its
     * message and yields "".
     */
    public String getfeedbackcount(String deviceId) {
        String response = "";
        try {
            String url = ServeUrl.API_IP + "//api/v1/w_feedback/getReplayCount";
            AjaxParams params = new AjaxParams();
            params.put("deviceId", deviceId);
            SyncHttpClient client = new SyncHttpClient();
            response = client.post(url, params);
        } catch (Exception e) {
            Log.e("用户反馈", String.valueOf(e.getMessage()));
        }
        return response;
    }

    public String fetchAllFeedBack(String deviceId) {
        String response = "";
        try {
            String url = ServeUrl.API_IP + "//api/v1//w_feedback/getfeedback";
            AjaxParams params = new AjaxParams();
            params.put("deviceId", deviceId);
            SyncHttpClient client = new SyncHttpClient();
            response = client.post(url, params);
        } catch (Exception ignored) {
        }
        return response;
    }
}
