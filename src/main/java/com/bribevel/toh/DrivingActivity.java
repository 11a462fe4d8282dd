/*
 * A menu screen for driver training. The screen sets its title and wires four rows to one shared
 * click listener. That listener starts the matching search or info activity for the row's view id.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;

/**
 * 驾驶培训
 * 
 * 
 */
public class DrivingActivity extends BaseTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driving);
		setTitle("驾驶培训");
		init();
	}

	private void init() {

		// All four rows share the listener below, which dispatches on the view id.
		findViewById(R.id.rlCompany).setOnClickListener(OnClickListener);// 驾培机构
		findViewById(R.id.rlCoach).setOnClickListener(OnClickListener);// 教练员
		findViewById(R.id.rlCoachCar).setOnClickListener(OnClickListener);// 教练车
		findViewById(R.id.rlStudent).setOnClickListener(OnClickListener);// 学员

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the driving menu into the action bar; returning true lets the menu be shown.
		getMenuInflater().inflate(R.menu.driving, menu);
		return true;
	}

	/**
	 * Reused by every click; each case replaces it with a new intent before starting the activity.
	 */
	Intent intent;

	private View.OnClickListener OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The case is chosen by the clicked view's id; an id outside the four rows falls to
			// default and nothing starts.
			switch (v.getId()) {
			case R.id.rlCompany:
				intent = new Intent(context, DrivingCompanyActivity.class);
				startActivity(intent);
				break;

			case R.id.rlCoach:
				intent = new Intent(context, CoachSearchActivity.class);
				startActivity(intent);
				break;

			case R.id.rlCoachCar:
				intent = new Intent(context, CoachCarSearchActivity.class);
				startActivity(intent);
				break;

			case R.id.rlStudent:
				intent = new Intent(context, StudentInfoSearch.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};

}
