/*
 * Looks up one charter vehicle by plate number and fills a fixed set of text views with its
 * registration details. The submit button calls Submit, which checks the trimmed text against
 * licensePlatePattern and calls LoadData only when it matches. The keyboard is hidden in either
 * case. LoadData shows a progress dialog and asks ServiceHttpManager for a single
 * TourCharterRegistration. Its callback fills the views on success, and both outcomes close the
 * dialog and set the visibility of the result area.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.bean.TourCharterRegistration;
import com.bribevel.toh.http.ServiceHttpManager;

/**
 * 旅游包车登记（TourCharterRegistrationQueryActivity）
 */
public class TourCharterRegistrationQueryActivity extends Activity {

	private ImageButton ibBack;
	private EditText etText;
	private LinearLayout llresult;
	private Button btSubmit;

	/**
	 * Holds the vehicle from the last successful query, and is replaced before the views are
	 * filled.
	 */
	private TourCharterRegistration tourCharterRegistration;
	private TextView tvName;
	private TextView tvvehicleType;
	private TextView tvlicensePlateColor;
	private TextView tvcarColor;
	private TextView tvequipmentLevel;
	private TextView tvroadTransportNumbe;
	private TextView tvroadTransportLicenseIssuingDate;
	private TextView tvregistrationAddress;
	private TextView tvbusinessScope;
	private TextView tvnowTheEstablishmentName;
	private TextView tvsystemState;
	ServiceHttpManager http = new ServiceHttpManager(this);
	/**
	 * Matches exactly seven characters: one CJK ideograph, one Latin letter, four letters, digits
	 * or underscores, then one last letter, digit, underscore or CJK ideograph. For example, a CJK
	 * character followed by "A12345" passes, while "A12345" alone fails because the first
	 * character must be CJK.
	 */
	String licensePlatePattern = "^[\u4e00-\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{4}[a-zA-Z_0-9_\u4e00-\u9fa5]$";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tour_charter_registration_query);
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

		etText = (EditText) findViewById(R.id.etText);

		llresult = (LinearLayout) findViewById(R.id.llresult);

		btSubmit = (Button) findViewById(R.id.btSubmit);
		btSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Submit();
				// 隐藏输入法
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etText.getWindowToken(), 0);
			}
		});
	}

	@SuppressLint("ShowToast")
	public void Submit() {
		// An empty or badly formed entry shows a toast and sends no request, so the progress
		// dialog never opens.
		if (!TextUtils.isEmpty(etText.getText().toString().trim())
				&& etText.getText().toString().trim()
						.matches(licensePlatePattern)) {
			LoadData();
		} else {
			Toast.makeText(this, "请正确输入车牌号", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 请求网络数据加载车辆信息
	 */
	public void LoadData() {
		DialogHelper.showProgressDialog(this, "正在查询...");
		http.getTravelRentCar(etText.getText().toString().trim(),
				new DataListener<TourCharterRegistration>() {

					@Override
					public void onSuccess(TourCharterRegistration data) {
						if (data != null) {
							tourCharterRegistration = data;
							// 车辆信息
							tvName = (TextView) findViewById(R.id.tvName);
							tvvehicleType = (TextView) findViewById(R.id.tvvehicleType);
							tvlicensePlateColor = (TextView) findViewById(R.id.tvlicensePlateColor);
							tvcarColor = (TextView) findViewById(R.id.tvcarColor);
							tvequipmentLevel = (TextView) findViewById(R.id.tvequipmentLevel);
							tvroadTransportNumbe = (TextView) findViewById(R.id.tvroadTransportNumbe);
							tvroadTransportLicenseIssuingDate = (TextView) findViewById(R.id.tvroadTransportLicenseIssuingDate);
							tvregistrationAddress = (TextView) findViewById(R.id.tvregistrationAddress);

							tvbusinessScope = (TextView) findViewById(R.id.tvbusinessScope);

							tvnowTheEstablishmentName = (TextView) findViewById(R.id.tvnowTheEstablishmentName);

							tvsystemState = (TextView) findViewById(R.id.tvsystemState);

							// 车辆信息
							tvName.setText(tourCharterRegistration.getName());

							tvregistrationAddress
									.setText(tourCharterRegistration
											.getRegistrationAddress());
							tvvehicleType.setText(tourCharterRegistration
									.getVehicleType());
							tvlicensePlateColor
									.setText(tourCharterRegistration
											.getLicensePlateColor());
							tvcarColor.setText(tourCharterRegistration
									.getCarColor());
							tvequipmentLevel.setText(tourCharterRegistration
									.getEquipmentLevel());
							tvroadTransportNumbe
									.setText(tourCharterRegistration
											.getRoadTransportNumbe());
							tvroadTransportLicenseIssuingDate
									.setText(tourCharterRegistration
											.getRoadTransportLicenseIssuingDate());

							tvbusinessScope.setText(tourCharterRegistration
									.getBusinessScope());
							tvnowTheEstablishmentName
									.setText(tourCharterRegistration
											.getNowTheEstablishmentName());
							tvsystemState.setText(tourCharterRegistration
									.getSystemState());
						} else {
							Toast.makeText(TourCharterRegistrationQueryActivity.this,
									"没有查询到结果", Toast.LENGTH_LONG).show();
						}
						// The result area becomes visible after every success, so after a null
						// result it shows whatever text the views last held.
						llresult.setVisibility(View.VISIBLE);
						DialogHelper.closeProgressDialog();
					}

					@Override
					public void onFailure(Throwable throwable, int errorNo,
							String strMsg) {
						// A failure hides the result area, so details from an earlier query are
						// not shown.
						llresult.setVisibility(View.GONE);
						DialogHelper.closeProgressDialog();
						Toast.makeText(TourCharterRegistrationQueryActivity.this,
								"没有查询到结果", Toast.LENGTH_LONG).show();
					}
				});
	}
}
