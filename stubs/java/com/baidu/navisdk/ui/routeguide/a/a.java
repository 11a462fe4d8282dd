/* Stand-in for the Baidu navigation SDK's guidance map state holder (obfuscated name kept). */
package com.baidu.navisdk.ui.routeguide.a;

public class a {

    private static a instance;

    private int state;

    public static synchronized a b() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    /** Sets the map's guidance state: the pick-point view sets 4 when shown and 3 when hidden. */
    public void b(int state) {
        this.state = state;
    }
}
