/* Stand-in for the Getui push SDK: no push service here, the set-up call is accepted. */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static PushManager instance;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context) {
    }
}
