/*
 * Drives the bicycle map screen under Robolectric. Each test starts BicycleMainActivity, waits
 * until four station markers and the station list's adapter exist, then clicks views or fires map
 * events and checks markers, map status, texts, dialogs, toasts and started intents. The helpers
 * read station markers from the map overlays, click list rows, pick a radius and open a station's
 * panel, all through the controller, activity and map that open sets.
 */
package com.bribevel.toh;

import static com.bribevel.toh.TaxiScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.BaiduNaviManager;
import com.bribevel.toh.base.app.WebContextActivity;
import com.bribevel.toh.bean.BicyclePoi;
import com.bribevel.toh.ui.BicycleRentRecordActivity;
import com.bribevel.toh.util.BicycleGlobalData;
import com.bribevel.toh.util.SideBar;
import com.bribevel.toh.widget.map.SMapView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BicycleScreensTest extends ScreenTestBase {
	private ActivityController<BicycleMainActivity> screen;
	private BicycleMainActivity a;
	private BaiduMap map;

	@Before
	public void open() throws Exception {
		// Cleared before setup as well as after it, so every test begins with the property unset
		// and myLocation null.
		System.clearProperty("toh.location");
		BicycleGlobalData.myLocation = null;
		screen = Robolectric.buildActivity(BicycleMainActivity.class).setup();
		a = screen.get();
		map = ((SMapView) a.findViewById(R.id.mMapView)).getMap();
		// Each test starts only once exactly four station markers exist and the station list has
		// an adapter.
		waitFor(() -> stations().size() == 4 && list().getAdapter() != null);
	}

	@After
	public void close() {
		// Teardown also clears the property again, in case the test set it.
		screen.pause().stop().destroy();
		System.clearProperty("toh.location");
	}

	private ListView list() {
		return (ListView) a.findViewById(R.id.country_lvcountry);
	}

	private List<Marker> stations() {
		List<Marker> stations = new ArrayList<Marker>();
		for (Overlay o : map.getOverlays()) {
			// Overlays without extra info are skipped, so only markers carrying station data
			// count. Each counted overlay is cast to Marker, so another overlay type that carried
			// extra info would throw ClassCastException.
			if (o.getExtraInfo() != null) {
				stations.add((Marker) o);
			}
		}
		return stations;
	}

	private TreeSet<String> names() {
		// A TreeSet sorts the names and drops duplicates, so its toString does not depend on
		// overlay order, and the tests compare it against a single string.
		TreeSet<String> names = new TreeSet<String>();
		for (Marker m : stations()) {
			names.add(m.getExtraInfo().getString("poiname"));
		}
		return names;
	}

	private Marker station(String name) {
		for (Marker m : stations()) {
			if (name.equals(m.getExtraInfo().getString("poiname"))) {
				return m;
			}
		}
		// No match fails the test with the missing name as the message.
		throw new AssertionError(name);
	}

	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void clickRow(ListView list, int position) {
		// The row view comes from the adapter itself, and the position doubles as the item id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Opens the radius list and picks the row with the label. */
	private void chooseRadius(String label) {
		a.findViewById(R.id.rl1Dis).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl2Dis).getVisibility());
		ListView lvDis = (ListView) a.findViewById(R.id.lvDis);
		// The row is the label's index in this fixed order, so 5公里 is row 2. The next line checks
		// that the adapter shows the same label there, so a reordered adapter fails at that point.
		int row = Arrays.asList("1公里", "2公里", "5公里", "10公里", "全部").indexOf(label);
		assertEquals(label, ((TextView) lvDis.getAdapter().getView(row, null, lvDis)).getText().toString());
		clickRow(lvDis, row);
	}

	@Test
	public void stationsNearTheFirstFixShowTheirBikes() {
		assertEquals("[中心广场站, 人民医院站, 市政府站, 百佳超市站]", names().toString());
		View icon = station("市政府站").getIcon().getView();
		// The marker icon's tvNum must read 5, the same count the bubble shows as 可借5辆.
		assertEquals("5", ((TextView) icon.findViewById(R.id.tvNum)).getText().toString());
		// This starting centre latitude is also the route's start in the navigation test.
		assertEquals(22.516808, map.getMapStatus().target.latitude, 1e-9);
	}

	@Test
	public void longPressSearchesAroundThePointWithTheChosenRadius() throws Exception {
		chooseRadius("5公里");
		waitFor(() -> stations().size() == 8);
		// With the 5公里 radius, a long press here is expected to leave seven stations and to drop
		// 火车站站.
		map.performMapLongClick(new LatLng(22.495, 113.365));
		waitFor(() -> stations().size() == 7);
		assertTrue(!names().contains("火车站站"));
		assertEquals(R.drawable.street_view_click, ((Marker) map.getOverlays().get(0)).getIcon().getResourceId());
	}

	@Test
	public void radiusChoiceZoomsAndSearchesAgain() throws Exception {
		chooseRadius("2公里");
		assertEquals("2公里", text(R.id.tvDis));
		// The zero delta means 2公里 must give zoom 14 exactly, and 全部 must give zoom 11.
		assertEquals(14f, map.getMapStatus().zoom, 0f);
		assertEquals(View.INVISIBLE, a.findViewById(R.id.rl2Dis).getVisibility());
		waitFor(() -> stations().size() == 6);
		chooseRadius("全部");
		assertEquals(11f, map.getMapStatus().zoom, 0f);
		waitFor(() -> stations().size() == 8);
	}

	@Test
	public void stationListByLetterWithItsIndexShowsTheChosenStation() throws Exception {
		a.findViewById(R.id.rl1Zone).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl2Zone).getVisibility());
		ListView list = list();
		// The zone list holds all eight stations sorted by letter: row 0 has letter B and row 7 is
		// 中心广场站.
		assertEquals(8, list.getAdapter().getCount());
		assertEquals("B", ((BicyclePoi) list.getAdapter().getItem(0)).getSortLetters());
		assertEquals("中心广场站", ((BicyclePoi) list.getAdapter().getItem(7)).getPoiname());

		SideBar bar = (SideBar) a.findViewById(R.id.sidrbar);
		// The side bar is treated as 27 equal slots, and 3.5/27 of its height is the middle of the
		// fourth slot, D. For a height of 270 px, y = 270 × 3.5 / 27 = 35, inside the slot from 30
		// to 40.
		float y = bar.getHeight() * (3 + 0.5f) / 27; // D
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
		// Runs any work the touch posted to the main looper, so the letter popup and the list
		// scroll are in place before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("D", text(R.id.dialog));
		assertEquals(1, list.getFirstVisiblePosition());

		// Choosing row 5 must leave only the 市政府站 marker, centre the map on that station and close
		// the zone list.
		clickRow(list, 5);
		assertEquals("[市政府站]", names().toString());
		assertEquals(22.5198, map.getMapStatus().target.latitude, 1e-9);
		assertEquals(113.3798, map.getMapStatus().target.longitude, 1e-9);
		assertEquals(View.INVISIBLE, a.findViewById(R.id.rl2Zone).getVisibility());
	}

	/** A tap on the station's marker, then on its bubble. */
	private void openPanel(String name) {
		assertTrue(map.performMarkerClick(station(name)));
		View bubble = map.getInfoWindow().getBitmapDescriptor().getView();
		assertEquals(name, ((TextView) bubble.findViewById(R.id.tvName)).getText().toString());
		// These texts are fixed, so openPanel suits only a station with 15 spaces and 5 bikes.
		assertEquals("15空车位", ((TextView) bubble.findViewById(R.id.tvCapacity)).getText().toString());
		assertEquals("可借5辆", ((TextView) bubble.findViewById(R.id.tvAvailBike)).getText().toString());
		map.performInfoWindowClick();
	}

	@Test
	public void stationBubbleThenPanelWithSpacesBikesAndDistance() {
		openPanel("市政府站");
		assertEquals(View.VISIBLE, a.findViewById(R.id.llBicycleInfo).getVisibility());
		assertEquals("市政府站", text(R.id.tvPanelName));
		assertEquals("剩余15车位", text(R.id.tvPanelCapacity));
		assertEquals("可借5辆", text(R.id.tvPanelAvailBike));
		assertEquals("距您583米", text(R.id.txtDistance));
		assertEquals(null, map.getInfoWindow());
	}

	@Test
	public void panelNavigatesToTheStationAndOpensItsStreetView() {
		// Before a station is chosen there is nowhere to go.
		a.findViewById(R.id.btnPanelStreet).performClick();
		// With no station chosen yet, the street button must show the 定位失败 toast, and the latest
		// dialog must be a progress dialog.
		assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		openPanel("市政府站");
		a.findViewById(R.id.btnPanelNavi).performClick();
		double[] route = BaiduNaviManager.getInstance().getRoute();
		// The route is the start latitude and longitude, taken from the first map centre, followed
		// by 市政府站's latitude and longitude.
		assertEquals(Arrays.toString(new double[] {22.516808, 113.375144, 22.5198, 113.3798}), Arrays.toString(route));
		assertEquals("[我的位置, 市政府站]", Arrays.toString(BaiduNaviManager.getInstance().getRouteNames()));

		a.findViewById(R.id.btnPanelStreet).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The street-view dialog's content holds a PanoramaView as its first child, placed at the
		// station's coordinates.
		PanoramaView panorama = (PanoramaView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(113.3798, panorama.getPanoramaLongitude(), 1e-9);
		assertEquals(22.5198, panorama.getPanoramaLatitude(), 1e-9);
	}

	@Test
	public void locateSearchesAgainWhileFollowOnlyRecentres() throws Exception {
		System.setProperty("toh.location", "22.4958,113.3658");
		a.findViewById(R.id.ibLocate).performClick();
		// Locate must clear every overlay at once, before the new results arrive.
		assertEquals(0, map.getOverlays().size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> names().toString().equals("[南区公园站]"));
		assertEquals(22.4958, map.getMapStatus().target.latitude, 1e-9);

		System.setProperty("toh.location", "22.52,113.38");
		a.findViewById(R.id.ckbFollow).performClick();
		// Real sleeps around the looper idling give wall-clock time to work that is not on the
		// main looper, which idleFor does not advance.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(22.52, map.getMapStatus().target.latitude, 1e-9);
		// Following moves the centre to the new position but keeps the same station, so follow
		// recentres the map without searching again.
		assertEquals("[南区公园站]", names().toString());
		a.findViewById(R.id.ckbFollow).performClick();

		a.findViewById(R.id.ibBack).performClick();
		assertTrue(a.isFinishing());
	}

	/** Picks the row of the menu behind ibList: the intent it starts. */
	private Intent menu(int row) {
		a.findViewById(R.id.ibList).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.llfunction).getVisibility());
		clickRow((ListView) a.findViewById(R.id.lvfunction), row);
		// Returns the next intent the activity started, or null if the click started none.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void rentalRecordsOfThePhoneAndIdBetweenTheDates() throws Exception {
		Intent intent = menu(0);
		BicycleRentRecordActivity records = Robolectric.buildActivity(BicycleRentRecordActivity.class, intent).setup().get();
		((EditText) records.findViewById(R.id.etPhone)).setText("13900000001");
		((EditText) records.findViewById(R.id.etCertNo)).setText("442000199001010011");
		((EditText) records.findViewById(R.id.etStartTime)).setText("2024-05-01");
		((EditText) records.findViewById(R.id.etEndTime)).setText("2024-05-31");
		records.findViewById(R.id.btnQuery).performClick();
		ListView list = (ListView) records.findViewById(R.id.lvRentRecord);
		// The query must yield two rows, and the second row's borrow and return texts are checked.
		waitFor(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("借车：市政府站  2024-05-06 18:02:00", ((TextView) row.findViewById(R.id.tvBorrow)).getText().toString());
		assertEquals("还车：南区公园站  2024-05-06 18:40:00", ((TextView) row.findViewById(R.id.tvReturn)).getText().toString());

		((EditText) records.findViewById(R.id.etEndTime)).setText("2024-04-30");
		// With the end date moved before the start date, the same query must give no rows and the
		// no-result toast.
		records.findViewById(R.id.btnQuery).performClick();
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals("没有查询到结果", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serviceGuideShowsTheHelpPage() {
		Intent intent = menu(1);
		assertEquals(View.GONE, a.findViewById(R.id.llfunction).getVisibility());
		WebContextActivity guide = Robolectric.buildActivity(WebContextActivity.class, intent).setup().get();
		assertEquals("自行车租赁服务指南", ((TextView) guide.findViewById(R.id.tvTitle)).getText().toString());
		WebView web = (WebView) guide.findViewById(R.id.webview);
		// The loaded URL must equal the test server's base URL followed by the help page path
		// exactly as written.
		assertEquals(server.url() + "//help/bicyclehelp.html", shadowOf(web).getLastLoadedUrl());
	}
}
