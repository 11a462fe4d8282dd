/*
 * Runs a transit search between two place names inside one fixed city and shows each returned plan
 * as a swipeable page. onCreate initialises the map SDK before inflating the layout, reads the
 * start, end and wanted page, and starts the search. The transit callback fills routes, builds the
 * pager and shows the chosen page. Every page change calls showPlan, which redraws the map overlay
 * and the step list for that plan, keeping the map, the list and the page on the same route. The
 * map view follows the activity's pause, resume and destroy, and the search object is released on
 * destroy.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bribevel.toh.adapter.TransferResultDetailAdapter;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The transit plans from "start" to "end" as pages to slide through (TransferFragment), opened at
 * "position": the plan of the page shown is drawn on the map and listed step by step below it. The
 * title bar's button opens RoutePlanActivity for the same places, to step through and save.
 */
public class SlideMapActivity extends BaseTitleActivity implements OnGetRoutePlanResultListener {
	private String start;
	private String end;
	/**
	 * The page to open first; clamped to the last plan once results arrive.
	 */
	private int position;
	/**
	 * Null until the transit result arrives; the pager adapter and showPlan both index into it.
	 */
	private List<TransitRouteLine> routes;
	private RoutePlanSearch search;
	private MapView mapView;
	private BaiduMap baiduMap;
	private ViewPager vpPlans;
	private ListView lvDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK has to be initialised before setContentView inflates the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_slide_map);
		setTitle("换乘方案");
		start = getIntent().getStringExtra("start");
		end = getIntent().getStringExtra("end");
		position = getIntent().getIntExtra("position", 0);
		mapView = (MapView) findViewById(R.id.map);
		baiduMap = mapView.getMap();
		vpPlans = (ViewPager) findViewById(R.id.vpPlans);
		lvDetail = (ListView) findViewById(R.id.lvDetail);
		findViewById(R.id.btnRoutePlan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SlideMapActivity.this, RoutePlanActivity.class).putExtra("start", start).putExtra("end", end));
			}
		});
		search = RoutePlanSearch.newInstance();
		// Results arrive through the callbacks below; only the transit callback does any work.
		search.setOnGetRoutePlanResultListener(this);
		// Both ends are resolved by place name within the same city, and the search is limited to
		// that city.
		search.transitSearch(new TransitRoutePlanOption().from(PlanNode.withCityNameAndPlaceName("中山", start))
				.city("中山").to(PlanNode.withCityNameAndPlaceName("中山", end)));
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		// A null result or any error code shows a toast and leaves the pager without an adapter.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		routes = result.getRouteLines();
		vpPlans.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int i) {
				return new TransferFragment(routes.get(i));
			}

			@Override
			public int getCount() {
				return routes.size();
			}
		});
		// onPageSelected does not fire when the page is already current, so the first plan is
		// drawn directly below.
		vpPlans.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int i) {
				showPlan(i);
			}
		});
		// Clamps the requested page to the last plan; e.g. position 5 with 3 plans becomes 2, and
		// an empty list gives -1.
		position = Math.min(position, routes.size() - 1);
		vpPlans.setCurrentItem(position);
		showPlan(position);
	}

	/** Draws the plan on the map and lists its steps between the start and the end. */
	private void showPlan(int i) {
		// Clearing removes the previous plan's overlay so only one route is on the map.
		baiduMap.clear();
		TransitRouteOverlay overlay = new TransitRouteOverlay(baiduMap);
		overlay.setData(routes.get(i));
		overlay.addToMap();
		// Fits the map view to the route just drawn.
		overlay.zoomToSpan();
		// The step list gets the two place names as typed, together with the plan.
		lvDetail.setAdapter(new TransferResultDetailAdapter(this, Arrays.asList(start, end), routes.get(i)));
	}

	/**
	 * Only transit searches are started, so the walking and driving callbacks are left empty.
	 */
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
	}

	@Override
	protected void onPause() {
		// The MapView has to receive the activity's lifecycle calls.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Releases the route search object before the map view is destroyed.
		search.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}
}
