/*
 * Exercises the inter-city screen's five tabs (coach tickets, flights, trains, ships, airport
 * buses) and the screens they start, each test building a fresh InterCityFragmentAcitivity.
 * Screens started from a tab are built by hand from the intent the shadow recorded, and a picker's
 * result is handed back with receiveResult as the framework would. Queries are answered by the
 * test server; StandInServer.register replaces the answer for one query code, and one test stops
 * server to show that a failed query empties the list.
 */
package com.bribevel.toh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bribevel.toh.bean.AviationQuery;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

public class InterCityScreensTest extends ScreenTestBase {

	/**
	 * Returns the controller for tests that need recreate; open is for tests that need only the
	 * activity.
	 */
	private static ActivityController<InterCityFragmentAcitivity> start() {
		return Robolectric.buildActivity(InterCityFragmentAcitivity.class).setup();
	}

	private static InterCityFragmentAcitivity open() {
		return start().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The row texts of a list of plain rows (android.R.layout.simple_list_item_1). */
	private static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		Adapter adapter = list.getAdapter();
		// Casts each row to TextView, so it only suits lists whose rows are single text views;
		// rows are joined with "|".
		for (int i = 0; i < adapter.getCount(); i++) {
			out.append(i == 0 ? "" : "|").append(((TextView) adapter.getView(i, null, list)).getText());
		}
		return out.toString();
	}

