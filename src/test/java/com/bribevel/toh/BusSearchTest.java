/*
 * Robolectric tests for the search and transfer screens and for the older home. They cover the
 * line and stop tabs, transfer planning with its place picker and history, the saved start-to-end
 * pairs, the all-lines index, the route-plan and slide-map screens, and the older home's map,
 * voice, nearby and transfer entry points. Screens are built with the generic open helper, or with
 * openSearch, openLine and openOlderHome, which also wait for the first data. Intents recorded by
 * one screen are fed to the next, and results are handed back with receiveResult. System
 * properties drive the bus clock, the fake voice input and the fix, and all three are cleared
 * after each test.
 */
package com.bribevel.toh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityPlaces;
import com.bribevel.toh.bean.LineDetailItem;
import com.bribevel.toh.bean.RoutePlans;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.roadstate.model.TransferPlanRecord;
import com.bribevel.toh.util.TransferManager;
import com.bribevel.toh.utils.CopyDatabaseTask;
import com.bribevel.toh.widget.map.SMapView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The bus search screens the bus home's transfer button opens, against the stand-in server and
 * route planner, at the city's centre (whose nearest place is 中心广场, 中心大道1号).
 */
public class BusSearchTest extends ScreenTestBase {

	@Before
	public void setUp() throws Exception {
		// The clock is set before any screen is built so the first load sees 08:00.
		System.setProperty("toh.bus.clock", "08:00");
	}

