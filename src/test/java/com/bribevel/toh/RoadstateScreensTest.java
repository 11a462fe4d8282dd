/*
 * Robolectric tests that drive RoadstateMainActivity and the screens it starts
 * (RoadstateNearbyActivity, ParklotDetailActivity, ParklotNearbyListActivity) by tapping their
 * views and idling the main looper. They then check the BaiduMap overlays, the map status and the
 * panel texts. Several classes hand data over through static fields, so resetHandOffs puts those
 * back before each test, and clearSettings removes the toh.location and toh.voice properties that
 * tests set. Screens started for a result are built by started from the intent the parent passed,
 * and handBack returns the child's result code and data to the parent. Expected distances are
 * recomputed with CityData.distance from the fixed device position.
 */
package com.bribevel.toh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.navisdk.BaiduNaviManager;
import com.bribevel.toh.roadstate.activity.ParklotDetailActivity;
import com.bribevel.toh.roadstate.activity.ParklotNearbyListActivity;
import com.bribevel.toh.roadstate.listener.PoiSearchResultListener;
import com.bribevel.toh.roadstate.manager.DatabaseManager;
import com.bribevel.toh.roadstate.model.SelfDNearRecent;
import com.bribevel.toh.roadstate.view.ParkinglotListView;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.search.model.ParkingLot;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.CityData;

/** The city road state screens, started as the menu's "城市路况" entry and their own buttons start them. */
@RunWith(RobolectricTestRunner.class)
public class RoadstateScreensTest {

	/** The device stays at the city's centre unless a test moves it. */
	private static final double MY_LAT = 22.516808, MY_LON = 113.375144;

	/**
	 * Building a new activity does not reset these static fields, so a location, a search mode or
	 * a selected lot left by one test would otherwise change what the next test sees.
	 */
	@Before
	public void resetHandOffs() {
		MyLocationController.MY_LOCATION = null;
		MyLocationController.isFirstLoc = true;
		RoadstateMainActivity.isNear = false;
		RoadstateMainActivity.location = null;
		RoadstateNearbyActivity.IS_SEARCH_BY_PARKLOT = false;
		ParkinglotListView.SELECTED_PARKINGLOT = null;
		// poiType goes back to LISTVIEWPOISEARCH, which the typing tests take as the starting
		// mode.
		PoiSearchResultListener.poiType = PoiSearchResultListener.LISTVIEWPOISEARCH;
	}

	/**
	 * Tests set these properties to steer the location and voice results; clearing them means a
	 * test that sets neither gets the default behaviour again.
	 */
	@After
	public void clearSettings() {
		System.clearProperty("toh.location");
		System.clearProperty("toh.voice");
	}

	/**
	 * Advances the main looper's clock by the given time and runs every task due by then; idle(0)
	 * runs only what is already due, which is how tests let posted work finish.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The road state screen after its first location fix. */
	private static RoadstateMainActivity open() {
		// setup() takes the activity through create, start, resume and visible; the idle(0) after
		// it runs the tasks those steps posted, which is where the first fix described above
		// arrives.
		RoadstateMainActivity a = Robolectric.buildActivity(RoadstateMainActivity.class).setup().get();
		idle(0);
		return a;
	}

	private static BaiduMap map(Activity a) {
		return ((SMapView) a.findViewById(R.id.mMapView)).getMap();
	}

