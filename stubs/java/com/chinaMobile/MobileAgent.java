/* Stand-in for China Mobile's analytics SDK: events are accepted and not sent anywhere. */
package com.chinaMobile;

import android.content.Context;

public class MobileAgent {

    public static void onEventRT(Context context, String eventId, String label) {
    }
}
