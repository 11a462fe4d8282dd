/*
 * Hosts five fragments behind a row of tab labels and slides a selector bar under the label that
 * was tapped. The fragments list fixes each tab's index: ticket 0, aviation 1, railway 2, steamer
 * 3, airport 4. That index serves as the fragment's tag in the FragmentManager and as the value
 * saved as currentTab. A tap goes to the shared click listener, which animates the bar and calls
 * changeTab. changeTab adds the fragment on first use, and showTab then shows it and hides the
 * rest. Other components can register to receive every onActivityResult call.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.bribevel.toh.base.listener.OnActivityResultListener;
import com.bribevel.toh.fragment.AviationFragment;
import com.bribevel.toh.fragment.NewAirportALLFragment;
import com.bribevel.toh.fragment.RailWayFragment;
import com.bribevel.toh.fragment.SteamerFragment;

import java.util.ArrayList;
import java.util.List;

public class InterCityFragmentAcitivity extends FragmentActivity {
	/**
	 * Index into fragments of the visible tab; it starts at 0, which matches the only fragment
	 * init adds.
	 */
	private int currentTab;
	private TextView tvAvition, tvTicket, tvAirport;
	private TextView tvRailWay;
	private TextView tvSteamer;

	public List<Fragment> fragments = new ArrayList<Fragment>();
	private List<OnActivityResultListener> onActivityResultListeners;
	ImageView ivSelectedBar;
	/**
	 * The bar's target x is (tab index + 1) times the bar's own width. For example, with a 120 px
	 * bar, railway (index 2) moves it to x = 360.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.tvTicket) {
				changeTab(0);
				ViewPropertyAnimator.animate(ivSelectedBar)
						.x(ivSelectedBar.getWidth() ).setDuration(300)
						.setInterpolator(new AccelerateDecelerateInterpolator())
						.start();

			} else if (v.getId() == R.id.tvAviation) {

				ViewPropertyAnimator.animate(ivSelectedBar)
						.x(ivSelectedBar.getWidth() * 2).setDuration(300)
						.setInterpolator(new AccelerateDecelerateInterpolator())
						.start();
				changeTab(1);
			} else if (v.getId() == R.id.tvRailWay) {

				ViewPropertyAnimator.animate(ivSelectedBar)
						.x(ivSelectedBar.getWidth() * 3).setDuration(300)
						.setInterpolator(new AccelerateDecelerateInterpolator())
						.start();
				changeTab(2);

			} else if (v.getId() == R.id.tvSteamer) {

				ViewPropertyAnimator.animate(ivSelectedBar)
						.x(ivSelectedBar.getWidth() * 4).setDuration(300)
						.setInterpolator(new AccelerateDecelerateInterpolator())
						.start();
				changeTab(3);

			}else if(v.getId() == R.id.ibBack){
				finish();
			}else if (v.getId() == R.id.tvAirport) {

				ViewPropertyAnimator.animate(ivSelectedBar)
						.x(ivSelectedBar.getWidth() * 5).setDuration(300)
						.setInterpolator(new AccelerateDecelerateInterpolator())
						.start();
				changeTab(4);

			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmentactivity_intercity);
		init();
		if (savedInstanceState != null) {
			// Recreated: the tab chosen before is chosen again once the bar has its width.
			final View tab = findViewById(new int[] {R.id.tvTicket, R.id.tvAviation, R.id.tvRailWay,
					R.id.tvSteamer, R.id.tvAirport}[savedInstanceState.getInt("currentTab")]);
			tab.post(new Runnable() {
				@Override
				public void run() {
					tab.performClick();
				}
			});
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// currentTab is saved as a value from 0 to 4, the same index onCreate uses to pick the tab
		// view to click.
		outState.putInt("currentTab", currentTab);
	}

	private void init() {

		fragments.add(new NewTicketFragment());
		fragments.add(new AviationFragment());
		fragments.add(new RailWayFragment());
		fragments.add(new SteamerFragment());
		fragments.add(new NewAirportALLFragment());
		tvAvition = (TextView) findViewById(R.id.tvAviation);
		tvTicket = (TextView) findViewById(R.id.tvTicket);
		// After a recreation the manager holds the fragments added before, under their index as tag,
		// and those take the new ones' places.
		for (int i = 0; i < fragments.size(); i++) {
			Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
			if (restored != null) {
				fragments.set(i, restored);
			}
		}
		// Only the first fragment is added at start, with tag "0"; changeTab adds each of the
		// others the first time it is chosen. The isAdded check stops a restored fragment 0 from
		// being added twice.
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		if (!fragments.get(0).isAdded()) {
			ft.add(R.id.realtabcontent, fragments.get(0), "0");
		}
		ft.commit();
		tvRailWay = (TextView) findViewById(R.id.tvRailWay);
		tvSteamer = (TextView) findViewById(R.id.tvSteamer);
		tvAirport = (TextView) findViewById(R.id.tvAirport);

		ivSelectedBar = (ImageView) findViewById(R.id.ivSelectedBar);
		tvAvition.setOnClickListener(onClickListener);
		tvTicket.setOnClickListener(onClickListener);
		tvRailWay.setOnClickListener(onClickListener);
		tvSteamer.setOnClickListener(onClickListener);
		tvAirport.setOnClickListener(onClickListener);

		findViewById(R.id.ibBack).setOnClickListener(onClickListener);

	}

	/**
	 * The listener list is created on the first registration; duplicates are kept, and each copy
	 * is called.
	 */
	public void addOnActivityResultResultListener(
			OnActivityResultListener onActivityResultListener) {
		if (onActivityResultListeners == null) {
			onActivityResultListeners = new ArrayList<OnActivityResultListener>();
		}
		onActivityResultListeners.add(onActivityResultListener);
	}

	public void removeOnActivityResultListener(
			OnActivityResultListener onActivityResultListener) {
		if (onActivityResultListeners != null) {
			onActivityResultListeners.remove(onActivityResultListener);
		}
	}

	/**
	 * Pausing the current fragment and resuming the target are direct calls on the fragments, not
	 * lifecycle changes made by the manager. When i equals currentTab, the same fragment is paused
	 * and then resumed.
	 */
	private void changeTab(int i) {
		Fragment fragment = fragments.get(i);
		FragmentTransaction ft = obtainFragmentTransaction(i);
		getCurrentFragment().onPause();// 掉一次onpause()
		if (fragment.isAdded()) {
			fragment.onResume();// 掉一次onResume()
		} else {
			// The tag is the index, which is how init finds this fragment again after recreation.
			ft.add(R.id.realtabcontent, fragment, String.valueOf(i));
		}
		showTab(i); // show 点击的tab
		ft.commit();
	}

	public int getCurrentTab() {
		return currentTab;
	}

	public Fragment getCurrentFragment() {
		return fragments.get(currentTab);
	}

	private void showTab(int idx) {
		// Each fragment gets its own transaction, committed straight away, so the show for idx and
		// each hide are queued as separate transactions.
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			FragmentTransaction ft = obtainFragmentTransaction(idx);

			if (idx == i) {
				ft.show(fragment);
			} else {
				ft.hide(fragment);
			}
			ft.commit();
		}
		currentTab = idx; // 更新目标tab为当前tab
	}

	/**
	 * index is not used; every call returns a new transaction from the support fragment manager.
	 */
	private FragmentTransaction obtainFragmentTransaction(int index) {
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		return ft;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Listeners are called in registration order with the same arguments; if none are
		// registered, only the superclass handles the result.
		if (onActivityResultListeners != null) {
			for (OnActivityResultListener onActivityResultListener : onActivityResultListeners) {
				onActivityResultListener.onActivityResult(requestCode,
						resultCode, data);
			}
		} else {
			return;
		}
	}







}
