/*
 * Base class for screen tests: it starts a StandInServer before each test and stops it after.
 * waitFor alternates main-looper idling with short sleeps until a condition holds, and the text
 * helpers read a TextView by id from a view or from an activity's decor view.
 */
package com.bribevel.toh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import stubserver.StandInServer;

/** Screen tests run against the stand-in server, started afresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
	protected StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Idles the main looper until the condition holds, for ten seconds at most. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 400 rounds with a 25 ms sleep give about ten seconds; the last idle and the assert make
		// the test fail if the condition never held.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(condition.getAsBoolean());
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}
}
