/*
 * Robolectric tests for the stop screen, the line screen, the followed-lines list, the arrival
 * reminder and sharing. Each test starts with the bus clock at 08:00, and some move it forward
 * mid-test so later refreshes see buses elsewhere. openStop and openLine build a screen from the
 * extras a caller would pass and block until its asynchronous data is in. The tests then click
 * controls and check the list items, the toasts, the started intents, the database and the
 * notifications.
 */
package com.bribevel.toh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.bribevel.toh.bean.ConcernedBusLine;
import com.bribevel.toh.bean.LineDetailItem;
import com.bribevel.toh.bean.RemindBean;
import com.bribevel.toh.bean.StationLineItem;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.service.LineDetialRemindService;
import com.bribevel.toh.utils.CopyDatabaseTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The bus screens against the stand-in server, whose buses run on the clock toh.bus.clock: at
 * 08:00 one 1路 bus is two stops before 市政府 and another has just left it.
 */
public class BusScreensTest extends ScreenTestBase {

	@Before
	public void setUp() throws Exception {
		// The clock is set before any screen is built; tests that move it set the property again,
		// and the next refresh reads the new time.
		System.setProperty("toh.bus.clock", "08:00");
	}

	@After
	public void tearDown() {
		// Cleared after each test so a clock moved mid-test does not reach the next one.
		System.clearProperty("toh.bus.clock");
	}

	/**
	 * Polls at most seconds × 40 times, each pass idling the main looper (which runs work posted
	 * by background threads) and then sleeping 25 ms. For example, 10 seconds gives 400 passes,
	 * about ten seconds of sleep. A last idle and assert fail the test if the condition is still
	 * false.
	 */
	private static void waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
		for (int i = 0; i < seconds * 40 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(condition.getAsBoolean());
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The stop screen as a picked stop opens it. */
	private static BusStationActivity openStop(String name, String id) throws InterruptedException {
		// A stop screen is opened from its name and id, and the test waits until every row has a
		// reach time that is set and no longer 加载.
		Intent intent = new Intent(app(), BusStationActivity.class).putExtra("stationName", name).putExtra("stationId", id);
		BusStationActivity a = Robolectric.buildActivity(BusStationActivity.class, intent).setup().get();
		ListView lvLine = a.findViewById(R.id.lvLine);
		waitFor(() -> lvLine.getAdapter().getCount() > 0 && reachTimes(lvLine).stream().noneMatch(t -> t == null || t.contains("加载")), 10);
		return a;
	}

	/**
	 * Calls getView for each position, as a list drawing its rows would, and then reads the reach
	 * time from the StationLineItem rather than from the view.
	 */
	private static List<String> reachTimes(ListView lv) {
		List<String> times = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			lv.getAdapter().getView(i, null, lv);
			times.add(((StationLineItem) lv.getAdapter().getItem(i)).getReachTime());
		}
		return times;
	}

	/** The line screen as a line at a stop opens it. */
	private static ActivityController<LineDetailActivity> openLine(String waitingStation) throws InterruptedException {
		// Always the 1路 run in direction 1 with id 0010; waitingStation may be null, which leaves
		// the screen to choose the boarding stop itself.
		Intent intent = new Intent(app(), LineDetailActivity.class).putExtra("lineName", "1路")
				.putExtra("waitingStation", waitingStation).putExtra("direction", 1).putExtra("lineId", "0010")
				.putExtra("startStation", "火车站").putExtra("endStation", "人民医院");
		// arrivedTime is static, so it is reset here; otherwise the wait below could pass on a
		// value left by an earlier line screen.
		LineDetailActivity.arrivedTime = null;
		ActivityController<LineDetailActivity> c = Robolectric.buildActivity(LineDetailActivity.class, intent).setup();
		ListView lv = c.get().findViewById(R.id.lvLineDetail);
		waitFor(() -> lv.getAdapter().getCount() > 0 && LineDetailActivity.arrivedTime != null, 10);
		return c;
	}

