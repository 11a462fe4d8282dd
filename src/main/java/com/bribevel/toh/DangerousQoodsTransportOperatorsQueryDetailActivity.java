/*
 * Shows the full record of one operator chosen on the list screen. onCreate reads the record from
 * the intent extras under the list screen's key, and init then copies its fields into the text
 * views. The record has to be read before init runs, because init dereferences it.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bribevel.toh.bean.WeiXianHuoWuYunShuYeHu;

public class DangerousQoodsTransportOperatorsQueryDetailActivity extends Activity {

	private ImageButton ibBack;

	private TextView tvName;
	private TextView tvAddr;
	private TextView tvBusinessLicenseNumber;
	private TextView tvBusinessLicenseStartDate;
	private TextView tvPhone;
	private TextView tvBusinessScope;
	private TextView tvcompanyOwnedCar;
	private TextView tvsystemState;

	private WeiXianHuoWuYunShuYeHu dangerousQoodsTransportOperators;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_dangerous_qoods_transport_operators_query_detail);

		Intent intent = getIntent();
		Bundle mBundle = intent.getExtras();
		// Expects the activity to be started with the record in its extras under the shared key,
		// as the list screen's row click does; the cast requires the stored object to be that bean
		// type.
		dangerousQoodsTransportOperators = (WeiXianHuoWuYunShuYeHu) mBundle
				.getSerializable(DangerousQoodsTransportOperatorsQueryActivity.DANGEROUSQOODSTRANSPORT);

		init();
	}

	/**
	 * Binds the back button to finish and fills each label from the record read in onCreate.
	 */
	public void init() {
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tvName = (TextView) findViewById(R.id.tvName);
		tvAddr = (TextView) findViewById(R.id.tvAddr);
		tvBusinessLicenseNumber = (TextView) findViewById(R.id.tvBusinessLicenseNumber);
		tvBusinessLicenseStartDate = (TextView) findViewById(R.id.tvBusinessLicenseStartDate);
		tvPhone = (TextView) findViewById(R.id.tvPhone);
		tvBusinessScope = (TextView) findViewById(R.id.tvBusinessScope);
		tvcompanyOwnedCar = (TextView) findViewById(R.id.tvcompanyOwnedCar);
		tvsystemState = (TextView) findViewById(R.id.tvsystemState);
		
		//姓名-----
		tvName.setText(dangerousQoodsTransportOperators.getYeHuMingCheng());
		
		//地址------
		tvAddr.setText(dangerousQoodsTransportOperators.getDiZhi());
		
		// 经营许可证号-----
		tvBusinessLicenseNumber.setText(dangerousQoodsTransportOperators.getJingYingXuKeZhengHao());
		
		//正本有效期---
		tvBusinessLicenseStartDate.setText(dangerousQoodsTransportOperators.getJingYingXuKeZhengQiShiRiQi());
		
		//联系电话
		tvPhone.setText(dangerousQoodsTransportOperators.getLianXiDianHua());
		
		//经营范围
		tvBusinessScope.setText(dangerousQoodsTransportOperators.getJingYingFanWei());
		
		//状态
		tvsystemState.setText(dangerousQoodsTransportOperators.getZhuangTai());
		
		

	}
}
