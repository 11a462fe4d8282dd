/*
 * Posts, without parameters, to the Android version endpoint under ServeUrl.API_IP and returns the
 * raw response text.
 */
package com.bribevel.toh.checkappversion;

import android.util.Log;

import com.bribevel.toh.common.ServeUrl;
import com.uroad.net.SyncHttpClient;

public class FetchAppVersionWS {
    public String fetchAndroidAppVersion() {
        String response = "";
        try {
            String url = ServeUrl.API_IP + "//api/v1/appversion/fetchAndroidVersion";

            SyncHttpClient client = new SyncHttpClient();
            // Any failure leaves response empty, so callers get "" rather than an exception.
            response = client.post(url, null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("fetchAndroidVersion", e.toString());
        }
        return response;
    }
}
