/*
 * Drives the taxi-call flow. confirmEntry shows the entry dialog on a bare activity and returns
 * the intent its positive button starts. openMap builds TaxiMainActivity from that intent and
 * waits for three taxi markers. call clicks a plate's marker, then the info window, and returns
 * the dial intent. Tests share the screen field, which tearDown pauses, stops and destroys;
 * waitFor comes from ScreenTestBase.
 */
package com.bribevel.toh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.search.model.Taxi;
import com.bribevel.toh.widget.map.utils.LonLat;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class TaxiScreensTest extends ScreenTestBase {
	/**
	 * Set by openMap or by the entry test; it stays null when a test builds no screen, which
	 * tearDown checks for.
	 */
	private ActivityController<TaxiMainActivity> screen;

	@Before
	public void setUp() throws Exception {
		// MY_LOCATION is static, so it is cleared before each test to keep a fix from an earlier
		// test out of this one.
		MyLocationController.MY_LOCATION = null;
	}

	@After
	public void tearDown() {
		if (screen != null) {
			screen.pause().stop().destroy();
		}
	}

	/** The taxi entry's dialog, confirmed: the intent it starts. */
	private static Intent confirmEntry() {
		// A plain Activity hosts the dialog, and the intent the dialog starts is then read back
		// from this activity's shadow.
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		TaxiMainActivity.showAlertDialog(home);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("出租车召车", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the click posted before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(home).getNextStartedActivity();
	}

	private BaiduMap openMap() throws InterruptedException {
		screen = Robolectric.buildActivity(TaxiMainActivity.class, confirmEntry()).setup();
		BaiduMap map = ((SMapView) screen.get().findViewById(R.id.sMapView)).getMap();
		// Only markers that taxis() recognises count, and the wait ends when there are exactly
		// three.
		waitFor(() -> taxis(map).size() == 3);
		return map;
	}

	private static List<Marker> taxis(BaiduMap map) {
		List<Marker> taxis = new ArrayList<Marker>();
		for (Overlay o : map.getOverlays()) {
			// Markers are told apart by their icon's resource id, so any marker with another icon
			// is left out.
			if (o instanceof Marker && ((Marker) o).getIcon().getResourceId() == R.drawable.taxi_overlay) {
				taxis.add((Marker) o);
			}
		}
		return taxis;
	}

	private static Taxi taxi(Marker marker) {
		// Each taxi marker carries its Taxi in the extra bundle under the key "PARKINGLOT".
		return (Taxi) marker.getExtraInfo().getSerializable("PARKINGLOT");
	}

	private static String windowText(BaiduMap map) {
		return ((TextView) map.getInfoWindow().getBitmapDescriptor().getView().findViewById(R.id.tvCallTaxiInfo))
				.getText().toString();
	}

	/** Clicks the marker of the plate, then its window: the dial intent. */
	private Intent call(BaiduMap map, String plate) {
		// Clicks every marker whose plate matches, and the assertion requires the map to report
		// each click as handled. If no plate matches, nothing is clicked and the window click
		// below acts on whatever window is showing.
		for (Marker m : taxis(map)) {
			if (plate.equals(taxi(m).getLicencePlateNumber())) {
				assertTrue(map.performMarkerClick(m));
			}
		}
		map.performInfoWindowClick();
		// Returns null if the click started nothing.
		return shadowOf(screen.get()).getNextStartedActivity();
	}

	@Test
	public void taxiEntryAsksThenOpensTheTaxiMap() {
		Intent intent = confirmEntry();
		assertEquals(TaxiMainActivity.class.getName(), intent.getComponent().getClassName());
		screen = Robolectric.buildActivity(TaxiMainActivity.class, intent).setup();
		assertTrue(screen.get().findViewById(R.id.sMapView) instanceof SMapView);
		assertEquals("出租车召车", ((TextView) screen.get().findViewById(R.id.tvTitle)).getText().toString());
	}

	@Test
	public void nearbyTaxisOfTheFirstFixAreMarkedAtZoom16() throws Exception {
		BaiduMap map = openMap();
		TreeSet<String> plates = new TreeSet<String>();
		for (Marker m : taxis(map)) {
			plates.add(taxi(m).getLicencePlateNumber());
			// Each marker must sit exactly at its own taxi's location.
			assertEquals(m.getPosition(), taxi(m).location);
		}
		// The TreeSet sorts the plates, so the check does not depend on marker order.
		assertEquals("[粤T12345, 粤T23456, 粤T34567]", plates.toString());
		// A delta of 0 demands a zoom of exactly 16.
		assertEquals(16f, map.getMapStatus().zoom, 0f);
	}

	@Test
	public void longPressShowsTheTaxisAroundThatPointEvenASingleOne() throws Exception {
		BaiduMap map = openMap();
		// A long press loads the taxis around the pressed point in place of the first set; the
		// wait accepts a result of just one marker.
		map.performMapLongClick(new LatLng(22.495, 113.365));
		waitFor(() -> taxis(map).size() == 1);
		assertEquals("陈师傅", taxi(taxis(map).get(0)).getDriverName());
	}

	@Test
	public void aTaxiWindowNamesTheDriverAndDialsHim() throws Exception {
		BaiduMap map = openMap();
		Intent dial = call(map, "粤T12345");
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000001", dial.getDataString());
		// Once the dial intent has started, the info window is gone.
		assertEquals(null, map.getInfoWindow());
	}

	@Test
	public void aConfirmedCallFollowsTheTaxiFromTheServer() throws Exception {
		BaiduMap map = openMap();
		call(map, "粤T34567");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认召车成功吗？", shadowOf(confirm).getTitle().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> map.getInfoWindow() != null && windowText(map).startsWith("车牌:粤T34567"));
		// Only one overlay remains: the taxi being followed.
		assertEquals(1, map.getOverlays().size());
		// The taxi circles 200 m about its stand, 616 m from the centre where it was called.
		LatLng at = taxis(map).get(0).getPosition();
		assertTrue(LonLat.getDistance(113.38, 22.52, at.longitude, at.latitude) <= 0.21);
		// With (?s), .* spans line breaks, and because it is greedy the digits kept are those
		// after the last 距您 and before 米. A window ending "距您616米" gives 616; any text after 米
		// would stay and make parseInt throw.
		int metres = Integer.parseInt(windowText(map).replaceAll("(?s).*距您(\\d+)米", "$1"));
		// The distance from this point to the taxi, converted to metres, must match the shown
		// figure to within 10 m.
		assertEquals(LonLat.getDistance(113.375144, 22.516808, at.longitude, at.latitude) * 1000, metres, 10);
	}
}
