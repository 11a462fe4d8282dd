/*
 * Temporary stand-in for China Mobile's analytics agent: events are accepted and dropped.
 */
package com.chinaMobile;

import android.content.Context;

public class MobileAgent {
	public static void onEventRT(Context context, String eventId, String label) {
	}
}
