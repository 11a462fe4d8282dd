/*
 * Stand-in for the Baidu navigation SDK's guidance panel controller (obfuscated name kept). The
 * panels belong to the engine's own screens, which are not rebuilt, so the calls are accepted.
 */
package com.baidu.navisdk.ui.routeguide.a;

public class c {

    private static c instance;

    public static synchronized c a() {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    public void l() {
    }

    public void m() {
    }
}
