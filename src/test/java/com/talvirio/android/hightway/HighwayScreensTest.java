/*
 * Runs the highway screens under Robolectric against HighwayEndpoints: the home road list, the
 * road diagram in ActivityRoadInfoDetail with its popups, location-based road switching,
 * companion-app jumps, reports, the traffic player and the city-to-city road finder. Tests
 * alternate taps with waitFor from ScreenTestBase, because views are filled only after their data
 * loads. Popups are read back as the application's latest PopupWindow, so popup() always sees the
 * one opened most recently. Sent reports are read from HighwayEndpoints.REPORTS.
 */
package com.talvirio.android.hightway;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvirio.android.hightway.activity.ActivityHome;
import com.talvirio.android.hightway.activity.ActivityRoadInfoDetail;
import com.talvirio.android.hightway.location.MyLocation;
import com.talvirio.android.hightway.model.modelHightwayforJson;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.HighwayEndpoints;
import com.bribevel.toh.ScreenTestBase;

public class HighwayScreensTest extends ScreenTestBase {

	/** The diagram as a road in the list opens it. */
	private static ActivityRoadInfoDetail openRoad(int code, String name, String startEnd) throws Exception {
		// Each test pairs a code with its road's name, e.g. 26 with 五桂山高速. startEnd uses a double
		// dash, as in "中山--珠海".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityRoadInfoDetail.class)
				.putExtra("RoadName", name).putExtra("RoadCode", code).putExtra("startEnd", startEnd);
		final ActivityRoadInfoDetail a = Robolectric.buildActivity(ActivityRoadInfoDetail.class, intent).setup().get();
		// The diagram counts as loaded once the first row's left arrow has a drawable. Before
		// that, picLayout may have no rows.
		waitFor(() -> ((ImageView) row(a, 0).findViewById(R.id.iv_left_gaosu_arrow)).getDrawable() != null);
		return a;
	}

	/**
	 * getChildAt gives null when picLayout has fewer than i+1 rows.
	 */
	private static View row(Activity a, int i) {
		return ((LinearLayout) a.findViewById(R.id.picLayout)).getChildAt(i);
	}

	private static View popup() {
		// Only the last PopupWindow shown in the application is reachable here. An earlier one is
		// lost once another opens.
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return window.getContentView();
	}

	/** Sends a weather report with the given text from the road's report popup; gives the stored report. */
	private static String[] reportWeather(Activity a, String content) throws Exception {
		// Opens the report popup, picks the weather kind, enters the text and saves. The toast
		// "提交成功！" marks the send as finished, so the last REPORTS entry is this report.
		a.findViewById(R.id.iv_baoliao).performClick();
		View report = popup();
		report.findViewById(R.id.iv_weather).performClick();
		((EditText) report.findViewById(R.id.et_content)).setText(content);
		report.findViewById(R.id.btn_save).performClick();
		waitFor(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
		return HighwayEndpoints.REPORTS.get(HighwayEndpoints.REPORTS.size() - 1);
	}

	private static int drawn(ImageView view) {
		// Compares arrows by the resource id their drawable was created from. A view without a
		// drawable gives 0.
		return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void homeListsRoadsByRegionWithTheirEvents() throws Exception {
		final Activity a = Robolectric.buildActivity(ActivityHome.class).setup().get();
		final AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.lvGaoSuLuKuang);
		// The home list is loaded once it has five roads and the fourth summarises one traffic,
		// one construction and one weather event.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5
				&& "路况1 施工1 天气1".equals(text(grid.getAdapter().getView(3, null, grid), R.id.tvRoadSummary)));
		assertEquals("五桂山高速", ((modelHightwayforJson) grid.getAdapter().getItem(3)).getRoadName());

		// The tvYd filter leaves a single road, 东海岸高速. Searching "S4" likewise leaves one road,
		// 西江高速.
		a.findViewById(R.id.tvYd).performClick();
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("东海岸高速", text(grid.getAdapter().getView(0, null, grid), R.id.tvRoadName));

		((EditText) a.findViewById(R.id.et_search)).setText("S4");
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("西江高速", ((modelHightwayforJson) grid.getAdapter().getItem(0)).getRoadName());
		((EditText) a.findViewById(R.id.et_search)).setText("");

		ListView letters = (ListView) a.findViewById(R.id.lvGaoSuLuKuangCharHint);
		View w = letters.getAdapter().getView(22, null, letters);
		letters.performItemClick(w, 22, 22);
		// Asks the adapter for a new view of entry 22, so the colour 0xFFFF8C00 must come from
		// state the adapter keeps, not from the clicked view.
		assertEquals(0xFFFF8C00, ((TextView) letters.getAdapter().getView(22, null, letters)).getCurrentTextColor());
	}

