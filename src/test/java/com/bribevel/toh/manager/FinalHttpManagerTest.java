/*
 * Drives the statistics post for a module tap against the in-process StandInServer and checks the
 * form fields it receives. The phone-state permission and a last position in the "TrafficOnHand"
 * preferences are set first, because the expected lat and lon come from those stored floats. The
 * test then polls the received map while draining the main looper, and stops the server in a
 * finally block so a failed wait does not leave it running.
 */
package com.bribevel.toh.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FinalHttpManagerTest {

    @Test
    public void aModuleTapPostsItsStatisticsWithTheLastPosition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // commit() writes synchronously, so the floats are stored before statisticsForPost runs.
        app.getSharedPreferences("TrafficOnHand", Context.MODE_PRIVATE).edit()
                .putFloat("lat", 22.5f).putFloat("lon", 113.25f).commit();
        // A ConcurrentHashMap, because the handler fills it while the test thread polls isEmpty().
        Map<String, String> received = new ConcurrentHashMap<String, String>();
        StandInServer server = StandInServer.start();
        StandInServer.register("InsertStatistics", (params, city) -> {
            received.putAll(params);
            return "{\"status\":\"OK\"}";
        });
        try {
            FinalHttpManager.statisticsForPost(app, "公交");
            // 250 rounds of 20 ms give up after about 5 s. Each round idles the main looper so
            // callbacks posted there can run. The loop ends as soon as any field arrives.
            for (int i = 0; i < 250 && received.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop();
        }
        assertEquals("公交", received.get("moduleName"));
        // 113.25 and 22.5 are exact in binary floating point, so their text carries no rounding
        // digits.
        assertEquals("113.25", received.get("lon"));
        assertEquals("22.5", received.get("lat"));
        assertEquals("android", received.get("type"));
    }
}
