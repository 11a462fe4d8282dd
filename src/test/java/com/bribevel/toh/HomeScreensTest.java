/*
 * Drives the home screen and each screen it opens under Robolectric, starting every test from a
 * fresh launch built in startApp. startHome builds and runs the activity and returns only once the
 * notice strip has text, so later checks see loaded notices. Helpers read grid and drawer rows,
 * send raw touches and pop started intents; started() and getNextStartedActivity each consume one
 * queued intent, so reads must follow the order in which screens were opened. Statistics the app
 * posts collect in HomeEndpoints.STATISTICS, which is cleared before each test so that contains
 * checks see only that test's posts.
 */
package com.bribevel.toh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bribevel.toh.activity.notice.NoticeListActivity;
import com.bribevel.toh.base.App;
import com.bribevel.toh.base.util.SharedTools;
import com.bribevel.toh.controller.notice.NoticeController;
import com.talvirio.android.hightway.activity.ActivityHome;
import com.uroad.pulltorefresh.PullToRefreshListView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.HomeEndpoints;

/** The home screen and its own screens, each job from the app's start as the host runs it. */
public class HomeScreensTest extends ScreenTestBase {
	/**
	 * Expected grid labels in on-screen order, joined by single spaces exactly as names() joins
	 * them.
	 */
	private static final String GRID = "公交车 出租车 自行车 城市路况 城际出行 高速路况 驾驶培训 网上办事 通知公告";
	/**
	 * Title of the newest notice, expected on the strip and at the top of the notice list.
	 */
	private static final String LATEST = "岐江路夜间施工交通管制公告";