	@Test
	public void roadDiagramShowsStatusServiceAreaEventsEdgeInfoCamerasAndConnectingRoads() throws Exception {
		final ActivityRoadInfoDetail a = openRoad(26, "五桂山高速", "中山--珠海");
		waitFor(() -> a.findViewById(R.id.imageViewpager).getBackground() instanceof BitmapDrawable);
		// Arrows per row and side: row 0 left red down 3, row 0 right green up 1, row 1 left
		// yellow down 2.
		assertEquals(R.drawable.hightway_red_down3, drawn((ImageView) row(a, 0).findViewById(R.id.iv_left_gaosu_arrow)));
		assertEquals(R.drawable.hightway_green_up1, drawn((ImageView) row(a, 0).findViewById(R.id.iv_right_gaosu_arrow)));
		assertEquals(R.drawable.hightway_yellow_down2, drawn((ImageView) row(a, 1).findViewById(R.id.iv_left_gaosu_arrow)));

		// The service-area popup shows the phone number; tapping it starts a tel: intent with that
		// same number.
		row(a, 1).findViewById(R.id.ll_area_left).performClick();
		assertEquals("电话：0760-88881234", text(popup(), R.id.tvTelphone));
		popup().findViewById(R.id.tvTelphone).performClick();
		assertEquals("tel:0760-88881234", shadowOf(a).getNextStartedActivity().getData().toString());

		// The event sign appears only after events load. Its popup lists two events, as does the
		// left_iv_yanbian popup on row 2.
		waitFor(() -> row(a, 1).findViewById(R.id.ll_sign_left).getVisibility() == View.VISIBLE);
		row(a, 1).findViewById(R.id.ll_sign_left).performClick();
		assertEquals(2, ((ListView) popup().findViewById(R.id.eventLV)).getAdapter().getCount());

		waitFor(() -> row(a, 2).findViewById(R.id.left_iv_yanbian).getVisibility() == View.VISIBLE);
		row(a, 2).findViewById(R.id.left_iv_yanbian).performClick();
		assertEquals(2, ((ListView) popup().findViewById(R.id.eventLV)).getAdapter().getCount());

		waitFor(() -> row(a, 1).findViewById(R.id.ll_camera_left).getVisibility() == View.VISIBLE);
		row(a, 1).findViewById(R.id.ll_camera_left).performClick();
		waitFor(() -> popup().findViewById(R.id.tv_image_num) != null);
		final View camera = popup();
		assertEquals("1/3", text(camera, R.id.tv_image_num));
		// Stepping next then previous returns to 1/3, so each tap moves the counter by one over
		// three images.
		camera.findViewById(R.id.next_image).performClick();
		assertEquals("2/3", text(camera, R.id.tv_image_num));
		camera.findViewById(R.id.pre_image).performClick();
		assertEquals("1/3", text(camera, R.id.tv_image_num));

		// The connecting-road tap retitles the screen 岐江高速 and reloads the diagram, whose first
		// arrow becomes green down 1.
		row(a, 0).findViewById(R.id.ll_gaosu_changeline_inner).performClick();
		assertEquals("岐江高速", text(a.getWindow().getDecorView(), R.id.tvTitle));
		waitFor(() -> drawn((ImageView) row(a, 0).findViewById(R.id.iv_left_gaosu_arrow)) == R.drawable.hightway_green_down1);
	}

	@Test
	public void aRoadWithoutEventsOpensItsDiagram() throws Exception {
		ActivityRoadInfoDetail a = openRoad(53, "北山高速", "广州--韶关");
		// 北山高速 has no events but still gets its three rows.
		assertEquals(3, ((LinearLayout) a.findViewById(R.id.picLayout)).getChildCount());
	}

	/** The width of the picture a camera view shows (the placeholders differ in size and colour). */
	private static int picture(View camera) {
		Drawable shown = camera.findViewById(R.id.imgPic).getBackground();
		// 0 until a bitmap background is set. Otherwise the bitmap's width, which tells the
		// placeholders apart.
		return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap().getWidth() : 0;
	}

	@Test
	public void aCameraShowsItsPictureAndAnotherAfterAStep() throws Exception {
		final ActivityRoadInfoDetail a = openRoad(26, "五桂山高速", "中山--珠海");
		waitFor(() -> row(a, 1).findViewById(R.id.ll_camera_left).getVisibility() == View.VISIBLE);
		row(a, 1).findViewById(R.id.ll_camera_left).performClick();
		// Checks for a window first, because popup() reads getContentView() on the latest
		// PopupWindow.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null && picture(popup()) != 0);
		final View camera = popup();
		final int first = picture(camera);
		camera.findViewById(R.id.next_image).performClick();
		// Passes once the next step shows a picture of a different width.
		waitFor(() -> picture(camera) != first);
	}

