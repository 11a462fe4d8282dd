/*
 * Before each test, StandInServer starts with a "feedbackb" handler that copies the posted
 * parameters into received and replies with an OK status; after each test the server is stopped.
 */
package com.bribevel.toh.checkappversion;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UserWSTest {

    private StandInServer server;
    /**
     * JUnit makes a new instance for each test, so this map starts empty in every test.
     */
    private final Map<String, String> received = new HashMap<String, String>();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        StandInServer.register("feedbackb", (params, city) -> {
            received.putAll(params);
            return "{\"status\":\"OK\"}";
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void feedbackPostsTheFormAndReturnsTheAnswer() {
        String answer = new UserWS().feedback("站牌写错了 & 请改", "李雷", "13800000000", "dev-1", "113.39", "22.52");

        assertEquals("{\"status\":\"OK\"}", answer);
        // The & in the content arrives intact, so the form encoding survives the round trip.
        assertEquals("站牌写错了 & 请改", received.get("content"));
        assertEquals("13800000000", received.get("contact"));
        // The note value "安卓" is not passed to feedback, so UserWS adds it itself.
        assertEquals("安卓", received.get("note"));
    }

    @Test
    public void anUnansweredRequestGivesAnEmptyAnswer() {
        // Nothing listens at port 1.
        System.setProperty("toh.server", "http://127.0.0.1:1");
        // The call is aimed at a port with no listener, and UserWS gives an empty string instead
        // of throwing.
        assertEquals("", new UserWS().getfeedbackcount("dev-1"));
    }
}
