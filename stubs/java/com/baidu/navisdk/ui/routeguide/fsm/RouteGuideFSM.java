/*
 * Stand-in for the Baidu navigation SDK's route-guidance state machine. The guidance screens it
 * drives are part of the engine, which is not rebuilt, so an event only becomes the current one.
 */
package com.baidu.navisdk.ui.routeguide.fsm;

public class RouteGuideFSM {

    private static RouteGuideFSM instance;

    private String lastEvent;

    public static synchronized RouteGuideFSM getInstance() {
        if (instance == null) {
            instance = new RouteGuideFSM();
        }
        return instance;
    }

    public void run(String event) {
        lastEvent = event;
    }
}