	@Test
	public void locateMeLoadsTheRoadTheFixesLieOn() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Creates MyLocation before the screen opens and before any fix is sent.
		MyLocation.getInstance(app);
		ActivityRoadInfoDetail a = openRoad(11, "岐江高速", "中山--广州");
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// Pairs are {longitude, latitude}: three fixes moving from 22.51 to 22.455 north and from
		// 113.41 to 113.45 east.
		double[][] fixes = { { 113.41, 22.51 }, { 113.43, 22.48 }, { 113.45, 22.455 } };
		for (double[] fix : fixes) {
			Location location = new Location(LocationManager.GPS_PROVIDER);
			location.setLongitude(fix[0]);
			location.setLatitude(fix[1]);
			// Each fix gets the current elapsed-realtime stamp, followed by one second of looper
			// time, so the three arrive in order.
			location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			shadowOf(manager).simulateLocation(location);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		a.findViewById(R.id.topImg).performClick();
		popup().findViewById(R.id.btn_confilm).performClick();
		waitFor(() -> "五桂山高速".equals(text(a.getWindow().getDecorView(), R.id.tvTitle)));
		// After confirming, the screen shows 五桂山高速, whose diagram has four rows against the three
		// of 北山高速.
		assertEquals(4, ((LinearLayout) a.findViewById(R.id.picLayout)).getChildCount());
	}

	@Test
	public void companionAppJumpsAreSent() throws Exception {
		ActivityRoadInfoDetail a = openRoad(26, "五桂山高速", "中山--珠海");
		a.findViewById(R.id.lay_use_manager_car).performClick();
		// Only the target class name is checked, so the companion apps need not be installed.
		assertEquals("com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB",
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.lay_user_center).performClick();
		assertEquals("com.talvirio.android.yuexingzhe2.activity.ActivityUnLogin",
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.road_info_pic_lib_tv_toSqlk).performClick();
		assertEquals("com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang3",
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void reportPlayTrafficAndRoadsBetweenCitiesRun() throws Exception {
		ActivityRoadInfoDetail a = openRoad(26, "五桂山高速", "中山--珠海");
		String[] sent = reportWeather(a, "南朗段团雾");
		// Field 4 is the road's start--end text with one dash, 中山--珠海 becoming 中山-珠海.
		assertEquals("3", sent[2]);
		assertEquals("中山-珠海", sent[4]);

		a.findViewById(R.id.iv_play_traffic).performClick();
		ImageView play = (ImageView) popup().findViewById(R.id.iv_play);
		play.performClick();
		// After play is tapped, the button's background is the radio_purse drawable.
		assertEquals(R.drawable.radio_purse, shadowOf(play.getBackground()).getCreatedFromResId());

		a.findViewById(R.id.iv_chengji).performClick();
		final View finder = popup();
		((Spinner) finder.findViewById(R.id.sp_start_city)).setSelection(2);
		((Spinner) finder.findViewById(R.id.sp_end_city)).setSelection(3);
		finder.findViewById(R.id.btn_search).performClick();
		waitFor(() -> ((ListView) finder.findViewById(R.id.hightway_listview)).getAdapter() != null);
		Adapter roads = ((ListView) finder.findViewById(R.id.hightway_listview)).getAdapter();
		assertEquals(1, roads.getCount());
		assertEquals("五桂山高速", ((modelHightwayforJson) roads.getItem(0)).getRoadName());
	}

	@Test
	public void roadsBetweenCitiesAfterAnEmptySearchTakeATap() throws Exception {
		ActivityRoadInfoDetail a = openRoad(26, "五桂山高速", "中山--珠海");
		a.findViewById(R.id.iv_chengji).performClick();
		final View finder = popup();
		final ListView roads = (ListView) finder.findViewById(R.id.hightway_listview);
		((Spinner) finder.findViewById(R.id.sp_start_city)).setSelection(2);
		((Spinner) finder.findViewById(R.id.sp_end_city)).setSelection(3);
		finder.findViewById(R.id.btn_search).performClick();
		// Waits until the first search's single row is laid out.
		waitFor(() -> roads.getChildCount() == 1);
		((Spinner) finder.findViewById(R.id.sp_end_city)).setSelection(2);
		finder.findViewById(R.id.btn_search).performClick();
		waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		// a tap on each row the list still shows
		for (int i = 0; i < roads.getChildCount(); i++) {
			roads.performItemClick(roads.getChildAt(i), i, i);
		}
		// After the empty search, the list must show no rows, even after taps on any rows it still
		// held.
		assertEquals(0, roads.getChildCount());
	}

	@Test
	public void aReportAfterSwitchingRoadsOffersTheNewRoadsDirections() throws Exception {
		final ActivityRoadInfoDetail a = openRoad(26, "五桂山高速", "中山--珠海");
		a.findViewById(R.id.iv_baoliao).performClick();
		popup().findViewById(R.id.btn_close).performClick();
		row(a, 0).findViewById(R.id.ll_gaosu_changeline_inner).performClick();
		waitFor(() -> "岐江高速".equals(text(a.getWindow().getDecorView(), R.id.tvTitle)));
		// After switching to 岐江高速 ("中山--广州"), the report carries the new road's directions, not
		// those of 五桂山高速.
		assertEquals("中山-广州", reportWeather(a, "团雾")[4]);
	}
}