	private static void click(ListView list, int position) {
		// A freshly built row view stands as the clicked view, which is enough for the item click
		// listener.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void tabsShowTheirFragmentAndTheBarFollows() throws Exception {
		ActivityController<InterCityFragmentAcitivity> c = start();
		InterCityFragmentAcitivity a = c.get();
		int[] tabs = {R.id.tvTicket, R.id.tvAviation, R.id.tvRailWay, R.id.tvSteamer, R.id.tvAirport};
		View bar = a.findViewById(R.id.ivSelectedBar);
		// Tab 0, coach tickets, is showing at start.
		assertTrue(a.fragments.get(0).isVisible());
		// Visits every tab once out of order, ending on tab 2 (rail), which the recreate below
		// checks.
		for (int i : new int[] {3, 1, 4, 0, 2}) {
			a.findViewById(tabs[i]).performClick();
			// Half a second of idle lets the bar's slide finish before its position is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			assertEquals(i, a.getCurrentTab());
			for (int j = 0; j < tabs.length; j++) {
				assertEquals("tab " + j + " after " + i, j == i, a.fragments.get(j).isVisible());
			}
			// On tab i the bar sits at (i + 1) bar widths, e.g. tab 3 at four widths, within half
			// a pixel.
			assertEquals(bar.getWidth() * (i + 1), bar.getX(), 0.5);
		}

		// turned, the screen is made again on the same tab, with one fragment showing
		c.recreate();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		InterCityFragmentAcitivity again = c.get();
		assertEquals(2, again.getCurrentTab());
		ViewGroup content = again.findViewById(R.id.realtabcontent);
		int showing = 0;
		for (int j = 0; j < content.getChildCount(); j++) {
			showing += content.getChildAt(j).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		assertEquals(1, showing);
		assertTrue(again.fragments.get(2).isVisible());
		View turnedBar = again.findViewById(R.id.ivSelectedBar);
		assertEquals(turnedBar.getWidth() * 3, turnedBar.getX(), 0.5);
	}

	@Test
	public void coachTicketsFromAStationListRunsAndOpenADetail() throws Exception {
		InterCityFragmentAcitivity a = open();
		final Spinner cities = (Spinner) a.findViewById(R.id.spStartCity);
		waitFor(() -> cities.getAdapter() != null);
		assertEquals("中山市", cities.getSelectedItem());
		// Three start cities load, with 中山市 selected by default.
		assertEquals(3, cities.getAdapter().getCount());

		a.findViewById(R.id.tvStartStation).performClick();
		final ShadowActivity shadow = shadowOf(a);
		// The picker may be started after the click returns, so the test waits until peek sees it
		// and then pops it.
		waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		WaterAddressSelectActivity select = Robolectric.buildActivity(WaterAddressSelectActivity.class, pick.intent).setup().get();
		ListView stations = (ListView) select.findViewById(R.id.lvResult);
		assertEquals("中山汽车总站|城东客运站|小榄车站", rows(stations));
		// "车站" matches only 小榄车站; "汽车" then leaves 中山汽车总站 at position 0.
		type(select, R.id.etQuery, "车站");
		assertEquals("小榄车站", rows(stations));
		type(select, R.id.etQuery, "汽车");
		click(stations, 0);
		assertTrue(select.isFinishing());
		// Passes the picker's code and intent back to the ticket screen, which then shows the
		// chosen station.
		shadow.receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertEquals("中山汽车总站", text(a, R.id.tvStartStation));

		type(a, R.id.etEndCity, "广州市");
		type(a, R.id.etTicketDate, "2024-05-06");
		a.findViewById(R.id.btnTicketSearch).performClick();
		TicketQueryResultActivity result = Robolectric.buildActivity(TicketQueryResultActivity.class,
				shadow.getNextStartedActivity()).setup().get();
		assertEquals("中山市-广州市", text(result, R.id.tvTitle));
		final ListView runs = result.clistStation.getRefreshableView();
		// Runs are read from position 1, so a count of 3 means two runs.
		waitFor(() -> runs.getAdapter().getCount() == 3);
		View first = runs.getAdapter().getView(1, null, runs);
		assertEquals("07:30", text(first, R.id.tvRunTime));
		assertEquals("中山汽车总站 → 省汽车客运站", text(first, R.id.tvRunRoute));
		assertEquals("¥60  余票35", text(first, R.id.tvRunPrice));
		assertEquals("10:00", text(runs.getAdapter().getView(2, null, runs), R.id.tvRunTime));

		// pull down: the same runs again, not twice
		long t = SystemClock.uptimeMillis();
		// All three events share one timestamp; the drag from y 10 to 300 starts a refresh, and
		// the count stays 3 afterwards, so reloading replaces the runs instead of appending.
		result.clistStation.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		result.clistStation.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300, 0));
		result.clistStation.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 300, 0));
		assertTrue(result.clistStation.isRefreshing());
		waitFor(() -> !result.clistStation.isRefreshing());
		assertEquals(3, runs.getAdapter().getCount());

		runs.performItemClick(first, 1, 1);
		NewTicketAdapterDetail detail = Robolectric.buildActivity(NewTicketAdapterDetail.class,
				shadowOf(result).getNextStartedActivity()).setup().get();
		assertEquals("中山汽车总站-省汽车客运站", text(detail, R.id.tvTitle));
		// The detail text holds the run code, departure time and every station on the way.
		assertTrue(text(detail, R.id.tvTicketDetail).contains("班次：ZS001-0730\n发车时间：07:30\n途经：中山汽车总站,小榄车站,省汽车客运站"));
	}

	/** The results screen as the ticket tab's search starts it. */
	private static TicketQueryResultActivity searchRuns(String station, String code, String endcity) {
		// Carries the same extras the ticket tab's search puts, with the empty ones left empty.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketQueryResultActivity.class)
				.putExtra("startcity", "中山市").putExtra("stationname", station).putExtra("stationcode", code)
				.putExtra("endcity", endcity).putExtra("endstation", "全部").putExtra("seattype", "")
				.putExtra("transtype", "").putExtra("startTime", "").putExtra("endTime", "").putExtra("date", "2024-05-06");
		return Robolectric.buildActivity(TicketQueryResultActivity.class, intent).setup().get();
	}

	@Test
	public void aSingleCoachRunIsListedAndNoRunClosesWithTheCodesMessage() throws Exception {
		// With no end city one run comes back, so the count is 2.
		TicketQueryResultActivity one = searchRuns("城东客运站", "ZS002", "");
		final ListView runs = one.clistStation.getRefreshableView();
		waitFor(() -> runs.getAdapter().getCount() == 2);
		assertEquals("城东客运站 → 省汽车客运站", text(runs.getAdapter().getView(1, null, runs), R.id.tvRunRoute));

		// No run to 北京市: the screen shows the message and finishes itself.
		final TicketQueryResultActivity none = searchRuns("全部", "ZS001", "北京市");
		waitFor(() -> none.isFinishing());
		assertEquals("未查询到相关票务信息！请选择其他查询条件！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theNextDayButtonQueriesAndShowsTheNextDate() throws Exception {
		TicketQueryResultActivity result = searchRuns("城东客运站", "ZS002", "");
		final ListView runs = result.clistStation.getRefreshableView();
		waitFor(() -> runs.getAdapter().getCount() == 2);
		final List<String> dates = new CopyOnWriteArrayList<String>();
		// Records the date of every Q0401001 query and answers with an empty body, so only the
		// date sent matters here.
		StandInServer.register("Q0401001", (params, city) -> {
			dates.add(params.get("date"));
			return "";
		});
		result.findViewById(R.id.rbNearService).performClick();
		// One day after 2024-05-06, shown on the button and sent as the query date.
		assertEquals("2024-05-07", text(result, R.id.rbNearStation));
		waitFor(() -> dates.contains("2024-05-07"));
	}

	private static String flights(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Reads the items behind the rows rather than the row views.
			out.append(i == 0 ? "" : "|").append(((AviationQuery.AviQuery) list.getAdapter().getItem(i)).getFltno());
		}
		return out.toString();
	}

	@Test
	public void flightsOfTheDayAndTheDaysAroundIt() throws Exception {
		InterCityFragmentAcitivity a = open();
		a.findViewById(R.id.tvAviation).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Typing a destination before a start only shows this toast.
		type(a, R.id.etAviEnd, "北");
		assertEquals("请选择起点", ShadowToast.getTextOfLatestToast());
		type(a, R.id.etAviStart, "广");
		final ListView starts = (ListView) a.findViewById(R.id.lvAviStart);
		waitFor(() -> starts.getVisibility() == View.VISIBLE && starts.getAdapter().getCount() == 1);
		click(starts, 0);
		assertEquals("广州", text(a, R.id.etAviStart));
		assertEquals(View.GONE, starts.getVisibility());
		// The code PEK is enough to list 北京.
		type(a, R.id.etAviEnd, "PEK");
		final ListView ends = (ListView) a.findViewById(R.id.lvAviEnd);
		waitFor(() -> ends.getVisibility() == View.VISIBLE && "北京".equals(rows(ends)));
		click(ends, 0);
		type(a, R.id.etAviDate, "2024-05-06");
		a.findViewById(R.id.btnAviSearch).performClick();

		AviationQueryActivity q = Robolectric.buildActivity(AviationQueryActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		final ListView list = (ListView) q.findViewById(R.id.lvAviDetial);
		waitFor(() -> "CZ3101|CA1316".equals(flights(list)));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("CZ3101", text(row, R.id.tvFltno));
		assertEquals("11:10", text(row, R.id.tvArrtime));
		assertEquals("08:00", text(row, R.id.tvDeptime));
		// Each step is the button, the date it should show and the flight numbers expected: 05-06
		// forward to 05-07 and 05-08, then back to 05-07, 05-06 and 05-05.
		String[][] steps = {{"后一天", "2024-05-07", "CZ3101|HU7806"}, {"后一天", "2024-05-08", "CZ3101|CA1316"},
				{"前一天", "2024-05-07", "CZ3101|HU7806"}, {"前一天", "2024-05-06", "CZ3101|CA1316"}, {"前一天", "2024-05-05", "CZ3101"}};
		for (final String[] step : steps) {
			q.findViewById("后一天".equals(step[0]) ? R.id.tvTorrow : R.id.tvLastDay).performClick();
			assertEquals(step[1], text(q, R.id.tvAviDate));
			waitFor(() -> step[2].equals(flights(list)));
		}
		// With server stopped, moving from 05-05 to 05-06 empties the list instead of keeping the
		// old flights.
		server.stop();
		q.findViewById(R.id.tvTorrow).performClick();
		assertEquals("2024-05-06", text(q, R.id.tvAviDate));
		waitFor(() -> list.getAdapter().getCount() == 0);
	}

	@Test
	public void trainsBetweenStationsOrByNumberAndATrainsStops() throws Exception {
		InterCityFragmentAcitivity a = open();
		a.findViewById(R.id.tvRailWay).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final ListView stations = (ListView) a.findViewById(R.id.lvRailStation);
		type(a, R.id.etRailStart, "中山");
		// "中山" lists two stations; position 1 chooses 中山.
		waitFor(() -> stations.getVisibility() == View.VISIBLE && "中山北|中山".equals(rows(stations)));
		click(stations, 1);
		assertEquals("中山", text(a, R.id.etRailStart));
		type(a, R.id.etRailEnd, "广州");
		waitFor(() -> stations.getVisibility() == View.VISIBLE && "广州南".equals(rows(stations)));
		click(stations, 0);
		// Choosing a station hides the suggestion list.
		assertEquals(View.GONE, stations.getVisibility());
		a.findViewById(R.id.btnRailSearch).performClick();
		final ListView trains = (ListView) a.findViewById(R.id.lvRailTrains);
		// A train row reads number, type, from-to and time.
		waitFor(() -> "C7652 城际 中山-广州南 08:30".equals(rows(trains)));

		click(trains, 0);
		final ListView stops = (ListView) a.findViewById(R.id.lvRailStops);
		waitFor(() -> stops.getAdapter().getCount() == 4);
		// Each stop row has its number, station, arrival/departure with ---- at the ends, and time
		// since the first departure, e.g. 08:28 is 0:28 after 08:00.
		assertEquals("1 珠海 ----/08:00 0:00|2 中山 08:28/08:30 0:28|3 中山北 08:38/08:40 0:38|4 广州南 09:20/---- 1:20", rows(stops));

		type(a, R.id.etTrainCode, "C7605");
		a.findViewById(R.id.btnRailSearch).performClick();
		// A search by train code replaces the trains and clears the stops.
		waitFor(() -> "C7605 城际 广州南-珠海 09:10".equals(rows(trains)) && stops.getAdapter().getCount() == 0);
	}

	@Test
	public void shipsBetweenTwoChosenPortsOnADate() throws Exception {
		InterCityFragmentAcitivity a = open();
		a.findViewById(R.id.tvSteamer).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final ListView starts = (ListView) a.findViewById(R.id.lvSteamerStart);
		final ListView ends = (ListView) a.findViewById(R.id.lvSteamerEnd);
		// Both port lists load the same four ports before either is opened.
		waitFor(() -> starts.getAdapter() != null && starts.getAdapter().getCount() == 4 && ends.getAdapter().getCount() == 4);
		a.findViewById(R.id.tvSteamerStart).performClick();
		assertEquals(View.VISIBLE, starts.getVisibility());
		click(starts, 0);
		assertEquals("中山港", text(a, R.id.tvSteamerStart));
		// The port's city is kept as the view's tag.
		assertEquals("中山市", a.findViewById(R.id.tvSteamerStart).getTag());
		a.findViewById(R.id.tvSteamerEnd).performClick();
		assertEquals("中山港|香港中港城码头|香港机场海天码头|澳门外港码头", rows(ends));
		click(ends, 1);
		// Choosing a port hides its list.
		assertEquals(View.GONE, ends.getVisibility());

		final ListView ships = (ListView) a.findViewById(R.id.lvShips);
		type(a, R.id.etSteamerDate, "2024-05-06");
		a.findViewById(R.id.btnSteamerSearch).performClick();
		waitFor(() -> "08:30 海鸥号 中山港→香港中港城码头 ¥180".equals(rows(ships)));
		type(a, R.id.etSteamerDate, "2024-05-11");
		a.findViewById(R.id.btnSteamerSearch).performClick();
		// A different date brings a different number of sailings, here two.
		waitFor(() -> ships.getAdapter().getCount() == 2);
	}

	@Test
	public void airportBusStationsOfAnAirport() throws Exception {
		InterCityFragmentAcitivity a = open();
		a.findViewById(R.id.tvAirport).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		type(a, R.id.etAirport, "白云");
		a.findViewById(R.id.btnAirportSearch).performClick();
		final ListView stations = (ListView) a.findViewById(R.id.lvAirportStations);
		// Each row gives the stop, its service hours and the fare.
		waitFor(() -> "中山汽车总站 06:00-19:00 ¥80|小榄车站 07:00-18:00 ¥75".equals(rows(stations)));
	}
}
