/*
 * Robolectric tests that open the bus home activity and check what it shows and starts. setUp
 * fixes the bus clock property before any screen is built, and tearDown clears it and the voice
 * property. Each test seeds the database where it needs to, builds the home through startHome or
 * openHome, drives clicks, map listeners and the search box, and then asserts on row text and on
 * the extras of the intents the home records. Results that arrive later are polled with the
 * inherited waitFor, and only then compared.
 */
package com.bribevel.toh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bribevel.toh.bean.BusSearchRecord;
import com.bribevel.toh.bean.ConcernedBusLine;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.service.LocateService;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The bus home as MainActivity's bus entry opens it, against the stand-in server at 08:00, at the
 * city's centre (22.516808, 113.375144), nearest to the stop 中心广场.
 */
public class BusHomeTest extends ScreenTestBase {

	@Before
	public void setUp() throws Exception {
		// The clock must be set before the activity is built so its first load reads 08:00; a test
		// that needs another time overrides it after this runs, as the one at 22:10 does.
		System.setProperty("toh.bus.clock", "08:00");
	}

	@After
	public void tearDown() {
		// Both properties are cleared after every test so no clock or fake voice input leaks into
		// the next test.
		System.clearProperty("toh.bus.clock");
		System.clearProperty("toh.voice");
	}