	/**
	 * Kept so a test can pause, stop and destroy the running home before starting another;
	 * startHome overwrites it each time.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity home;

	@Before
	public void startApp() throws Exception {
		// The collection is static, so without clearing it entries from an earlier test would
		// satisfy this test's contains checks.
		HomeEndpoints.STATISTICS.clear();
		// Set before the activity is built, so a device id read during start-up already returns
		// this fixed value.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("860000000000001");
		home = startHome();
	}

	private MainActivity startHome() throws InterruptedException {
		// setup() takes the activity through create, start and resume, so the grid is laid out
		// once this returns.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		final MainActivity a = controller.get();
		// The local a is what the lambda captures while waiting for the strip to fill.
		waitFor(() -> text(a, R.id.txtNoticeContext).length() > 0);
		return a;
	}

	private static void idle() {
		// Advances the main looper clock by one second, running posted and delayed work due in
		// that span, such as the drawer sliding.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static String names(GridView grid) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < grid.getChildCount(); i++) {
			// No separator before the first child, so nine children give eight spaces, matching
			// GRID; only children currently attached to the grid are read.
			names.append(i == 0 ? "" : " ").append(text(grid.getChildAt(i), R.id.phone_function_text));
		}
		return names.toString();
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Press and event time are the same and meta state is 0; the event comes from the pool and
		// is recycled once dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private String started() {
		// Removes the intent from the shadow's queue; with none queued the chain throws on null.
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	private ListView openDrawer() {
		// The settings button opens the drawer; the idle lets it finish opening before rows are
		// read.
		home.findViewById(R.id.ibSetting).performClick();
		idle();
		return (ListView) home.findViewById(R.id.left_drawer);
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// Builds the given screen with the intent a test captured and runs it through setup.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void startShowsTheGridTheNoticesTheUpdateOfferAndTheRepliesAndPostsStatistics() throws Exception {
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		assertEquals(GRID, names(grid));
		// Position 5 in GRID is 高速路况, checked here for its icon resource.
		View icon = grid.getChildAt(5).findViewById(R.id.function_view);
		assertEquals(R.drawable.state_main_menu_speed_way,
				shadowOf(((ImageView) icon).getDrawable()).getCreatedFromResId());
		assertEquals("2024-06-12 09:30:00", text(home, R.id.txtNoticeTime));
		// The settings button carries the feedback-count drawable, the state shown when replies
		// are waiting.
		assertEquals(R.drawable.state_feedback_count,
				shadowOf(home.findViewById(R.id.ibSetting).getBackground()).getCreatedFromResId());

		// Waits for three separate effects of start-up: the system notice popup, the update dialog
		// and the 首页 statistic.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
				&& ShadowAlertDialog.getLatestAlertDialog() != null && HomeEndpoints.STATISTICS.contains("首页"));
		PopupWindow notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("系统维护：本周六凌晨2点至4点暂停实时公交查询。", text(notice.getContentView(), R.id.tvcontent));
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新版本提示", shadowOf(update).getTitle().toString());
		assertEquals("更新内容:\n新增出行提醒\n优化公交到站查询\n修复若干已知问题\n", shadowOf(update).getMessage().toString());
		((CheckBox) shadowOf(update).getView()).setChecked(true);
		update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, SharedTools.getValue("server_version", 1));

		// Offline, the strip shows the notice kept from the last start.
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app's connectivity check report offline for the next
		// start.
		shadowOf(cm).setActiveNetworkInfo(null);
		controller.pause().stop().destroy();
		MainActivity offline = startHome();
		assertEquals(LATEST, text(offline, R.id.txtNoticeContext));
	}

	@Test
	public void eachEntryOpensItsScreenAndTheTaxiEntryItsDialog() throws Exception {
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		// Position 1 (出租车) is null because the taxi entry shows a dialog instead of starting a
		// screen.
		Class<?>[] screens = {NewBusPublicTransportMainActivity.class, null, BicycleMainActivity.class,
				RoadstateMainActivity.class, InterCityFragmentAcitivity.class, ActivityHome.class, DrivingActivity.class,
				IntegratedServicesMainActivity.class, NoticeListActivity.class};
		for (int i = 0; i < 9; i++) {
			// Recorded before the click so assertNotSame can tell that a new dialog appeared.
			Dialog before = ShadowDialog.getLatestDialog();
			grid.performItemClick(grid.getChildAt(i), i, i);
			if (screens[i] == null) {
				assertNotSame(before, ShadowDialog.getLatestDialog());
				assertTrue(ShadowDialog.getLatestDialog().isShowing());
			} else {
				assertEquals(screens[i].getName(), started());
			}
		}
		// Statistics use their own names, which differ from the grid labels, e.g. 驾培 for 驾驶培训.
		waitFor(() -> HomeEndpoints.STATISTICS.containsAll(
				Arrays.asList("公交", "出租车", "自行车", "城市路况", "城际", "高速", "驾培", "网上办事", "通知公告")));
	}

	@Test
	public void aDraggedEntryKeepsItsPlaceOnTheNextStart() throws Exception {
		// Lets pending main-looper work run before child positions are read for the touches.
		idle();
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		View bus = grid.getChildAt(0);
		View interCity = grid.getChildAt(4);
		// Presses 10 px inside the 公交车 cell; the second of idle that follows lets delayed touch
		// handling run before the finger moves to the 城际出行 cell at position 4.
		touch(grid, MotionEvent.ACTION_DOWN, bus.getLeft() + 10, bus.getTop() + 10);
		idle();
		touch(grid, MotionEvent.ACTION_MOVE, interCity.getLeft() + 10, interCity.getTop() + 10);
		touch(grid, MotionEvent.ACTION_UP, interCity.getLeft() + 10, interCity.getTop() + 10);
		// 公交车 leaves position 0 and lands at 4, so the four entries after it shift one place left.
		String moved = "出租车 自行车 城市路况 城际出行 公交车 高速路况 驾驶培训 网上办事 通知公告";
		idle();
		assertEquals(moved, names(grid));

		controller.pause().stop().destroy();
		// the drawer's broadcast no longer reaches the home that is gone
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.bribevel.red"));
		idle();
		assertFalse(ShadowToast.showedToast("收到了广播"));
		home = startHome();
		GridView again = (GridView) home.findViewById(R.id.gridview);
		assertEquals(moved, names(again));
		// Position 4 now holds 公交车, so the click must open the bus screen, not the inter-city one.
		again.performItemClick(again.getChildAt(4), 4, 4);
		assertEquals(NewBusPublicTransportMainActivity.class.getName(), started());
	}

	@Test
	public void theSettingsDrawerMarksRepliesAndOpensEachEntryAndTheSettingStopsTheSystemNotice() throws Exception {
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Clicking the notice text closes the popup.
		notice.getContentView().findViewById(R.id.tvcontent).performClick();
		assertFalse(notice.isShowing());

		ListView drawer = openDrawer();
		// NoticeController.mNav is static and reflects the drawer of the current home.
		assertFalse(NoticeController.mNav.isClosed());
		// Only row 0 (意见反馈) shows the red dot marking replies.
		assertEquals(View.VISIBLE, drawer.getChildAt(0).findViewById(R.id.redbot).getVisibility());
		assertEquals(View.GONE, drawer.getChildAt(1).findViewById(R.id.redbot).getVisibility());
		String[] names = {"意见反馈", "服务条款", "关于我们", "版本信息", "设置"};
		Class<?>[] screens = {FeedBackActivity.class, TermActivity.class, AboutActivity.class, VersionActivity.class,
				SettingActivity.class};
		Intent setting = null;
		// Row 0 comes last: as the feedback test shows, clicking it closes the drawer, and the
		// other rows are clicked while it is still open.
		for (int i : new int[] {1, 2, 3, 4, 0}) {
			assertEquals(names[i], text(drawer.getChildAt(i), R.id.tvContent));
			drawer.performItemClick(drawer.getChildAt(i), i, i);
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// Keeps the intent for the settings screen, opened below.
			setting = i == 4 ? next : setting;
		}
		waitFor(() -> HomeEndpoints.STATISTICS.contains("设置"));

		// The state box starts checked, matching the state preference's default of true.
		CheckBox state = (CheckBox) open(SettingActivity.class, setting).findViewById(R.id.ckbState);
		assertTrue(state.isChecked());
		state.performClick();
		assertFalse(App.getAppSharedPreferences().getBoolean("state", true));
		// Pause then resume makes the home re-read the setting.
		controller.pause().resume();
		// Idles for about half a second in steps, giving any background work time to show the
		// notice before asserting it stayed hidden.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertFalse(notice.isShowing());
		// Turning the setting back on and resuming brings the notice back.
		state.performClick();
		controller.pause().resume();
		waitFor(notice::isShowing);
	}

	@Test
	public void feedbackListsTheHistoryCountsSubmitsRefreshesAndTellsTheHome() throws Exception {
		ListView drawer = openDrawer();
		drawer.performItemClick(drawer.getChildAt(0), 0, 0);
		Intent intent = shadowOf(home).getNextStartedActivity();
		idle();
		// After row 0 is clicked and the looper idles, the drawer is closed.
		assertTrue(NoticeController.mNav.isClosed());

		// The same intent is opened twice: one instance for reading the history list, the other
		// for filling and submitting the form.
		FeedBackActivity history = open(FeedBackActivity.class, intent);
		final ListView rows = ((PullToRefreshListView) history.findViewById(R.id.commonphonelistview)).getRefreshableView();
		// Rows are read from position 1, so a count of 3 means two feedback entries.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
		View first = rows.getAdapter().getView(1, null, rows);
		assertEquals("建议增加夜班公交线路查询。", text(first, R.id.tvQuesContent));
		assertEquals("2024-05-12 08:20:00", text(first, R.id.tvQuesTime));
		assertEquals("感谢建议，夜班线路已可在公交查询中找到。", text(first, R.id.tvAnsContent));
		assertEquals("暂无回复", text(rows.getAdapter().getView(2, null, rows), R.id.tvAnsContent));

		final FeedBackActivity form = open(FeedBackActivity.class, intent);
		((EditText) form.findViewById(R.id.et_feedback)).setText("站牌错了abc");
		// The counter reads 194 after these seven characters.
		assertEquals("剩余字数:194", text(form, R.id.tvSuggestNum));
		form.findViewById(R.id.btnSubmit).performClick();
		// Submitting without a phone number only shows this toast; the form stays open.
		assertEquals("请输入您的联系方式", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.etPhone)).setText("13800000000");
		form.findViewById(R.id.btnSubmit).performClick();
		waitFor(form::isFinishing);
		assertTrue(ShadowToast.showedToast("提交成功"));
		// The broadcast reaches the home screen's receiver, which slides the drawer out again.
		idle();
		// The home's receiver shows this toast and opens the drawer again.
		assertTrue(ShadowToast.showedToast("收到了广播"));
		assertFalse(NoticeController.mNav.isClosed());

		PullToRefreshListView pull = (PullToRefreshListView) history.findViewById(R.id.commonphonelistview);
		// Dragging down from y 10 to 300 pulls the list to refresh; the new entry then appears at
		// position 3, the last.
		touch(pull, MotionEvent.ACTION_DOWN, 50, 10);
		touch(pull, MotionEvent.ACTION_MOVE, 50, 300);
		touch(pull, MotionEvent.ACTION_UP, 50, 300);
		waitFor(() -> rows.getAdapter().getCount() == 4);
		assertEquals("站牌错了abc", text(rows.getAdapter().getView(3, null, rows), R.id.tvQuesContent));
	}

	@Test
	public void noticesListNewestFirstAndOpenTheirPagesAsTheStripDoes() throws Exception {
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		// Position 8 is 通知公告, which opens the notice list.
		grid.performItemClick(grid.getChildAt(8), 8, 8);
		NoticeListActivity list = open(NoticeListActivity.class, shadowOf(home).getNextStartedActivity());
		final ListView rows = (ListView) list.findViewById(R.id.lsvNoticeList);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
		// Titles are shown with four leading spaces and the time cut to the date plus a trailing
		// space.
		assertEquals("    " + LATEST, text(rows.getAdapter().getView(0, null, rows), R.id.tvNoticeTitle));
		assertEquals("2024-06-12 ", text(rows.getAdapter().getView(0, null, rows), R.id.tvNoticeTime));
		assertEquals("    新增公共自行车站点", text(rows.getAdapter().getView(2, null, rows), R.id.tvNoticeTitle));

		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		WebNoticeDetail page = open(WebNoticeDetail.class, shadowOf(list).getNextStartedActivity());
		assertEquals("通知公告", text(page, R.id.tvTitle));
		assertEquals("https://transit-api.example:10009/news/20240608.html",
				shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

		// ll1 is the home's notice strip; it starts the page with the newest notice's url as an
		// extra.
		home.findViewById(R.id.ll1).performClick();
		assertEquals("https://transit-api.example:10009/news/20240612.html",
				shadowOf(home).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void aNoticePageNotLoadedByTheTimeoutShowsTheErrorPage() throws Exception {
		home.findViewById(R.id.ll1).performClick();
		WebNoticeDetail page = open(WebNoticeDetail.class, shadowOf(home).getNextStartedActivity());
		WebView web = (WebView) page.findViewById(R.id.webview);
		// The page starts as a WebView starts it, and never finishes.
		shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
		waitFor(() -> "file:///android_asset/error.htm".equals(shadowOf(web).getLastLoadedUrl()));

		// A notice without a page (the strip's placeholder has none) leaves no loading dialog.
		open(WebNoticeDetail.class, new Intent(RuntimeEnvironment.getApplication(), WebNoticeDetail.class));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aboutTermsVersionAndWeiboShowTheirContent() throws Exception {
		ListView drawer = openDrawer();
		drawer.performItemClick(drawer.getChildAt(1), 1, 1);
		TermActivity terms = open(TermActivity.class, shadowOf(home).getNextStartedActivity());
		assertEquals("服务条款", text(terms, R.id.tvTitle));
		assertEquals("https://service.example:10009//serviceProtocol.html",
				shadowOf((WebView) terms.findViewById(R.id.webView1)).getLastLoadedUrl());

		drawer.performItemClick(drawer.getChildAt(2), 2, 2);
		AboutActivity about = open(AboutActivity.class, shadowOf(home).getNextStartedActivity());
		assertEquals("关于我们", text(about, R.id.tvTitle));
		assertEquals("当前版本: v1.0", text(about, R.id.tvTitle1));
		assertEquals("畅行助手 1.0", text(about, R.id.tv_which_version));
		about.findViewById(R.id.ibBack).performClick();
		assertTrue(about.isFinishing());

		drawer.performItemClick(drawer.getChildAt(3), 3, 3);
		final VersionActivity version = open(VersionActivity.class, shadowOf(home).getNextStartedActivity());
		assertEquals("中山交通 V1.0", text(version, R.id.tv_which_version));
		waitFor(() -> text(version, R.id.tv_content).length() > 0);
		assertEquals("新增出行提醒\n优化公交到站查询\n修复若干已知问题\n", text(version, R.id.tv_content));
		// The check button prompts a download, as the server still offers version 2.
		version.findViewById(R.id.btn_check).performClick();
		assertEquals("检测到新版本，是否下载？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		home.findViewById(R.id.btnWeibo).performClick();
		WeiboActivity weibo = open(WeiboActivity.class, shadowOf(home).getNextStartedActivity());
		WebView page = (WebView) weibo.findViewById(R.id.wbWeibo);
		assertEquals("http://m.weibo.cn/u/0000000000", shadowOf(page).getLastLoadedUrl());
		// The Weibo page is given a JavaScript interface named hostService.
		assertNotNull(shadowOf(page).getJavascriptInterface("hostService"));
		waitFor(() -> HomeEndpoints.STATISTICS.contains("微博"));
	}

	@Test
	public void backTwiceLeaves() {
		// The same event is sent twice with no time passing between; the first only warns, the
		// second finishes the home.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.dispatchKeyEvent(back);
		assertTrue(home.isFinishing());
	}
}
