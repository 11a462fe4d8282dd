/*
 * Looks up one dangerous-goods vehicle by its plate number and shows its road-transport details.
 * Submit checks the trimmed input against a plate pattern. Only a match reaches LoadData, which
 * sends a GET request. The reply's single vehicle object is written into the text views, and the
 * result panel is shown only if every step succeeds.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevel.toh.base.manager.AjaxCallBackFinal;
import com.bribevel.toh.base.manager.FinalHttpManager;
import com.bribevel.toh.base.util.XmlUtil;
import com.bribevel.toh.bean.DangerousQoodsTransportationLicensePlateBean;
import com.bribevel.toh.http.ServiceHttpManager;

import org.json.JSONObject;

/**
 * 危货道路运输证车牌查询
 * 
 * 
 */
public class DangerousQoodsTransportationLicensePlateQueryActivity extends Activity {

	private Button btSubmit;
	private ImageButton ibBack;
	private EditText etText;
	private LinearLayout llresult;

	private TextView tvnum;
	private TextView tvvehicleType;
	private TextView tvlicensePlateColor;
	private TextView tvroadTransportNumbe;
	private TextView tvroadTransportLicenseIssuingDate;
	private TextView tvbusinessScope;
	private TextView tvnowTheEstablishmentName;
	private TextView tvsystemState;

	DangerousQoodsTransportationLicensePlateBean.IntegradtedScores.EmployeeInfo2.WeiXianHuoWuYunShuCheLiang dangerousQoodsTransportationLicensePlate;

	ServiceHttpManager http = new ServiceHttpManager(this);

	// 普通验证
	String plateNumberPattern = "^[\u4E00-\u9FA5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{4}[a-zA-Z_0-9_\u4E00-\u9FA5]$";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dangerous_qoods_transportation_license_plate_query);

		init();
	}

	/**
	 * Binds the back button, the submit button and the result text views; the text views are
	 * written later from the response callback.
	 */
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
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etText.getWindowToken(), 0);
			}
		});

		tvnum = (TextView) findViewById(R.id.tvnum);
		tvvehicleType = (TextView) findViewById(R.id.tvvehicleType);
		tvlicensePlateColor = (TextView) findViewById(R.id.tvlicensePlateColor);
		tvroadTransportNumbe = (TextView) findViewById(R.id.tvroadTransportNumbe);
		tvroadTransportLicenseIssuingDate = (TextView) findViewById(R.id.tvroadTransportLicenseIssuingDate);
		tvbusinessScope = (TextView) findViewById(R.id.tvbusinessScope);
		tvnowTheEstablishmentName = (TextView) findViewById(R.id.tvnowTheEstablishmentName);
		tvsystemState = (TextView) findViewById(R.id.tvsystemState);

	}

	/**
	 * The trimmed text must fully match plateNumberPattern: one CJK character, one Latin letter,
	 * four letters, digits or underscores, then one letter, digit, underscore or CJK character,
	 * seven characters in all. A CJK character followed by "A12345" passes; "A123456" fails
	 * because its first character is not CJK, and empty input fails too.
	 */
	@SuppressLint("ShowToast")
	public void Submit() {
		if (!TextUtils.isEmpty(etText.getText().toString().trim())
				&& etText.getText().toString().trim()
						.matches(plateNumberPattern)) {
			LoadData(etText.getText().toString().trim());
		} else {
			Toast.makeText(this, "请正确输入车牌号", Toast.LENGTH_LONG).show();
		}
	}

	public void LoadData(String plateNumber) {

		// Only ChePaiHao is filled; the transport-licence number, operator name and status filters
		// are sent empty.
		String url = "https://services.transport.example:10009//api/v1/comprehensiveService/getInfo?serviceCode=Q0202002&ChePaiHao=%s&DaoLuYunShuZhengHao=&YeHuMingCheng=&zhuangtai=";

		FinalHttpManager.FinalHttpForGet(String.format(url, plateNumber),
				new AjaxCallBackFinal(this) {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);

						try {
							JSONObject resultJsonObject = new JSONObject(t);
							String xmlData = resultJsonObject.getString("data");

							// The "data" member is a string that XmlUtil.xmlJSON converts to JSON
							// text before the root → data path is read.
							String eString = XmlUtil.xmlJSON(xmlData);

							Log.i("数据0", eString.toString());

							JSONObject jsonObject = new JSONObject(eString);
							JSONObject root = jsonObject
									.getJSONObject("root");
							JSONObject data = root
									.getJSONObject("data");
							// Exactly one vehicle object is expected under this key; a missing key
							// or a value that is not an object makes getJSONObject throw, and the
							// catch hides the panel.
							JSONObject vehicle = data
									.getJSONObject("WeiXianHuoWuYunShuCheLiang");

							Log.i("数据1", vehicle.getString("YeHuMingCheng"));
							// Each getString throws on a missing key, so the views are written
							// only once all seven values have been read.
							String YeHuMingCheng = vehicle.getString("YeHuMingCheng");
							String JingYingFanWei = vehicle.getString("JingYingFanWei");
							String CheLiangLeiBie = vehicle.getString("CheLiangLeiBie");
							String ZhuangTai = vehicle.getString("ZhuangTai");
							String ChePaiHao = vehicle.getString("ChePaiHao");
							String DaoLuYunShuZhengHao = vehicle.getString("DaoLuYunShuZhengHao");
							String DaoLuYunShuZhengFaZhengRiQi = vehicle.getString("DaoLuYunShuZhengFaZhengRiQi");
							
							tvnum.setText(ChePaiHao);
							tvvehicleType.setText(CheLiangLeiBie);
							tvroadTransportNumbe.setText(DaoLuYunShuZhengHao);
							tvroadTransportLicenseIssuingDate.setText(DaoLuYunShuZhengFaZhengRiQi);
							tvbusinessScope.setText(JingYingFanWei);
							tvnowTheEstablishmentName.setText(YeHuMingCheng);
							tvsystemState.setText(ZhuangTai);

							// The panel is shown only after every field is set. On failure it
							// is hidden.
							llresult.setVisibility(View.VISIBLE);

						} catch (Exception e) {

							e.printStackTrace();

							llresult.setVisibility(View.GONE);

							Toast.makeText(
									DangerousQoodsTransportationLicensePlateQueryActivity.this,
									"没有查询到结果", Toast.LENGTH_LONG).show();
						}

					}
				});
	}

}