	/**
	 * setup() takes the activity through create, start and resume, so its fragments and views
	 * exist on return; the controller is returned so a test can later recreate the activity.
	 */
	private static ActivityController<NewBusPublicTransportMainActivity> startHome() {
		return Robolectric.buildActivity(NewBusPublicTransportMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewBusPublicTransportMainActivity.class)).setup();
	}

	/**
	 * For tests that need the activity but not control over its lifecycle.
	 */
	private static NewBusPublicTransportMainActivity openHome() {
		return startHome().get();
	}

	/**
	 * Writes one followed 1路 run (direction 1, waiting at 市政府, id 0010) into the database; tests
	 * call it before opening the home so the watch list already holds this row.
	 */
	private static void follow(String order) {
		ConcernedBusLine line = new ConcernedBusLine();
		line.setLineName("1路").setStartStation("火车站").setEndStation("人民医院");
		line.setDirection(1);
		line.setWaitingstation("市政府");
		line.setOrder(order);
		line.setLineId("0010");
		new DatabaseManager().addConcernedBusLine(line);
	}

	@Test
	public void homeShowsItsTitlePanelsWithTheFollowedLinesNextBusAndSlidesThePanel() throws Exception {
		// Followed before the home is built, so the watch list's first row is this 1路.
		follow("3");
		ActivityController<NewBusPublicTransportMainActivity> home = startHome();
		NewBusPublicTransportMainActivity a = home.get();
		assertEquals("公交出行", text(a.getWindow().getDecorView(), R.id.tvTitle));
		// Both panels are found by fragment tag, and the two asserts below check that each is
		// placed inside the sliding LinearLayout1.
		View watch = a.getSupportFragmentManager().findFragmentByTag("watch").getView();
		View near = a.getSupportFragmentManager().findFragmentByTag("near").getView();
		assertEquals(a.findViewById(R.id.LinearLayout1), watch.getParent());
		assertEquals(a.findViewById(R.id.LinearLayout1), near.getParent());
		ListView lv = watch.findViewById(R.id.listView1);
		// getView with a null convertView builds a new row; the same row object is then polled,
		// since its next-bus text is filled in later.
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("1路", text(row, R.id.textView1));
		assertEquals("开往人民医院", text(row, R.id.luxian));
		waitFor(() -> "2站".equals(text(row, R.id.textView3)));

		// Clicking the row starts the line screen with the id saved by follow.
		row.performClick();
		assertEquals("0010", shadowOf(a).getNextStartedActivity().getStringExtra("lineId"));
		// getNextStartedActivity removes the intent it returns, so each assert reads the intent
		// started by the click just before it.
		watch.findViewById(R.id.gentduotext).performClick();
		assertEquals(MineActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		View panel = a.findViewById(R.id.LinearLayout1);
		View handle = a.findViewById(R.id.v_Anime);
		// One press slides the panel down by its height less the handle's height less 20, leaving
		// the handle and 20 px showing. For example, a 400 px panel with a 60 px handle ends at
		// 320; 500 ms of idling lets the animation finish.
		handle.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(panel.getHeight() - handle.getHeight() - 20, panel.getTranslationY(), 0.5f);
		// A second press slides the panel back to a translation of zero.
		handle.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(0, panel.getTranslationY(), 0.01f);

		// Before any fix, a long press lists the stops around the pressed point.
		TencentMap map = ((MapView) a.findViewById(R.id.mapview)).getMap();
		ListView rows = near.findViewById(R.id.listView1);
		// The long-press listener is called directly with a point, and the near list fills with
		// the stops around that point.
		map.getOnMapLongClickListener().onMapLongClick(new LatLng(22.5245, 113.3995));
		// The adapter can still be null until the first result for the point is in.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		assertEquals("城东客运站", text(rows.getAdapter().getView(0, null, rows), R.id.textView1));

		// turned, the screen is made again with the same panels and one map
		int panels = a.<ViewGroup>findViewById(R.id.LinearLayout1).getChildCount();
		// recreate destroys and rebuilds the activity as a rotation would; the panel's child count
		// must not grow, which would mean fragments added a second time, and flMap must hold
		// exactly one child.
		home.recreate();
		assertEquals(panels, home.get().<ViewGroup>findViewById(R.id.LinearLayout1).getChildCount());
		assertEquals(1, home.get().<ViewGroup>findViewById(R.id.flMap).getChildCount());
	}

	@Test
	public void aFollowedLineWhoseBusesHaveAllPassedWaitsForDeparture() throws Exception {
		// Overrides the 08:00 set in setUp before the home opens; at 22:10 the followed row shows
		// 等待发车 instead of a stop count.
		System.setProperty("toh.bus.clock", "22:10");
		follow("3");
		NewBusPublicTransportMainActivity a = openHome();
		View watch = a.getSupportFragmentManager().findFragmentByTag("watch").getView();
		ListView lv = watch.findViewById(R.id.listView1);
		View row = lv.getAdapter().getView(0, null, lv);
		// The text holds 加载 while loading, so the test waits for the first other value.
		waitFor(() -> !text(row, R.id.textView3).contains("加载"));
		assertEquals("等待发车", text(row, R.id.textView3));
	}

	@Test
	public void typingShowsLinesAndStopsAndAPickIsRecordedAndOpened() throws Exception {
		NewBusPublicTransportMainActivity a = openHome();
		AutoCompleteTextView txtInfo = a.findViewById(R.id.txtInfo);
		// Setting the text runs the suggestion filter; the adapter is read once and the same
		// instance is polled.
		txtInfo.setText("市政");
		Adapter suggestions = txtInfo.getAdapter();
		waitFor(() -> suggestions.getCount() == 1);
		BusSearchRecord stop = (BusSearchRecord) suggestions.getItem(0);
		assertEquals("市政府", stop.getName());
		// The item-click listener is called with a null parent and view, so it must take the
		// picked record from position 0 of its own adapter; the stop pick opens BusStationActivity
		// with stationId 103.
		txtInfo.getOnItemClickListener().onItemClick(null, null, 0, 0);
		Intent opened = shadowOf(a).getNextStartedActivity();
		assertEquals(BusStationActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("103", opened.getStringExtra("stationId"));

		txtInfo.setText("1路");
		waitFor(() -> suggestions.getCount() == 1 && "1路".equals(((BusSearchRecord) suggestions.getItem(0)).getName()));
		txtInfo.getOnItemClickListener().onItemClick(null, null, 0, 0);
		assertEquals("0010", shadowOf(a).getNextStartedActivity().getStringExtra("lineId"));
		// Both picks, the stop and the line, are written to the search history, giving two
		// records.
		assertEquals(2, new DatabaseManager().getBusSearchHistories().size());
	}

	@Test
	public void theHistoryPopupListsRecentSearchesAndOpensOne() throws Exception {
		// A type 2 record with stcode 103 is saved before the home opens, so the history popup has
		// one row to show.
		BusSearchRecord searched = new BusSearchRecord().setName("市政府").setType(2);
		searched.setStcode("103");
		new DatabaseManager().addBusSearchRecord(searched);
		NewBusPublicTransportMainActivity a = openHome();
		a.findViewById(R.id.txtInfo).performClick();
		// The popup is not reachable from the activity's views, so it is taken as the latest popup
		// the application shadow saw.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView history = popup.getContentView().findViewById(R.id.title_list);
		assertEquals(1, history.getAdapter().getCount());
		history.getAdapter().getView(0, null, history).performClick();
		Intent opened = shadowOf(a).getNextStartedActivity();
		assertEquals(BusStationActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("103", opened.getStringExtra("stationId"));
	}

	@Test
	public void voiceFillsTheSearchBoxAndTheSearchRuns() throws Exception {
		// toh.voice holds the text the voice button puts into the search box; the search it
		// triggers then gives one record with stcode 0020.
		System.setProperty("toh.voice", "2路");
		NewBusPublicTransportMainActivity a = openHome();
		AutoCompleteTextView txtInfo = a.findViewById(R.id.txtInfo);
		a.findViewById(R.id.btnVoiceSearch).performClick();
		waitFor(() -> "2路".equals(txtInfo.getText().toString()));
		waitFor(() -> txtInfo.getAdapter().getCount() == 1);
		assertEquals("0020", ((BusSearchRecord) txtInfo.getAdapter().getItem(0)).getStcode());
	}

	/**
	 * Only markers titled 公交 count as stops; any other marker on the map is left out.
	 */
	private static List<Marker> stops(TencentMap map) {
		return map.getMarkers().stream().filter(m -> "公交".equals(m.getTitle())).collect(Collectors.toList());
	}

	/**
	 * The highlighted stop is the first stop marker that has its own marker view; null when none
	 * has one.
	 */
	private static Marker animated(TencentMap map) {
		return stops(map).stream().filter(m -> m.getMarkerView() != null).findFirst().orElse(null);
	}

	@Test
	public void onTheFixTheNearbyStopsAreMarkedListedAndOpenAndALongPressSearchesAroundIt() throws Exception {
		NewBusPublicTransportMainActivity a = openHome();
		// Robolectric records a started service without running it, so LocateService is built from
		// the home's recorded intent and created here.
		Robolectric.buildService(LocateService.class, shadowOf(a).getNextStartedService()).create();
		TencentMap map = ((MapView) a.findViewById(R.id.mapview)).getMap();
		View near = a.getSupportFragmentManager().findFragmentByTag("near").getView();
		ListView rows = near.findViewById(R.id.listView1);
		// The list stops at three rows while the map marks nine stops, as the next assert checks.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
		assertEquals(9, stops(map).size());
		// The animated marker sits on the nearest stop, latitude 22.5165, and its ImageView's
		// AnimationDrawable must be running.
		Marker nearest = animated(map);
		assertEquals(22.5165, nearest.getPosition().getLatitude(), 1e-9);
		assertTrue(((AnimationDrawable) ((ImageView) nearest.getMarkerView()).getDrawable()).isRunning());
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("中心广场", text(row, R.id.textView1));
		assertEquals("途径 1 条路线", text(row, R.id.textView2));
		assertEquals("50米", text(row, R.id.textView3));
		assertEquals("市政府", text(rows.getAdapter().getView(1, null, rows), R.id.textView1));

		// The info window of the second stop marker shows 市政府 and its line count; clicking its top
		// part opens the stop with id 103.
		View window = map.getInfoWindowAdapter().getInfoWindow(stops(map).get(1));
		assertEquals("市政府", text(window, R.id.tvPopName));
		assertEquals("该站点共2条公交线路", text(window, R.id.tvPopInfo));
		window.findViewById(R.id.rlTop).performClick();
		assertEquals("103", shadowOf(a).getNextStartedActivity().getStringExtra("stationId"));

		// One press of btnAdd gives 18 and two presses of btnCut give 16, so each cut lowers the
		// zoom level by one.
		a.findViewById(R.id.btnAdd).performClick();
		assertEquals(18, map.getZoomLevel());
		a.findViewById(R.id.btnCut).performClick();
		a.findViewById(R.id.btnCut).performClick();
		assertEquals(16, map.getZoomLevel());

		map.getOnMapLongClickListener().onMapLongClick(new LatLng(22.5245, 113.3995));
		// The highlight moves to the pressed point itself, so its latitude is compared exactly
		// with 22.5245.
		waitFor(() -> animated(map) != null && animated(map).getPosition().getLatitude() == 22.5245);
		assertEquals("城东客运站", text(rows.getAdapter().getView(0, null, rows), R.id.textView1));
		// ibLocate recentres the map on the fix, 22.516808, and the highlight returns to the
		// nearest stop at 22.5165.
		a.findViewById(R.id.ibLocate).performClick();
		assertEquals(22.516808, map.getMapCenter().getLatitude(), 1e-6);
		waitFor(() -> animated(map).getPosition().getLatitude() == 22.5165);

		// The near panel's textView1 opens BusNearbyDetails, which lists all nine stops rather
		// than the three on the home.
		near.findViewById(R.id.textView1).performClick();
		Intent more = shadowOf(a).getNextStartedActivity();
		BusNearbyDetails all = Robolectric.buildActivity(BusNearbyDetails.class, more).setup().get();
		ListView list = all.findViewById(R.id.listView1);
		assertEquals(9, list.getAdapter().getCount());
		View last = list.getAdapter().getView(8, null, list);
		// The last row's itemcoclie opens the stop screen, passing the name shown in that row as
		// stationName.
		last.findViewById(R.id.itemcoclie).performClick();
		Intent stop = shadowOf(all).getNextStartedActivity();
		assertEquals(BusStationActivity.class.getName(), stop.getComponent().getClassName());
		assertEquals(text(last, R.id.name), stop.getStringExtra("stationName"));
	}
}