	/**
	 * Keeps only the markers among the map's overlays, in the order getOverlays returns them;
	 * tests index into this list (get(1), get(4)), so they depend on that order.
	 */
	private static List<Marker> markers(Activity a) {
		List<Marker> markers = new ArrayList<Marker>();
		for (Overlay o : map(a).getOverlays()) {
			if (o instanceof Marker) {
				markers.add((Marker) o);
			}
		}
		return markers;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Casts each adapter item to PoiInfo, so this works only on adapters whose items are PoiInfo,
	 * as the suggestion list's are.
	 */
	private static List<String> names(Adapter adapter) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(((PoiInfo) adapter.getItem(i)).name);
		}
		return names;
	}

	/** "距您N米" within 1 % of the distance from the device to the point. */
	private static void assertDistance(String shown, double lat, double lon) {
		// The whole text must match, so any extra characters fail. The tolerance is 1 % of the
		// computed distance: for 1,000 m, shown values from 990 to 1,010 pass.
		Matcher m = Pattern.compile("距您(\\d+)米").matcher(shown);
		assertTrue(shown, m.matches());
		double metres = CityData.distance(MY_LAT, MY_LON, lat, lon);
		assertEquals(metres, Integer.parseInt(m.group(1)), metres / 100);
	}

	/** Starts the screen that `from` asked for, as the system would. */
	private static <T extends Activity> T started(Activity from, Class<T> type) {
		// Takes the next activity started for a result, checks its class and that its request code
		// is 201409, then builds and starts it with that same intent so its extras reach it.
		ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(type.getName(), next.intent.getComponent().getClassName());
		assertEquals(201409, next.requestCode);
		return Robolectric.buildActivity(type, next.intent).setup().get();
	}

	/** Hands a finished screen's result back to the screen that started it. */
	private static void handBack(Activity to, Activity finished) {
		// The child must already have called finish; receiveResult finds the request code recorded
		// for the child's intent and calls the parent's onActivityResult with the child's result
		// code and data.
		assertTrue(finished.isFinishing());
		shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		idle(0);
	}

	/**
	 * Each call builds a new picker, which is how later steps see the recents stored by earlier
	 * picks.
	 */
	private static RoadstateNearbyActivity nearby(RoadstateMainActivity a) {
		a.findViewById(R.id.ibNearby).performClick();
		return started(a, RoadstateNearbyActivity.class);
	}

	private static void pickCategory(RoadstateNearbyActivity n, int position) throws InterruptedException {
		GridView grid = (GridView) n.findViewById(R.id.gvNearby);
		// performItemClick needs a child view, so getView builds one for the position with no view
		// to recycle; the position also serves as the id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		Thread.sleep(5); // recents are ordered by the time of the pick
	}

	private static void pickKeyword(RoadstateNearbyActivity n, int row, int key) throws InterruptedException {
		ListView list = (ListView) n.findViewById(R.id.lvNearby);
		// Builds the row view afresh and clicks one of its keyword buttons, so the listener the
		// adapter sets on that button runs without the list being laid out.
		list.getAdapter().getView(row, null, list).findViewById(key).performClick();
		Thread.sleep(5);
	}

	/** Types into the search box and picks the suggestion of that name. */
	private static void find(RoadstateMainActivity a, String keyword, String name) {
		((EditText) a.findViewById(R.id.txtInfo)).setText(keyword);
		idle(0);
		ListView list = (ListView) a.findViewById(R.id.lvPoiSearch);
		// The name must match a suggestion exactly; if it is missing, indexOf gives -1 and the
		// click that follows cannot reach a real row.
		int i = names(list.getAdapter()).indexOf(name);
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		idle(0);
	}

	/**
	 * Depth-first search: returns the root if it is of the type, else the first match among its
	 * children in child order, else null.
	 */
	private static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the parking lot button and the marker of the lot named, then "详情". */
	private static ParklotDetailActivity parkingLot(RoadstateMainActivity a, String name) {
		a.findViewById(R.id.ibPark).performClick();
		idle(0);
		for (Marker m : markers(a)) {
			// Each lot marker carries its ParkingLot in its extras under PARKINGLOT; the marker
			// whose lot has the wanted name is clicked, and the map's click listener must report
			// the click as handled.
			if (((ParkingLot) m.getExtraInfo().getSerializable("PARKINGLOT")).getPoiInfo().name.equals(name)) {
				assertTrue(map(a).performMarkerClick(m));
			}
		}
		// After a lot marker is picked this button opens ParklotDetailActivity, which started
		// checks.
		a.findViewById(R.id.btnParklotDetail).performClick();
		return started(a, ParklotDetailActivity.class);
	}

	@Test
	public void trafficMapShowsMyPositionAndLocateAndFollowRecentreOnIt() throws Exception {
		RoadstateMainActivity a = open();
		BaiduMap map = map(a);
		// The screen turns on both the traffic and the my-location layers, and the first fix both
		// places the dot and centres the map.
		assertTrue(map.isTrafficEnabled());
		assertTrue(map.isMyLocationEnabled());
		assertEquals(MY_LAT, map.getLocationData().latitude, 1e-9);
		assertEquals(MY_LAT, map.getMapStatus().target.latitude, 1e-9);

		// The dot moves with the device; the map only after "locate".
		System.setProperty("toh.location", "22.53,113.39");
		idle(1000);
		assertEquals(22.53, map.getLocationData().latitude, 1e-9);
		assertEquals(MY_LAT, map.getMapStatus().target.latitude, 1e-9);
		a.findViewById(R.id.ibLocate).performClick();
		idle(1000);
		assertEquals(22.53, map.getMapStatus().target.latitude, 1e-9);

		// Following re-centres on every fix.
		CheckBox follow = (CheckBox) a.findViewById(R.id.ckbFollow);
		follow.performClick();
		for (String lat : new String[] {"22.54", "22.55"}) {
			System.setProperty("toh.location", lat + ",113.40");
			// A real sleep and looper idling are both used, so the location source gets over a
			// second of wall-clock time as well as looper time before each check.
			Thread.sleep(1100);
			idle(1000);
			assertEquals(Double.parseDouble(lat), map.getMapStatus().target.latitude, 1e-9);
		}
		follow.performClick();
	}

	@Test
	public void typingSuggestsPlacesNearMeAndAPickIsShownWithItsPanel() {
		RoadstateMainActivity a = open();
		ListView list = (ListView) a.findViewById(R.id.lvPoiSearch);
		((EditText) a.findViewById(R.id.txtInfo)).setText("酒店");
		idle(0);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.btnSearch).getVisibility());
		// The suggestions are the two hotels found, in the order the adapter holds them.
		assertEquals(List.of("锦华酒店", "东城青年旅社"), names(list.getAdapter()));

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		idle(0);
		assertEquals(View.GONE, list.getVisibility());
		List<Marker> markers = markers(a);
		assertEquals(1, markers.size());
		assertEquals(R.drawable.carshareoverlay, markers.get(0).getIcon().getResourceId());
		// 22.523, 113.392 are the hostel's coordinates, the same ones used below for the distance
		// and the street view.
		assertEquals(22.523, map(a).getMapStatus().target.latitude, 1e-9);
		assertEquals(17f, map(a).getMapStatus().zoom, 0f);
		assertEquals(View.VISIBLE, a.findViewById(R.id.llyMainInfo).getVisibility());
		assertEquals("东城青年旅社", text(a, R.id.txtMainName));
		assertEquals("东城路9号", text(a, R.id.txtMainAddress));
		assertDistance(text(a, R.id.txtDistance), 22.523, 113.392);
		assertEquals("附近", text(a, R.id.btnNearBy));

		// "街景" opens the place's street view.
		assertEquals("街景", text(a, R.id.btnParklotDetail));
		a.findViewById(R.id.btnParklotDetail).performClick();
		// The street view opens in a dialog, so the PanoramaView is found by walking the latest
		// dialog's view tree rather than the activity's.
		PanoramaView street = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), PanoramaView.class);
		assertEquals(113.392, street.getPanoramaLongitude(), 1e-9);
		assertEquals(22.523, street.getPanoramaLatitude(), 1e-9);

		// The search button shows the first suggestion.
		((EditText) a.findViewById(R.id.txtInfo)).setText("停车场");
		idle(0);
		a.findViewById(R.id.btnSearch).performClick();
		idle(0);
		assertEquals("中心广场停车场", text(a, R.id.txtMainName));
		// The markers are rebuilt for the new pick, so index 0 is now the marker of the first
		// parking suggestion.
		assertEquals(22.5172, markers(a).get(0).getPosition().latitude, 1e-9);
	}

	@Test
	public void voiceFillsTheSearchBoxAndItsSuggestions() {
		RoadstateMainActivity a = open();
		// The recognised phrase is set before the tap, so the button's result is this phrase, and
		// it then drives the suggestions as typing would.
		System.setProperty("toh.voice", "停车场");
		a.findViewById(R.id.btnVoiceSearch).performClick();
		idle(0);
		assertEquals("停车场", text(a, R.id.txtInfo));
		ListView list = (ListView) a.findViewById(R.id.lvPoiSearch);
		assertEquals(List.of("中心广场停车场", "体育中心停车场", "站前停车场"), names(list.getAdapter()));
	}

	@Test
	public void nearbyPickerKeepsThreeRecentsAndItsKeywordIsMarkedOnTheMap() throws Exception {
		RoadstateMainActivity a = open();
		RoadstateNearbyActivity n = nearby(a);
		// Opened from the main screen, the picker offers 8 categories in the grid and 5 keyword
		// rows in the list, and shows the recent-picks row.
		assertEquals(8, ((GridView) n.findViewById(R.id.gvNearby)).getAdapter().getCount());
		assertEquals(5, ((ListView) n.findViewById(R.id.lvNearby)).getAdapter().getCount());
		assertEquals(View.VISIBLE, n.findViewById(R.id.llUseRecently).getVisibility());
		pickCategory(n, 2); // 加油站
		// A pick finishes the picker with the category's name as the POI_SEARCH_KEY extra, which
		// handBack passes to the main screen.
		assertEquals("加油站", shadowOf(n).getResultIntent().getStringExtra("POI_SEARCH_KEY"));
		handBack(a, n);

		// Every station within 5 km becomes a marker, and the map fits them.
		List<Marker> markers = markers(a);
		assertEquals(2, markers.size());
		// The target is the middle of the two stations' bounds: latitude (22.53 + 22.505) / 2 =
		// 22.5175 and longitude (113.399 + 113.34) / 2 = 113.3695, so the map fits both markers.
		assertEquals((22.53 + 22.505) / 2, map(a).getMapStatus().target.latitude, 1e-9);
		assertEquals((113.399 + 113.34) / 2, map(a).getMapStatus().target.longitude, 1e-9);

		pickKeyword(nearby(a), 4, R.id.btnKey1); // 超市
		pickCategory(nearby(a), 1); // 停车场
		pickCategory(nearby(a), 2); // 加油站 again
		pickCategory(nearby(a), 3); // 汽车维修: 超市 is the oldest and goes
		// After five picks in all, only the three newest remain, newest first.
		n = nearby(a);
		assertEquals("汽车维修", text(n, R.id.btnRecent1));
		assertEquals("加油站", text(n, R.id.btnRecent2));
		assertEquals("停车场", text(n, R.id.btnRecent3));
		n.findViewById(R.id.btnRecent3).performClick();
		assertEquals("停车场", shadowOf(n).getResultIntent().getStringExtra("POI_SEARCH_KEY"));
		// Tapping a recent picks it again, so it becomes the newest entry stored by
		// DatabaseManager as well as the result key.
		assertEquals("停车场", new DatabaseManager().getSelfDNearRecent().get(0).getPoiName());

		// A typed keyword.
		n = nearby(a);
		((EditText) n.findViewById(R.id.edtSearch)).setText("驾驶培训");
		n.findViewById(R.id.btnSearch).performClick();
		handBack(a, n);
		markers = markers(a);
		assertEquals(1, markers.size());
		assertEquals(22.532, markers.get(0).getPosition().latitude, 1e-9);
	}

	@Test
	public void metroStationsEntryMarksTheStationsAndLeavesTheSuggestionsWorking() throws Exception {
		RoadstateMainActivity a = open();
		RoadstateNearbyActivity n = nearby(a);
		pickCategory(n, 7); // 城轨站
		handBack(a, n);
		List<Marker> markers = markers(a);
		assertEquals(7, markers.size());
		// Unlike a lot marker, a station marker's click is not reported as handled; the panel is
		// filled only once its info window is clicked.
		assertFalse(map(a).performMarkerClick(markers.get(4)));
		map(a).performInfoWindowClick();
		assertEquals("城轨站:中山北", text(a, R.id.txtMainName));

		((EditText) a.findViewById(R.id.txtInfo)).setText("酒店");
		idle(0);
		ListView list = (ListView) a.findViewById(R.id.lvPoiSearch);
		assertEquals(List.of("锦华酒店", "东城青年旅社"), names(list.getAdapter()));
	}

	@Test
	public void aStationPickedBeforeTheFirstFixShowsItsPanelWithoutADistance() {
		// The location SDK's own "no fix" value, which the app drops, so the screen has no fix.
		System.setProperty("toh.location", Double.MIN_VALUE + "," + Double.MIN_VALUE);
		RoadstateMainActivity a = open();
		((EditText) a.findViewById(R.id.txtInfo)).setText("城轨站");
		map(a).performMarkerClick(markers(a).get(4));
		map(a).performInfoWindowClick();
		assertEquals("城轨站:中山北", text(a, R.id.txtMainName));
		// With no fix there is no origin for a distance, so the distance text stays empty instead
		// of being computed.
		assertEquals("", text(a, R.id.txtDistance));
	}

	@Test
	public void nearbyAroundAFoundPlaceSearchesAroundThatPlace() throws Exception {
		RoadstateMainActivity a = open();
		// Picking a place first makes the panel's 附近 button search around that place instead of
		// around the device.
		find(a, "火车站", "火车站");
		a.findViewById(R.id.btnNearBy).performClick();
		RoadstateNearbyActivity n = started(a, RoadstateNearbyActivity.class);
		pickCategory(n, 2); // 加油站
		handBack(a, n);
		// 西区加油站 is within 5 km of me but not of the station.
		List<Marker> markers = markers(a);
		assertEquals(1, markers.size());
		assertEquals(22.53, markers.get(0).getPosition().latitude, 1e-9);
		assertEquals(113.399, markers.get(0).getPosition().longitude, 1e-9);
	}

	@Test
	public void parkingLotsNearMeOpenTheirPanelDetailAndStreetView() {
		RoadstateMainActivity a = open();
		a.findViewById(R.id.ibPark).performClick();
		idle(0);
		// 站前停车场 lies beyond 2 km.
		List<Marker> lots = markers(a);
		assertEquals(2, lots.size());
		assertEquals(R.drawable.parkinglot, lots.get(1).getIcon().getResourceId());
		// Parking lots are shown at zoom 18, closer than the 17 used for a searched place.
		assertEquals(18f, map(a).getMapStatus().zoom, 0f);

		// The lot marker's click is handled, and the panel's button reads 详情 instead of 街景.
		assertTrue(map(a).performMarkerClick(lots.get(1)));
		assertEquals(View.VISIBLE, a.findViewById(R.id.llyMainInfo).getVisibility());
		assertEquals("体育中心停车场", text(a, R.id.txtMainName));
		assertEquals("博爱路50号", text(a, R.id.txtMainAddress));
		assertDistance(text(a, R.id.txtDistance), 22.528, 113.385);
		assertEquals("详情", text(a, R.id.btnParklotDetail));

		a.findViewById(R.id.btnParklotDetail).performClick();
		ParklotDetailActivity detail = started(a, ParklotDetailActivity.class);
		assertEquals("体育中心停车场", text(detail, R.id.txtParkinglotName));
		assertEquals("博爱路50号", text(detail, R.id.txtParkinglotAddress));
		assertDistance(text(detail, R.id.txtDistance), 22.528, 113.385);
		// On the detail screen the street view is a PanoramaView inside the layout, found by id,
		// not a dialog as on the main panel.
		detail.findViewById(R.id.btnPanora).performClick();
		PanoramaView street = (PanoramaView) detail.findViewById(R.id.panorama);
		assertEquals(113.385, street.getPanoramaLongitude(), 1e-9);
		assertEquals(22.528, street.getPanoramaLatitude(), 1e-9);
	}

	@Test
	public void aroundAParkingLotListsWhatIsNearTheLot() throws Exception {
		RoadstateMainActivity a = open();
		ParklotDetailActivity detail = parkingLot(a, "体育中心停车场");
		detail.findViewById(R.id.btnParklotNearby).performClick();
		RoadstateNearbyActivity n = started(detail, RoadstateNearbyActivity.class);
		// Opened from a lot's detail, the picker hides the category grid and the recents row,
		// leaving only the keyword rows.
		assertEquals(View.GONE, n.findViewById(R.id.gvNearby).getVisibility());
		assertEquals(View.GONE, n.findViewById(R.id.llUseRecently).getVisibility());
		pickKeyword(n, 4, R.id.btnKey1); // 超市
		// The picker's result goes to the detail screen, which then finishes with its own result;
		// handing that back makes the main screen start the list of places around the lot.
		handBack(detail, n);
		handBack(a, detail);

		// This screen is started without a result, so getNextStartedActivity is used instead of
		// started.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ParklotNearbyListActivity.class.getName(), next.getComponent().getClassName());
		ParklotNearbyListActivity list = Robolectric.buildActivity(ParklotNearbyListActivity.class, next).setup().get();
		idle(0);
		ListView rows = (ListView) list.findViewById(R.id.lvParklotNearby);
		assertNotNull(rows.getAdapter());
		assertEquals(1, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("百佳超市", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
		assertEquals("孙文西路9号", ((TextView) row.findViewById(R.id.tvAddress)).getText().toString());
		assertEquals("0760-1000009", ((TextView) row.findViewById(R.id.tvPhone)).getText().toString());
		assertDistance(((TextView) row.findViewById(R.id.tvDistance)).getText().toString(), 22.514, 113.373);
	}

	@Test
	public void navigationRunsFromMeToTheChosenPlace() {
		RoadstateMainActivity a = open();
		find(a, "酒店", "锦华酒店");
		a.findViewById(R.id.btnNavi).performClick();
		// The route starts at the device's fixed position and ends at the picked hotel; the two
		// ends are named 我的位置 and the place's name.
		assertArrayEquals(new double[] {MY_LAT, MY_LON, 22.516, 113.377}, BaiduNaviManager.getInstance().getRoute(), 1e-9);
		assertArrayEquals(new String[] {"我的位置", "锦华酒店"}, BaiduNaviManager.getInstance().getRouteNames());
	}

	@Test
	public void nearbyRecentsOpenAUserDbTheBusScreensAlreadyRaisedToVersion2() throws Exception {
		// A user.db already at version 2 is created before any screen opens, so the picker must
		// open an existing database at that version and still store its pick there.
		File file = RuntimeEnvironment.getApplication().getDatabasePath("user.db");
		file.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		db.setVersion(2);
		db.close();
		// The picker is built with no caller intent extras.
		RoadstateNearbyActivity n = Robolectric.buildActivity(RoadstateNearbyActivity.class).setup().get();
		pickCategory(n, 2);
		List<SelfDNearRecent> recents = new DatabaseManager().getSelfDNearRecent();
		assertEquals("加油站", recents.get(0).getPoiName());
	}
}