	@After
	public void tearDown() {
		// toh.location is set in one test only, but it is cleared after every test along with the
		// other two.
		System.clearProperty("toh.bus.clock");
		System.clearProperty("toh.voice");
		System.clearProperty("toh.location");
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Builds any activity from an intent and takes it through create, start and resume.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * One idle of the main looper runs the work the search screen posted while starting, before
	 * the test reads its views.
	 */
	private static BusTransportActivity openSearch() {
		BusTransportActivity a = open(BusTransportActivity.class, new Intent(app(), BusTransportActivity.class));
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** The line screen that an intent opens, once its stops are in. */
	private static LineDetailActivity openLine(Intent intent) throws InterruptedException {
		LineDetailActivity line = open(LineDetailActivity.class, intent);
		ListView stops = line.findViewById(R.id.lvLineDetail);
		waitFor(() -> stops.getAdapter().getCount() > 0);
		return line;
	}

	@Test
	public void theLineAndStopTabsFindATypedLineOrStopInTheStopDatabaseAndOpenIt() throws Exception {
		// The copy task runs to completion first, as the line and stop tabs look up typed text in
		// the stop database.
		new CopyDatabaseTask().execute(new Context[0]).get();
		BusTransportActivity a = openSearch();
		a.<AutoCompleteTextView>findViewById(R.id.txtInfo).setText("2路");
		a.findViewById(R.id.btnSearch).performClick();
		Intent opened = shadowOf(a).getNextStartedActivity();
		assertEquals("2路", opened.getStringExtra("lineName"));
		LineDetailActivity line = openLine(opened);
		assertEquals("城东客运站", text(line, R.id.tvStartStation));
		// Index 8 is the ninth stop of 2路, 南区公园.
		assertEquals("南区公园", ((LineDetailItem) line.<ListView>findViewById(R.id.lvLineDetail).getAdapter().getItem(8)).getStationName());

		a.findViewById(R.id.rbstation).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.txtInfo2).getVisibility());
		// The partial text 东城 is enough to open 东城路口, which lists two lines.
		a.<AutoCompleteTextView>findViewById(R.id.txtInfo2).setText("东城");
		a.findViewById(R.id.btnSearch).performClick();
		opened = shadowOf(a).getNextStartedActivity();
		assertEquals(BusStationActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("东城路口", opened.getStringExtra("stationName"));
		BusStationActivity stop = open(BusStationActivity.class, opened);
		waitFor(() -> stop.<ListView>findViewById(R.id.lvLine).getAdapter().getCount() == 2);
		assertEquals("共2条公交线路", text(stop, R.id.tvLineNum));
	}

	@Test
	public void theTransferTabPlansFromTheCurrentAddressToAChosenPlaceAndOpensAPlan() throws Exception {
		BusTransportActivity a = openSearch();
		a.findViewById(R.id.rbtransfer).performClick();
		EditText start = a.findViewById(R.id.etRailStart);
		EditText end = a.findViewById(R.id.etRailEnd);
		// On the transfer tab the start field is already filled with the current address.
		assertEquals("中山市中心大道1号", start.getText().toString());
		// The end field is given focus before the text is set, so the typed suggestions are shown
		// for it in lvRailEnd.
		end.requestFocus();
		end.setText("市民");
		ListView typed = a.findViewById(R.id.lvRailEnd);
		waitFor(() -> typed.getAdapter().getCount() == 1);
		assertEquals(View.VISIBLE, typed.getVisibility());
		typed.performItemClick(null, 0, 0);
		assertEquals("市民服务大厅", end.getText().toString());

		// Clicking the end field starts TransferSearchActivity for a result; the same intent is
		// used again later to reopen it.
		end.performClick();
		Intent choose = shadowOf(a).getNextStartedActivityForResult().intent;
		TransferSearchActivity search = open(TransferSearchActivity.class, choose);
		EditText key = search.findViewById(R.id.edt_key);
		key.requestFocus();
		key.setText("东城路");
		ListView found = search.findViewById(R.id.lv_result);
		waitFor(() -> found.getAdapter().getCount() == 2);
		assertEquals("东城青年旅社", text(found.getAdapter().getView(0, null, found), android.R.id.text1));
		// Position 1 is the second result; the screen finishes with result code 0 and the place in
		// the address extra, which the test hands back with that same code.
		found.performItemClick(null, 1, 1);
		assertEquals(0, shadowOf(search).getResultCode());
		Intent picked = shadowOf(search).getResultIntent();
		assertEquals("东城路口(公交站)", picked.getStringExtra("address"));
		shadowOf(a).receiveResult(choose, 0, picked);
		assertEquals("东城路口(公交站)", end.getText().toString());

		// ibReverse swaps the start and end texts, and the second press puts them back before
		// planning.
		a.findViewById(R.id.ibReverse).performClick();
		assertEquals("东城路口(公交站)", start.getText().toString());
		assertEquals("中山市中心大道1号", end.getText().toString());
		a.findViewById(R.id.ibReverse).performClick();
		a.findViewById(R.id.transfersearch).performClick();
		ListView plans = a.findViewById(R.id.result);
		waitFor(() -> plans.getAdapter() != null);
		assertEquals(View.VISIBLE, plans.getVisibility());
		View plan = plans.getAdapter().getView(0, null, plans);
		assertEquals("2路", text(plan, R.id.tvName));
		// Plan info reads 约, minutes, 分钟, " | ", then kilometres with a decimal point and 公里, for
		// example 约12分钟 | 3.5公里.
		assertTrue(text(plan, R.id.tvInfo).matches("约\\d+分钟 \\| \\d+\\.\\d+公里"));

		// Opening a plan gives one pager page per plan row, and the first page repeats the row's
		// info; the steps run from the start address to the chosen place.
		plans.performItemClick(plan, 0, 0);
		Intent slide = shadowOf(a).getNextStartedActivity();
		SlideMapActivity pages = open(SlideMapActivity.class, slide);
		ViewPager pager = pages.findViewById(R.id.vpPlans);
		waitFor(() -> pager.getAdapter() != null);
		assertEquals(plans.getAdapter().getCount(), pager.getAdapter().getCount());
		assertEquals(text(plan, R.id.tvInfo), text(pager.getChildAt(0), R.id.tvInfo));
		ListView steps = pages.findViewById(R.id.lvDetail);
		assertEquals("中山市中心大道1号", text(steps.getAdapter().getView(0, null, steps), R.id.tvInfo));
		assertEquals("东城路口(公交站)", text(steps.getAdapter().getView(steps.getAdapter().getCount() - 1, null, steps), R.id.tvInfo));
		assertFalse(pages.<MapView>findViewById(R.id.map).getMap().getOverlays().isEmpty());

		// the place chosen is in the history, which the footer clears
		TransferSearchActivity again = open(TransferSearchActivity.class, choose);
		ListView history = again.findViewById(R.id.lv_history);
		// Two rows: the one place chosen plus the footer, which is at position 1 and clears the
		// history when clicked.
		assertEquals(2, history.getAdapter().getCount());
		history.performItemClick(null, 1, 1);
		assertEquals(1, history.getAdapter().getCount());
		assertTrue(new DatabaseManager().getTransferRecords().isEmpty());
	}

	@Test
	public void savedStartEndPairsAreListedOpenTheirPlansAndAreDeleted() throws Exception {
		TransferPlanRecord saved = new TransferPlanRecord();
		saved.setStartPoint("人民医院").setEndPoint("火车站");
		// The pair is saved before the search screen opens, so its list has the row.
		new DatabaseManager().addSimpleTransferPlanRecord(saved);
		BusTransportActivity a = openSearch();
		a.findViewById(R.id.rbtransfer).performClick();
		ListView pairs = a.findViewById(R.id.lvBusTransfer);
		View row = pairs.getAdapter().getView(0, null, pairs);
		assertEquals("人民医院-火车站", text(row, R.id.tvStation));
		row.performClick();
		Intent slide = shadowOf(a).getNextStartedActivity();
		assertEquals(SlideMapActivity.class.getName(), slide.getComponent().getClassName());
		ActivityController<SlideMapActivity> pages = Robolectric.buildActivity(SlideMapActivity.class, slide).setup();
		waitFor(() -> pages.get().<ViewPager>findViewById(R.id.vpPlans).getAdapter() != null);
		assertEquals("1路", text(pages.get().<ViewPager>findViewById(R.id.vpPlans).getChildAt(0), R.id.tvName));
		// turned, the screen is made again and its page keeps the plan
		pages.recreate();
		waitFor(() -> pages.get().<ViewPager>findViewById(R.id.vpPlans).getAdapter() != null);
		assertEquals("1路", text(pages.get().<ViewPager>findViewById(R.id.vpPlans).getChildAt(0), R.id.tvName));

		row.findViewById(R.id.ibDelete).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the dialog deletes the pair, and the idle lets the list update before its
		// count is read.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, pairs.getAdapter().getCount());
		assertTrue(new DatabaseManager().getTransferPlanRecords().isEmpty());
	}

	@Test
	public void aPlansTitleButtonOpensItsRoutePlanWhoseSavedPairIsThenListed() throws Exception {
		// The slide-map screen is opened straight from start, end and position extras; its title
		// button starts RoutePlanActivity, whose save adds the pair the new search screen lists.
		Intent slide = new Intent(app(), SlideMapActivity.class).putExtra("start", "人民医院").putExtra("end", "火车站").putExtra("position", 0);
		SlideMapActivity pages = open(SlideMapActivity.class, slide);
		pages.findViewById(R.id.btnRoutePlan).performClick();
		RoutePlanActivity plans = open(RoutePlanActivity.class, shadowOf(pages).getNextStartedActivity());
		plans.findViewById(R.id.savetransfer).performClick();
		BusTransportActivity a = openSearch();
		a.findViewById(R.id.rbtransfer).performClick();
		ListView pairs = a.findViewById(R.id.lvBusTransfer);
		assertEquals("人民医院-火车站", text(pairs.getAdapter().getView(0, null, pairs), R.id.tvStation));
	}

	@Test
	public void allLinesAreGroupedByFirstDigitWithAnIndexAndOpenTheirLine() throws Exception {
		BusTransportActivity search = openSearch();
		// The all-lines screen is opened from the intent the lookall button recorded.
		search.findViewById(R.id.lookall).performClick();
		AllLineActivity a = open(AllLineActivity.class, shadowOf(search).getNextStartedActivity());
		ListView lines = a.findViewById(R.id.lvData);
		waitFor(() -> lines.getAdapter() != null);
		// Two rows, 1路 and 2路; row 1 starts the 2 group, so its catalog header is shown.
		assertEquals(2, lines.getAdapter().getCount());
		View second = lines.getAdapter().getView(1, null, lines);
		assertEquals("2", text(second, R.id.catalog));
		assertEquals(View.VISIBLE, second.findViewById(R.id.catalog).getVisibility());
		assertEquals("2路  城东客运站 - 南区公园", text(second, R.id.title));

		View bar = a.findViewById(R.id.sidrbar);
		long now = SystemClock.uptimeMillis();
		// The touch is at y = 0.15 × the bar's height, for example 30 px on a 200 px bar; the bar
		// maps it to the 2 section, selects row 1 and shows 2 in the dialog.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 1.5f / 10, 0));
		assertEquals(1, lines.getSelectedItemPosition());
		assertEquals("2", text(a, R.id.dialog));

		lines.performItemClick(second, 1, 1);
		LineDetailActivity line = openLine(shadowOf(a).getNextStartedActivity());
		assertEquals("2路", text(line, R.id.tvLineName));
		assertEquals("南区公园", text(line, R.id.tvEndStation));
	}

	@Test
	public void aRoutePlanIsListedDrawnSteppedThroughAndSaved() throws Exception {
		Intent intent = new Intent(app(), RoutePlanActivity.class).putExtra("start", "人民医院").putExtra("end", "火车站");
		RoutePlanActivity a = open(RoutePlanActivity.class, intent);
		ExpandableListView list = a.findViewById(R.id.lvResult);
		waitFor(() -> list.getExpandableListAdapter() != null);
		// One plan group; child 2 is the ride from 人民医院 to 火车站.
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		list.expandGroup(0);
		View ride = list.getExpandableListAdapter().getChildView(0, 2, false, null, list);
		assertEquals("人民医院", text(ride, R.id.tvTopInfo));
		assertEquals("火车站", text(ride, R.id.tvBottomInfo));

		// rlMap shows the map with the plan drawn as overlays, and next and pre then move the info
		// window between steps.
		a.findViewById(R.id.rlMap).performClick();
		BaiduMap map = a.<MapView>findViewById(R.id.map).getMap();
		assertEquals(View.VISIBLE, a.findViewById(R.id.map).getVisibility());
		assertFalse(map.getOverlays().isEmpty());
		// the walk from the place 人民医院 to its stop, the ride, and back to the walk
		a.findViewById(R.id.next).performClick();
		assertEquals(22.512, map.getInfoWindow().getPosition().latitude, 1e-9);
		a.findViewById(R.id.next).performClick();
		assertEquals(22.5125, map.getInfoWindow().getPosition().latitude, 1e-9);
		a.findViewById(R.id.pre).performClick();
		assertEquals(22.512, map.getInfoWindow().getPosition().latitude, 1e-9);

		a.findViewById(R.id.savetransfer).performClick();
		// Saving the plan shows 换乘方案收藏成功 and stores 火车站 as the end point of the record.
		assertEquals("换乘方案收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals("火车站", new DatabaseManager().getTransferPlanRecords().get(0).getEndPoint());
	}

	/** The older home once its first fix has put the stops around it on its map. */
	private static PublicTransportMainActivity openOlderHome() throws InterruptedException {
		// The older home counts as ready only once its map has an overlay from the first fix.
		PublicTransportMainActivity home = open(PublicTransportMainActivity.class, new Intent(app(), PublicTransportMainActivity.class));
		waitFor(() -> !olderMap(home).getOverlays().isEmpty());
		return home;
	}

	private static BaiduMap olderMap(PublicTransportMainActivity home) {
		return home.<SMapView>findViewById(R.id.mMapView).getMap();
	}

	@Test
	public void theOlderHomeMarksTheStopsNearItsFix() throws Exception {
		BaiduMap map = olderMap(openOlderHome());
		// One overlay, whose extra info names 中心广场 under the key poiname.
		assertEquals(1, map.getOverlays().size());
		assertEquals("中心广场", map.getOverlays().get(0).getExtraInfo().getString("poiname"));

		// A tap on the long-press pin before its stops are in shows nothing.
		map.performMapLongClick(new LatLng(22.5165, 113.3755));
		// The marker click is reported as handled, yet no info window is shown.
		assertTrue(map.performMarkerClick((Marker) map.getOverlays().get(0)));
		assertNull(map.getInfoWindow());
	}

	@Test
	public void theOlderHomesSpokenAToBOpensTheTransferPlansBetweenThem() throws Exception {
		// Spoken 人民医院到火车站 fills the start field with 人民医院.
		BusTransportActivity a = spokenTransfer("人民医院到火车站");
		assertEquals("人民医院", text(a, R.id.etRailStart));
	}

	@Test
	public void theOlderHomesSpokenToBStartsFromTheFixsAddress() throws Exception {
		// With the fix set, spoken 到火车站 starts from the fix's address: the city name followed by
		// 中心大道1号.
		System.setProperty("toh.location", "22.5165,113.3755");
		BusTransportActivity a = spokenTransfer("到火车站");
		assertEquals(CityPlaces.cityName() + "中心大道1号", text(a, R.id.etRailStart));
	}

	/** The transfer tab a route heard by the older home opens, once it lists a 1路 plan. */
	private static BusTransportActivity spokenTransfer(String words) throws Exception {
		// The voice property is set before the home opens; the voice button then lists one heard
		// route, and clicking it opens the transfer tab, which must plan 1路.
		System.setProperty("toh.voice", words);
		PublicTransportMainActivity home = openOlderHome();
		home.findViewById(R.id.btnVoiceSearch).performClick();
		ListView heard = home.findViewById(R.id.lvVoiceRecognizeResult);
		waitFor(() -> heard.getAdapter().getCount() == 1);
		heard.performItemClick(null, 0, 0);
		BusTransportActivity a = open(BusTransportActivity.class, shadowOf(home).getNextStartedActivity());
		ListView plans = a.findViewById(R.id.result);
		waitFor(() -> plans.getAdapter() != null);
		assertEquals("1路", text(plans.getAdapter().getView(0, null, plans), R.id.tvName));
		return a;
	}

	@Test
	public void aCategoryPickedFromTheOlderHomesNearbyButtonIsSearchedAroundTheFix() throws Exception {
		PublicTransportMainActivity home = openOlderHome();
		// The nearby button starts BusNearbyActivity for a result; the picker's result code and
		// intent are handed back to the home by the test.
		home.findViewById(R.id.ibNearBy).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(BusNearbyActivity.class.getName(), pick.intent.getComponent().getClassName());
		BusNearbyActivity picker = open(BusNearbyActivity.class, pick.intent);
		picker.<GridView>findViewById(R.id.gvNearby).performItemClick(null, 1, 1);
		shadowOf(home).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		BaiduMap map = olderMap(home);
		// The picked category is searched around the fix and gives three overlays, the first named
		// 中心广场停车场 under the key poiName.
		waitFor(() -> map.getOverlays().size() == 3);
		assertEquals("中心广场停车场", map.getOverlays().get(0).getExtraInfo().getString("poiName"));
	}

	@Test
	public void theOlderHomeAndASavedPlansDetailRunWhenStarted() throws Exception {
		PublicTransportMainActivity home = open(PublicTransportMainActivity.class, new Intent(app(), PublicTransportMainActivity.class));
		shadowOf(Looper.getMainLooper()).idle();
		// The older home's transfer button opens BusTransportActivity.
		home.findViewById(R.id.ibTransfer).performClick();
		assertEquals(BusTransportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// Gson's fromJson reads leniently, so the single-quoted JSON parses; it describes one bus
		// segment between three points.
		String json = "{'linePoints':[{'longitude':'113.3705','latitude':'22.5125'},{'longitude':'113.3945','latitude':'22.5395'}],"
				+ "'pointInfos':[{'name':'人民医院','longitude':'113.3705','latitude':'22.5125','type':0},"
				+ "{'name':'市政府','longitude':'113.3795','latitude':'22.5195','type':0},{'name':'火车站','longitude':'113.3945','latitude':'22.5395','type':0}],"
				+ "'segments':[{'type':2,'distance':3500,'lineTime':'12','fromStation':'人民医院','toStation':'火车站','lineName':'1路','stationCount':'4',"
				+ "'fromLongitude':'113.3705','fromLatitude':'22.5125','toLongitude':'113.3945','toLatitude':'22.5395'}]}";
		// The plan is put on the TransferManager singleton before the detail screen opens, while
		// the intent carries only the summary fields.
		TransferManager.getInstance().setPlan(new Gson().fromJson(json, RoutePlans.RoutePlan.class));
		Intent intent = new Intent(app(), TransferLineDetailActivity.class).putExtra("costTime", "约12分钟").putExtra("totalDistance", "3.5公里")
				.putExtra("transferLineInfo", "1路").putExtra("walkDistance", "0米").putExtra("type", 4).putExtra("startPoint", "人民医院")
				.putExtra("endPoint", "火车站").putExtra("transferArrivedTime", "2站").putExtra("firstStation", "人民医院");
		TransferLineDetailActivity detail = open(TransferLineDetailActivity.class, intent);
		assertEquals("最快", text(detail, R.id.tvMinInfo));
		ListView rows = detail.findViewById(R.id.lvPlanDetail);
		// Three rows; the ride row at index 1 shows the arrival text 2站 from the intent.
		assertEquals(3, rows.getAdapter().getCount());
		View ride = rows.getAdapter().getView(1, null, rows);
		assertEquals("2站", text(ride, R.id.tvTransferLineArrivdeTime_1));
		// the line, its two ends and the one transfer between them
		assertEquals(4, detail.<SMapView>findViewById(R.id.mapView).getMap().getOverlays().size());
		// rlConcern saves the plan under 1路 and changes its label to 已收藏.
		detail.findViewById(R.id.rlConcern).performClick();
		assertEquals("已收藏", text(detail, R.id.tvConcern));
		assertTrue(new DatabaseManager().isTransferPlanRecord("1路"));
	}
}
