/*
 * Shows every field of one charter operator that the list screen passes in. onCreate reads the
 * operator from the intent's Serializable extra under "TOURCHARTEROPERATORS" before calling init.
 * init needs that object, because it copies each getter's value into its matching TextView. The
 * screen makes no network call and only displays the object it was given.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bribevel.toh.bean.TourCharterOperators;

/**
 * 旅游包车运营商（TourCharterOperatorsQueryActivity）详情
 */
public class TourCharterOperatorsQueryDetailActivity extends Activity {

	private TourCharterOperators tourCharterOperators;
	private ImageButton ibBack;
	private TextView tvName;
	private TextView tvbusinessLicenseNumber;
	private TextView tvbusinessLicenseStartDate;
	private TextView tvbusinessScope;
	private TextView tvphone;
	private TextView tvcompanyOwnedCar;
	private TextView tvAddr;
	private TextView tvotherBusinessScope;
	private TextView tvsystemState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tour_charter_operators_query_detail);
		// getExtras returns null when the intent carries no extras, so this screen must be started
		// with the bundle the list screen builds.
		tourCharterOperators = (TourCharterOperators) getIntent().getExtras()
				.getSerializable("TOURCHARTEROPERATORS");
		init();
	}

	public void init() {
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 运营商信息
		tvName = (TextView) findViewById(R.id.tvName);
		tvAddr = (TextView) findViewById(R.id.tvAddr);
		tvbusinessLicenseNumber = (TextView) findViewById(R.id.tvbusinessLicenseNumber);
		tvbusinessLicenseStartDate = (TextView) findViewById(R.id.tvbusinessLicenseStartDate);
		tvphone = (TextView) findViewById(R.id.tvphone);
		tvotherBusinessScope = (TextView) findViewById(R.id.tvotherBusinessScope);
		tvbusinessScope = (TextView) findViewById(R.id.tvbusinessScope);
		tvcompanyOwnedCar = (TextView) findViewById(R.id.tvcompanyOwnedCar);
		tvsystemState = (TextView) findViewById(R.id.tvsystemState);
		tvName.setText(tourCharterOperators.getName());
		tvAddr.setText(tourCharterOperators.getAddr());
		tvbusinessLicenseNumber.setText(tourCharterOperators
				.getBusinessLicenseNumber());
		tvbusinessLicenseStartDate.setText(tourCharterOperators
				.getBusinessLicenseStartDate());
		tvphone.setText(tourCharterOperators.getPhone());
		tvbusinessScope.setText(tourCharterOperators.getBusinessScope());
		tvotherBusinessScope
				.setText(tourCharterOperators.getOtherBusinessScope());
		tvcompanyOwnedCar.setText(tourCharterOperators.getCompanyOwnedCar());
		tvsystemState.setText(tourCharterOperators.getSystemState());
	}
}
