/*
 * Shows one driving school's details. onCreate reads the DrivelShcool that the search screen
 * placed in the intent extras under DRIVINGSCHOOL. init then binds its name, business scope, phone
 * and address to four TextViews.
 */
package com.bribevel.toh;

import android.os.Bundle;
import android.widget.TextView;

import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.DrivelShcool;

public class DrivingCompanyDetialActivity extends BaseTitleActivity {
	 String DiZhi ;
	 String JingYingFanWei ;
	 String LianXiDianHua ;
	 String YeHuMingCheng ;
	private TextView tvcpshortName;
	private TextView tvcpname;
	private TextView tvcpnum;
	private TextView tvAddrName;
	/**
	 * Extras key shared with DrivingCompanyActivity, which stores the selected DrivelShcool under
	 * it.
	 */
	public static final String DRIVINGSCHOOL = "驾校";
	DrivelShcool drivelShcool;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driving_company_detial);
		setTitle("公司详情");
		// Must run before init, because init dereferences drivelShcool to fill the views.
		drivelShcool = (DrivelShcool) this.getIntent().getExtras().getSerializable(DRIVINGSCHOOL);
		init();
	}

	private void init() {
		tvcpname = (TextView) findViewById(R.id.tvcpname);
		tvcpnum = (TextView) findViewById(R.id.tvcpnum);
		tvcpshortName = (TextView) findViewById(R.id.tvcpshortName);
		tvAddrName= (TextView) findViewById(R.id.tvAddrName);
		tvcpname.setText(drivelShcool.getYeHuMingCheng());
		// tvcpnum receives the business scope (JingYingFanWei) and tvcpshortName receives the
		// phone number (LianXiDianHua).
		tvcpnum.setText(drivelShcool.getJingYingFanWei());
		tvcpshortName.setText(drivelShcool.getLianXiDianHua());
		tvAddrName.setText(drivelShcool.getDiZhi());

	}
}
