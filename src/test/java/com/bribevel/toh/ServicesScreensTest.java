/*
 * Robolectric tests, built on ScreenTestBase's per-test server, that open the driving training and
 * integrated services screens. Each test fills in a search form, taps its submit button and waits
 * with waitFor until a list, a result panel or a toast shows the expected outcome. next and entry
 * follow each tap to the activity it started and build that activity from the same intent, so
 * detail screens get the extras of the row tapped. Searches that should find nothing are checked
 * by the latest toast text and by the result view being hidden.
 */
package com.bribevel.toh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The driving training and online services queries, started as MainActivity's two entries start them. */
public class ServicesScreensTest extends ScreenTestBase {

	/** The screen that the last tap started, built with the intent it was given. */
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		// getNextStartedActivity removes the intent it returns, so each call sees the screen
		// started after the last one taken.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Taps a row of the services list (or, in the drawer, of lv_set) and builds the screen it opens. */
	private static <T extends Activity> T entry(Activity from, int list, int row, Class<T> screen) {
		((ListView) from.findViewById(list)).performItemClick(null, row, row);
		return next(from, screen);
	}

	private static void search(Activity a, String district, int edit, String text, int button) {
		if (district != null) {
			Spinner spinner = (Spinner) a.findViewById(R.id.spinner);
			// Selects each spinner entry equal to the district; if none matches, the selection is
			// unchanged. The idle then lets the spinner's selection callback run before the
			// search.
			for (int i = 0; i < spinner.getCount(); i++) {
				if (district.equals(spinner.getItemAtPosition(i))) {
					spinner.setSelection(i);
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		((EditText) a.findViewById(edit)).setText(text);
		// The tap starts the query; callers wait for the result with waitFor, except where the
		// input is rejected at once with a toast.
		a.findViewById(button).performClick();
	}

	private static String cell(ListView list, int position, int id) {
		// Each call inflates a new row view for the position, so the text is what the adapter
		// binds now, not what is on screen.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static BooleanSupplier rows(ListView list, int count) {
		// isShown needs the list and all of its ancestors to be visible, so this also waits for
		// the result area to appear, not only for the row count.
		return () -> list.isShown() && list.getAdapter() != null && list.getAdapter().getCount() == count;
	}

	private static BooleanSupplier shown(Activity a, int id) {
		return () -> a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static BooleanSupplier toast(String text) {
		// Holds once the latest toast has exactly this text.
		return () -> text.equals(ShadowToast.getTextOfLatestToast());
	}

	private static DrivingActivity driving() {
		return Robolectric.buildActivity(DrivingActivity.class).setup().get();
	}

	private static IntegratedServicesMainActivity services() {
		return Robolectric.buildActivity(IntegratedServicesMainActivity.class).setup().get();
	}

	@Test
	public void drivingSchoolsByDistrictAndNameOpenTheirDetail() throws Exception {
		DrivingActivity d = driving();
		d.findViewById(R.id.rlCompany).performClick();
		DrivingCompanyActivity a = next(d, DrivingCompanyActivity.class);
		ListView list = (ListView) a.findViewById(R.id.lvSearchResult);
		search(a, "东区", R.id.etSearch, "驾校", R.id.btnSearch);
		// Two 东区 schools match 驾校; the name on row 1 is checked before that row's detail is
		// opened.
		waitFor(rows(list, 2));
		assertEquals("东区顺风驾校", cell(list, 1, R.id.stock_list_item_name));

		list.performItemClick(null, 1, 1);
		DrivingCompanyDetialActivity detail = next(a, DrivingCompanyDetialActivity.class);
		assertEquals("东区顺风驾校", text(detail, R.id.tvcpname));
		assertEquals("0760-2000002", text(detail, R.id.tvcpshortName));
		assertEquals("东区博爱路21号", text(detail, R.id.tvAddrName));

		search(a, "全部", R.id.etSearch, "通达", R.id.btnSearch);
		// The list is already shown, so the wait checks both the count and the name to be sure the
		// new results have replaced the two old rows.
		waitFor(() -> list.getAdapter().getCount() == 1 && "石岐通达驾校".equals(cell(list, 0, R.id.stock_list_item_name)));
		search(a, "石岐区", R.id.etSearch, "顺风", R.id.btnSearch);
		// This district and name end in the 服务器繁忙 toast, after which the list is hidden.
		waitFor(toast("服务器繁忙，请稍后再试"));
		assertFalse(list.isShown());
	}

	@Test
	public void instructorByChineseName() throws Exception {
		DrivingActivity d = driving();
		d.findViewById(R.id.rlCoach).performClick();
		CoachSearchActivity a = next(d, CoachSearchActivity.class);
		search(a, null, R.id.etSearch, "Wang", R.id.btnSearch);
		// Latin input is rejected before any request, so the toast is checked at once without
		// waitFor.
		assertEquals("请正确输入教练员名称", ShadowToast.getTextOfLatestToast());
		search(a, null, R.id.etSearch, "王建国", R.id.btnSearch);
		waitFor(shown(a, R.id.llContent));
		assertEquals("小型汽车", text(a, R.id.ZhunJiaoCheXing));
		assertEquals("C1", text(a, R.id.ZhunJiaoCheXingJianCheng));
		assertEquals("东区安达驾校", text(a, R.id.FuWuDanWeiMingCheng));
	}

	@Test
	public void trainingCarsByPlate() throws Exception {
		DrivingActivity d = driving();
		d.findViewById(R.id.rlCoachCar).performClick();
		CoachCarSearchActivity a = next(d, CoachCarSearchActivity.class);
		ListView list = (ListView) a.findViewById(R.id.stock_list_view_transport);
		search(a, null, R.id.etText, "粤T123", R.id.btSubmit);
		waitFor(rows(list, 2));
		assertEquals("2", cell(list, 1, R.id.tvNumber));
		assertEquals("粤T1235学", cell(list, 1, R.id.ChePaiHao));
		assertEquals("C2", cell(list, 1, R.id.tvCarType));
	}

	@Test
	public void studentRecordAndTrainingProgressByIdAndPassword() throws Exception {
		DrivingActivity d = driving();
		d.findViewById(R.id.rlStudent).performClick();
		StudentInfoSearch a = next(d, StudentInfoSearch.class);
		((EditText) a.findViewById(R.id.etText1)).setText("123456");
		search(a, null, R.id.etText, "442000199901010033", R.id.btSubmit);
		waitFor(shown(a, R.id.ll1Content));
		assertEquals("陈小明", text(a, R.id.name));
		assertEquals("科目二待考", text(a, R.id.examstatus));

		// btTrain switches the form to the training record, which btSubmit then queries with the
		// ID and password already entered.
		a.findViewById(R.id.btTrain).performClick();
		a.findViewById(R.id.btSubmit).performClick();
		ListView list = (ListView) a.findViewById(R.id.stock_list_view_transport);
		waitFor(rows(list, 3));
		assertEquals("科目二", cell(list, 1, R.id.num));
		assertEquals("学时未满", cell(list, 1, R.id.cause));

		((EditText) a.findViewById(R.id.etText1)).setText("654321");
		a.findViewById(R.id.btSubmit).performClick();
		waitFor(() -> !list.isShown());
		assertEquals("没有查询到结果", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void webEntriesOpenTheirPages() throws Exception {
		IntegratedServicesMainActivity m = services();
		String[][] pages = { { "办事进度查询", "https://office.example:10014/services/#progress/cats" },
				{ "办事指南查询", "https://office.example:10014/services/#work/cats" },
				{ "港口航运", "https://harbor.example:10010/index.php?m=app" } };
		// The first three service rows open WorkInInternetWebviewActivity; each row's title and
		// last loaded URL are checked against the table.
		for (int i = 0; i < 3; i++) {
			WorkInInternetWebviewActivity web = entry(m, R.id.lvIntegradtedMain, i, WorkInInternetWebviewActivity.class);
			assertEquals(pages[i][0], text(web, R.id.tvTitle));
			assertEquals(pages[i][1], shadowOf((WebView) web.findViewById(R.id.wvWork)).getLastLoadedUrl());
		}
	}

	@Test
	public void workerDrawerRunsItsFiveQueries() throws Exception {
		IntegratedServicesMainActivity m = services();
		View drawer = m.findViewById(R.id.lv_set);
		((ListView) m.findViewById(R.id.lvIntegradtedMain)).performItemClick(null, 3, 3);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(drawer.isShown());
		// Only the back key closes the drawer.
		m.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(drawer.isShown());
		// onKeyDown returns false for back while the drawer is open, and afterwards the drawer is
		// hidden and the screen is not finishing.
		assertFalse(m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(drawer.isShown() || m.isFinishing());

		// The drawer's five rows, read from lv_set, open the five worker queries in order.
		IntegradtedBasicInformationActivity basic = entry(m, R.id.lv_set, 0, IntegradtedBasicInformationActivity.class);
		search(basic, null, R.id.etText, "442000198006150044", R.id.btSubmit);
		waitFor(shown(basic, R.id.llresult));
		assertEquals("黄志强", text(basic, R.id.name));
		assertEquals("道路旅客运输驾驶员", text(basic, R.id.CongYeZiGeLeiBie));

		IntegradtedScoresQueryActivity scores = entry(m, R.id.lv_set, 1, IntegradtedScoresQueryActivity.class);
		search(scores, null, R.id.etText, "ZK2023002", R.id.btSubmit);
		ListView subjects = (ListView) scores.findViewById(R.id.stock_list_view_score);
		waitFor(rows(subjects, 2));
		assertEquals("刘伟", text(scores, R.id.name));
		assertEquals("应急处置", cell(subjects, 1, R.id.stock_item_header_name));
		assertEquals("81", cell(subjects, 1, R.id.stock_item_header_score));

		IntegradtedSiteInformationQueryActivity sites = entry(m, R.id.lv_set, 2, IntegradtedSiteInformationQueryActivity.class);
		ListView siteList = (ListView) sites.findViewById(R.id.stock_list_view);
		// The same name over 全部 gives two sites and over 火炬开发区 gives one, so the district narrows
		// the results.
		search(sites, "全部", R.id.etText, "中山", R.id.btSubmit);
		waitFor(rows(siteList, 2));
		search(sites, "火炬开发区", R.id.etText, "中山", R.id.btSubmit);
		waitFor(() -> siteList.getAdapter().getCount() == 1);
		assertEquals("火炬开发区从业资格考点", cell(siteList, 0, R.id.stock_list_item_nameoforganization));

		IntegradtedTrainingInstitutionsInformationQueryActivity schools = entry(m, R.id.lv_set, 3,
				IntegradtedTrainingInstitutionsInformationQueryActivity.class);
		ListView schoolList = (ListView) schools.findViewById(R.id.stock_list_view_train);
		search(schools, null, R.id.etText, "培训", R.id.btSubmit);
		waitFor(rows(schoolList, 2));
		assertEquals("危险货物运输从业人员培训", cell(schoolList, 1, R.id.stock_list_item_type));

		IntegradtedBlackListActivity blacklist = entry(m, R.id.lv_set, 4, IntegradtedBlackListActivity.class);
		search(blacklist, null, R.id.etText, "442000198202020055", R.id.btSubmit);
		waitFor(shown(blacklist, R.id.llresult));
		assertEquals("赵大勇", text(blacklist, R.id.name));
		// An ID that the basic-information query found is not on the blacklist, so it gives the
		// no-result toast and hides the result panel.
		search(blacklist, null, R.id.etText, "442000198006150044", R.id.btSubmit);
		waitFor(toast("没有查询到结果"));
		assertFalse(blacklist.findViewById(R.id.llresult).isShown());
	}

	@Test
	public void repairFirmsByNameAndDistrictOpenTheirDetail() throws Exception {
		// Row 4 of the services list opens the repair-firm search directly.
		AutoRepairActivity a = entry(services(), R.id.lvIntegradtedMain, 4, AutoRepairActivity.class);
		ListView list = (ListView) a.findViewById(R.id.stock_list_view_repair);
		search(a, "东区", R.id.etText, "汽车", R.id.btSubmit);
		waitFor(rows(list, 2));
		list.performItemClick(null, 0, 0);
		AutoRepairDetailActivity detail = next(a, AutoRepairDetailActivity.class);
		assertEquals("东区顺达汽车维修厂", text(detail, R.id.tvName));
		assertEquals("一类", text(detail, R.id.tvLevel));
		assertEquals("2019-01-15", text(detail, R.id.tvBusinessLicenseStartDate));
	}

	@Test
	public void tourCharterFirmsAndVehicle() throws Exception {
		IntegratedServicesMainActivity m = services();
		// Rows 5 and 6 both open from the same main screen, because each entry call takes the next
		// intent that screen started.
		TourCharterOperatorsQueryActivity a = entry(m, R.id.lvIntegradtedMain, 5, TourCharterOperatorsQueryActivity.class);
		ListView list = (ListView) a.findViewById(R.id.stock_list_view_touroperators);
		search(a, "全部", R.id.etText, "旅游", R.id.btSubmit);
		waitFor(rows(list, 2));
		list.performItemClick(null, 1, 1);
		TourCharterOperatorsQueryDetailActivity detail = next(a, TourCharterOperatorsQueryDetailActivity.class);
		assertEquals("东方旅游客运公司", text(detail, R.id.tvName));
		assertEquals("市际旅游包车客运", text(detail, R.id.tvbusinessScope));

		TourCharterRegistrationQueryActivity car = entry(m, R.id.lvIntegradtedMain, 6, TourCharterRegistrationQueryActivity.class);
		search(car, null, R.id.etText, "粤T2000", R.id.btSubmit);
		// A plate of this length is rejected at once with a toast, while 粤T20001 is accepted and
		// queried.
		assertEquals("请正确输入车牌号", ShadowToast.getTextOfLatestToast());
		search(car, null, R.id.etText, "粤T20001", R.id.btSubmit);
		waitFor(shown(car, R.id.llresult));
		assertEquals("大型普通客车", text(car, R.id.tvvehicleType));
		assertEquals("中山假日旅游汽车公司", text(car, R.id.tvnowTheEstablishmentName));
	}

	@Test
	public void dangerousGoodsOperatorsAndVehicle() throws Exception {
		IntegratedServicesMainActivity m = services();
		DangerousQoodsTransportOperatorsQueryActivity a = entry(m, R.id.lvIntegradtedMain, 7, DangerousQoodsTransportOperatorsQueryActivity.class);
		// An empty name with a district set still runs a query and lists that district's one firm.
		search(a, "火炬开发区", R.id.etText, "", R.id.btSubmit);
		waitFor(shown(a, R.id.llresult));
		ListView list = (ListView) a.findViewById(R.id.stock_list_view_transport);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		DangerousQoodsTransportOperatorsQueryDetailActivity detail = next(a,
				DangerousQoodsTransportOperatorsQueryDetailActivity.class);
		assertEquals("中山安顺危险品运输公司", text(detail, R.id.tvName));
		assertEquals("2026-12-31", text(detail, R.id.tvBusinessLicenseStartDate));
		// A name with no match shows the no-result toast and hides the firm list again.
		search(a, null, R.id.etText, "无此业户", R.id.btSubmit);
		waitFor(toast("没有查询到结果"));
		assertFalse(list.isShown());

		DangerousQoodsTransportationLicensePlateQueryActivity car = entry(m, R.id.lvIntegradtedMain, 8,
				DangerousQoodsTransportationLicensePlateQueryActivity.class);
		search(car, null, R.id.etText, "粤T30001", R.id.btSubmit);
		waitFor(shown(car, R.id.llresult));
		assertEquals("重型罐式货车", text(car, R.id.tvvehicleType));
		assertEquals("442000300001", text(car, R.id.tvroadTransportNumbe));
	}
}
