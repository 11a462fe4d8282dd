/*
 * Looks up one practitioner's record by the number typed into the search field and shows its
 * fields in a result panel. onCreate inflates the layout and calls init, which binds the TextViews
 * and wires the back and submit buttons. The TextViews must be bound before a response arrives,
 * because the callback writes into them. A submit click runs Submit, which forwards non-blank
 * input to LoadData, and then hides the soft keyboard. LoadData sends a GET through
 * FinalHttpManager. Its callback parses the body into IntegradtedBasicInformationBean and copies
 * the record into the views, or hides llresult and toasts on any exception.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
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

import com.bribevel.toh.base.manager.AjaxCallBackFinal;
import com.bribevel.toh.base.manager.FinalHttpManager;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.bean.IntegradtedBasicInformationBean;
import com.bribevel.toh.http.ServiceHttpManager;
import com.bribevel.toh.util.JsonUtil;

/**
 * 从业人员基本信息
 *
 */
public class IntegradtedBasicInformationActivity extends Activity {
	private Button btSubmit;
	private EditText etText;
	private ImageButton ibBack;
	private LinearLayout llresult;
	TextView name;
	TextView sex;
	TextView tvIDNumber;
	TextView tvDateOfBirth;
	TextView CongYeZiGeZhengHao;
	TextView FaZhengJiGouMingCheng;
	TextView ChuLingCongYeZiGeZhengRiQi;
	TextView CongYeZiGeZhengFaZhengRiQi;
	TextView FuWuDanWeiMingCheng;
	TextView CongYeZiGeZhengYouXiaoRiQi;
	TextView CongYeZiGeLeiBie;
	
	TextView CongYeRenYuanLeiBie;
	
	ServiceHttpManager http = new ServiceHttpManager(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integradted_basic_information);
		init();

	}
	
	LinearLayout llquery;
	/**
	 * Looks up views by id, so it must run after setContentView. Before that, findViewById returns
	 * null and the setOnClickListener calls below would throw.
	 */
	public void init() {
		name = (TextView) findViewById(R.id.name);
		tvIDNumber = (TextView) findViewById(R.id.tvIDNumber);
		tvDateOfBirth = (TextView) findViewById(R.id.tvDateOfBirth);
		CongYeZiGeZhengHao = (TextView) findViewById(R.id.CongYeZiGeZhengHao);
		FuWuDanWeiMingCheng = (TextView) findViewById(R.id.FuWuDanWeiMingCheng);
		ChuLingCongYeZiGeZhengRiQi = (TextView) findViewById(R.id.ChuLingCongYeZiGeZhengRiQi);
		CongYeZiGeZhengFaZhengRiQi = (TextView) findViewById(R.id.CongYeZiGeZhengFaZhengRiQi);
		CongYeZiGeZhengYouXiaoRiQi = (TextView) findViewById(R.id.CongYeZiGeZhengYouXiaoRiQi);
		FaZhengJiGouMingCheng = (TextView) findViewById(R.id.FaZhengJiGouMingCheng);
		CongYeRenYuanLeiBie = (TextView) findViewById(R.id.CongYeRenYuanLeiBie);
		CongYeZiGeLeiBie = (TextView) findViewById(R.id.CongYeZiGeLeiBie);
		
		llquery = (LinearLayout) findViewById(R.id.llquery);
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
				// The keyboard is hidden on every click, whether or not Submit accepted the input.
				Submit();
				// 收起键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etText.getWindowToken(), 0);
			}
		});
	}

	@SuppressLint("ShowToast")
	public void Submit() {
		// Only blank input is rejected here; no character pattern is applied. Any trimmed
		// non-empty text is sent, e.g. "  4401 " is sent as "4401".
		if (!TextUtils.isEmpty(etText.getText().toString().trim())) {
			LoadData(etText.getText().toString().trim());
		} else {
			Toast.makeText(this, "请输入从业资格证号或身份证号", Toast.LENGTH_LONG).show();
		}
	}
	private void LoadData(String idNumber){
		// The input goes into ShenFenZhengHaoMa while CongYeZiGeZhengHao is sent empty. Uri.encode
		// escapes characters such as spaces or '&' so they cannot split the query string, e.g. "A
		// B" becomes "A%20B".
		String url = String.format("https://service.example:10009//api/v1/comprehensiveService/getInfo?serviceCode=Q0203001&CongYeZiGeZhengHao=&ShenFenZhengHaoMa=%s", Uri.encode(idNumber)).trim();
		FinalHttpManager.FinalHttpForGet(url, new AjaxCallBackFinal(IntegradtedBasicInformationActivity.this){
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					// A parse failure, or a null root, data or person object, throws into the
					// catch below. Any setText calls already made keep their new values, but the
					// panel is hidden.
					IntegradtedBasicInformationBean integradtedBasicInformationBean = JsonUtil.IntegradtedBasicInformation(t);
					IntegradtedBasicInformationBean.IntegradtedBasicInformation.EmployeeInfo.CongYeRenYuan CongYeRenYuan = integradtedBasicInformationBean.getRoot().getData().getCongYeReYuan();
					name.setText(CongYeRenYuan.getXingMing());
					CongYeZiGeZhengHao.setText(CongYeRenYuan.getCongYeZiGeZhengHao());
					FuWuDanWeiMingCheng.setText(CongYeRenYuan.getFuWuDanWeiMingCheng());
					ChuLingCongYeZiGeZhengRiQi.setText(CongYeRenYuan.getChuLingCongYeZiGeZhengRiQi());
					CongYeZiGeZhengFaZhengRiQi.setText(CongYeRenYuan.getCongYeZiGeZhengFaZhengRiQi());
					CongYeZiGeZhengYouXiaoRiQi.setText(CongYeRenYuan.getCongYeZiGeZhengYouXiaoRiQi());
					FaZhengJiGouMingCheng.setText(CongYeRenYuan.getFaZhengJiGouMingCheng());
					CongYeRenYuanLeiBie.setText(CongYeRenYuan.getCongYeRenYuanLeiBie());
					tvDateOfBirth.setText(CongYeRenYuan.getChuShengRiQi());
					tvIDNumber.setText(CongYeRenYuan.getShenFenZhengHaoMa());

					CongYeZiGeLeiBie.setText(CongYeRenYuan.getCongYeZiGeLeiBie());

					// The panel is made visible only after every field has been set, so a failure
					// partway through never shows it.
					llresult.setVisibility(View.VISIBLE);

					DialogHelper.closeProgressDialog();
				} catch (Exception e) {
					e.printStackTrace();
					llresult.setVisibility(View.GONE);
					Toast.makeText(IntegradtedBasicInformationActivity.this, "没有查询到结果", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