	private static List<LineDetailItem> items(LineDetailActivity a) {
		// The items are read from the adapter without building views, so callers see the current
		// bus counts and the waiting-stop flags.
		ListView lv = a.findViewById(R.id.lvLineDetail);
		List<LineDetailItem> items = new ArrayList<LineDetailItem>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			items.add((LineDetailItem) lv.getAdapter().getItem(i));
		}
		return items;
	}

	@Test
	public void stopScreenListsItsLinesWithTheNextBusRefreshesAndOpensALine() throws Exception {
		BusStationActivity a = openStop("市政府", "103");
		ListView lvLine = a.findViewById(R.id.lvLine);
		// 市政府 is served by four lines, which is also the row count the refresh below expects.
		assertEquals("共4条公交线路", text(a, R.id.tvLineNum));
		View row = lvLine.getAdapter().getView(0, null, lvLine);
		assertEquals("1路", text(row, R.id.tvLineName));
		assertEquals("火车站 - 人民医院", text(row, R.id.tvStation));
		assertEquals("最近的车离 市政府 还有2站", reachTimes(lvLine).get(0));
		// A row reused while its line's reply is pending keeps the line it now shows.
		View reused = lvLine.getAdapter().getView(0, null, lvLine);
		reused.findViewById(R.id.ibReverse).performClick();
		lvLine.getAdapter().getView(3, reused, lvLine);
		waitFor(() -> !reachTimes(lvLine).get(0).contains("加载"), 10);
		assertEquals(reachTimes(lvLine).get(3), text(reused, R.id.tvReachTime));

		// At 23:30 a refresh must leave all four rows reading 车辆均已过站.
		System.setProperty("toh.bus.clock", "23:30");
		a.findViewById(R.id.ivRefresh).performClick();
		waitFor(() -> lvLine.getAdapter().getCount() == 4 && reachTimes(lvLine).stream().allMatch("车辆均已过站"::equals), 10);

		// The click passes the line id and this stop as waitingStation to the line screen.
		lvLine.getAdapter().getView(0, null, lvLine).performClick();
		Intent line = shadowOf(a).getNextStartedActivity();
		assertEquals(LineDetailActivity.class.getName(), line.getComponent().getClassName());
		assertEquals("0010", line.getStringExtra("lineId"));
		assertEquals("市政府", line.getStringExtra("waitingStation"));

		// a reversed row shows the arrival of the other run, as that run's own row does
		System.setProperty("toh.bus.clock", "08:06");
		// At 08:06 the two 中心广场 rows show two stops and one stop; after reversing, row 0 must
		// match row 1's one stop.
		BusStationActivity square = openStop("中心广场", "104");
		ListView squareLines = square.findViewById(R.id.lvLine);
		assertEquals(Arrays.asList("最近的车离 中心广场 还有2站", "最近的车离 中心广场 还有1站"), reachTimes(squareLines));
		squareLines.getAdapter().getView(0, null, squareLines).findViewById(R.id.ibReverse).performClick();
		waitFor(() -> !reachTimes(squareLines).get(0).contains("加载"), 10);
		assertEquals("最近的车离 中心广场 还有1站", reachTimes(squareLines).get(0));
	}

	@Test
	public void theStopScreensHomeButtonOpensTheHomeScreen() throws Exception {
		BusStationActivity a = openStop("市政府", "103");
		a.findViewById(R.id.ibMain).performClick();
		Intent home = shadowOf(a).getNextStartedActivity();
		// The home intent is checked by resolving it through the package manager with
		// MATCH_DEFAULT_ONLY, so the assert holds for an implicit intent as well.
		ResolveInfo found = app().getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
		assertEquals(MainActivity.class.getName(), found.activityInfo.name);
	}

	@Test
	public void lineScreenShowsItsStopsLiveBusesEveryTenSecondsAndTheOtherDirection() throws Exception {
		LineDetailActivity a = openLine("市政府").get();
		// The header and list come from the line's data: nine stops, with 市政府 at index 4 marked as
		// the waiting stop.
		assertEquals("本次客车途径5个站", text(a, R.id.tvTip));
		assertEquals("2元", text(a, R.id.tvPrice));
		assertEquals("06:30-22:00", text(a, R.id.tvServiceTime));
		List<LineDetailItem> items = items(a);
		assertEquals(9, items.size());
		assertTrue(items.get(4).isWaitingStation());
		assertEquals("下趟车还有2站", LineDetailActivity.arrivedTime);
		// one bus between 火车站 and 体育中心, the other just past 市政府
		assertEquals(1, items.get(1).getBusCount());
		assertEquals(1, items.get(5).getBusCount());

		// At 08:01 the bus that was at index 5 should reach index 7; the 15-second wait leaves
		// room for at least one ten-second refresh.
		System.setProperty("toh.bus.clock", "08:01");
		waitFor(() -> items(a).get(7).getBusCount() == 1 && items(a).get(5).getBusCount() == 0, 15);

		// ibReverse1 loads the other run, so the start and end swap and the first stop becomes
		// 人民医院.
		a.findViewById(R.id.ibReverse1).performClick();
		waitFor(() -> "人民医院".equals(text(a, R.id.tvStartStation)), 10);
		assertEquals("火车站", text(a, R.id.tvEndStation));
		assertEquals("人民医院", items(a).get(0).getStationName());
	}

	@Test
	public void withoutAGivenStopTheBoardingStopIsTheOneNearestTheSavedPositionElseTheMiddleOne() throws Exception {
		// with no position saved yet, the middle stop
		assertTrue(items(openLine(null).get()).get(4).isWaitingStation());
		// commit writes the position at once, so the line screen opened next reads it; 中心广场 at
		// index 6 is the stop nearest to that point.
		app().getSharedPreferences("location", Context.MODE_PRIVATE).edit()
				.putFloat("lat", 22.5163f).putFloat("lon", 113.3752f).commit();
		LineDetailActivity a = openLine(null).get();
		assertTrue(items(a).get(6).isWaitingStation());
		assertEquals("中心广场", items(a).get(6).getStationName());
	}

	@Test
	public void followedLinesAreListedInMineAndOpenTheirLine() throws Exception {
		LineDetailActivity a = openLine("市政府").get();
		// llshoucang toggles following: the first press saves the run and shows 线路收藏成功, and the
		// second press removes it.
		a.findViewById(R.id.llshoucang).performClick();
		assertEquals("线路收藏成功", ShadowToast.getTextOfLatestToast());

		MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
		ListView lv = mine.findViewById(R.id.lvConcerned);
		assertEquals(1, lv.getAdapter().getCount());
		// Mine shows each followed line as name, heading, · and waiting stop; clicking it passes
		// the line id and the order 3.
		assertEquals("1路 开往人民医院 · 市政府", lv.getAdapter().getItem(0));
		lv.performItemClick(null, 0, 0);
		Intent line = shadowOf(mine).getNextStartedActivity();
		assertEquals("0010", line.getStringExtra("lineId"));
		assertEquals("3", line.getStringExtra("order"));

		a.findViewById(R.id.llshoucang).performClick();
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		assertTrue(new DatabaseManager().getConcernedBusLines().isEmpty());
	}

	@Test
	public void eachReverseControlFollowsTheRunTheScreenShows() throws Exception {
		LineDetailActivity a = openLine("市政府").get();
		// The shown run is followed, the screen is reversed, and that run is followed too, giving
		// two records; the one at index 0 is the reversed run, 0011, in direction 2.
		a.findViewById(R.id.llshoucang).performClick();
		a.findViewById(R.id.ibReverse1).performClick();
		waitFor(() -> "人民医院".equals(text(a, R.id.tvStartStation)), 10);
		a.findViewById(R.id.llshoucang).performClick();
		assertEquals("线路收藏成功", ShadowToast.getTextOfLatestToast());
		List<ConcernedBusLine> followed = new DatabaseManager().getConcernedBusLines();
		assertEquals(2, followed.size());
		assertEquals("0011", followed.get(0).getLineId());
		assertEquals(2, followed.get(0).getDirection());

		// The other reverse control goes back to the 火车站 run; unfollowing it then removes 0010,
		// which leaves 0011 as the one record.
		a.findViewById(R.id.ibReverse).performClick();
		waitFor(() -> "火车站".equals(text(a, R.id.tvStartStation)), 10);
		a.findViewById(R.id.llshoucang).performClick();
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		assertEquals("0011", new DatabaseManager().getConcernedBusLines().get(0).getLineId());
	}

	@Test
	public void anArrivalReminderIsSavedAndNotifiesWhenTheBusIsThatNear() throws Exception {
		// CopyDatabaseTask is run and waited on with get() before the line screen opens.
		new CopyDatabaseTask().execute(new Context[0]).get();
		ActivityController<LineDetailActivity> c = openLine("市政府");
		c.get().findViewById(R.id.llRemind).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 of the reminder dialog is the two-stop choice, which shows as 2站到站提醒.
		shadowOf(dialog).clickOnItem(1);
		assertEquals("2站到站提醒", text(c.get(), R.id.tvRemind));
		// The activity is taken through pause, stop and destroy before the saved reminder and the
		// started service are checked.
		c.pause().stop().destroy();

		RemindBean remind = new DatabaseManager().getRemindBean();
		assertEquals("2站", remind.getArriveTime());
		assertEquals("市政府", remind.getWaitingStation());
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(LineDetialRemindService.class.getName(), started.getComponent().getClassName());

		// the platform lists the started service as running (Ion sends nothing for a stopped one)
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = started.getComponent();
		// setServices replaces the shadow's list of running services with this one entry.
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
		// The started service is built and created from the recorded intent, and it must post one
		// notification giving the bus as two stops from 市政府.
		Robolectric.buildService(LineDetialRemindService.class, started).create();
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1, 10);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("最近的车离 市政府 还有2站", shadowOf(n).getContentText().toString());
	}

	@Test
	public void sharingALineOpensTheShareSheet() throws Exception {
		LineDetailActivity a = openLine("市政府").get();
		a.findViewById(R.id.llShare).performClick();
		// Sharing starts a chooser, whose EXTRA_INTENT holds the send intent with the subject 分享.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("分享", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
