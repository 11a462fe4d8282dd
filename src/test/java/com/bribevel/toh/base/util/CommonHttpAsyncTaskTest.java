/*
 * Runs CommonHttpAsyncTask twice with one BaseDataNotify that records, in order, each string it is
 * handed. The first run has StandInServer up with an echoCarnum handler; the second runs after the
 * server has stopped. execute(...).get() blocks until the background work ends, and the looper
 * idle that follows delivers the result to the notify.
 */
package com.bribevel.toh.base.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.bribevel.toh.base.service.BaseDataNotify;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CommonHttpAsyncTaskTest {

    @Test
    public void handsTheReplyOrNoDateToTheNotify() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> received = new ArrayList<String>();
        BaseDataNotify notify = new BaseDataNotify(activity) {
            @Override
            public void notifyDataChange(String data) {
                received.add(data);
            }
        };
        StandInServer server = StandInServer.start();
        // The handler echoes the carnum query parameter back as JSON, so carnum=A123 must come
        // back as {"carnum":"A123"}, which proves the query reached it.
        StandInServer.register("echoCarnum", (params, city) -> "{\"carnum\":\"" + params.get("carnum") + "\"}");
        // Built while the server is still running but used only after stop, so it names an address
        // that no longer answers.
        String stopped = server.url() + "/api/v1/echoCarnum";
        try {
            // The address as the code writes it goes to the stand-in server.
            new CommonHttpAsyncTask(activity, notify, "正在查询...").execute(
                    "https://transit-api.example:10009//api/v1//echoCarnum?carnum=A123").get();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop();
        }
        // No server answers any more: ParkListDataNotify tests NO_DATE.endsWith(data).
        new CommonHttpAsyncTask(activity, notify, "正在查询...").execute(stopped).get();
        shadowOf(Looper.getMainLooper()).idle();

        // Index 0 is the first run's reply and index 1 is the failed run, following the order of
        // the calls.
        assertEquals("{\"carnum\":\"A123\"}", received.get(0));
        assertEquals(BaseDataNotify.NO_DATE, received.get(1));
    }
}
