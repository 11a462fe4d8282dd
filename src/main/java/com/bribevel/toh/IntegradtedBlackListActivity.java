/*
 * Checks a practitioner number against the blacklist service and shows the matched name. init
 * binds the views and wires the back and submit buttons. Submit validates the trimmed input
 * against alnumPattern before LoadData sends a GET through FinalHttpManager. The callback parses
 * the body with Gson into IntegradtedBlackListBean, then either fills the name and shows llresult
 * or toasts that nothing was found.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.bribevel.toh.bean.IntegradtedBlackListBean;
import com.bribevel.toh.http.ServiceHttpManager;
import com.bribevel.toh.util.JsonUtil;

/**
 * 黑名单查询
 * 
 * 
 */
public class IntegradtedBlackListActivity extends Activity {
	private Button btSubmit;
	private EditText etText;
	private ImageButton ibBack;
	private LinearLayout llresult;
	private TextView name, num, reason;

	ServiceHttpManager http = new ServiceHttpManager(this);
	/**
	 * One or more ASCII letters or digits, nothing else. LoadData concatenates the value into the
	 * URL without encoding, so this check is what keeps characters like '&' or spaces out of the
	 * query string.
	 */
	String alnumPattern = "^[A-Za-z0-9]+$";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integradted_black_list);
		init();

	}

	public void init() {
		name = (TextView) findViewById(R.id.name);
		num = (TextView) findViewById(R.id.num);
		reason = (TextView) findViewById(R.id.reason);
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

				// 收起键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etText.getWindowToken(), 0);
			}
		});

	}

	/**
	 * 查询
	 */
	@SuppressLint("ShowToast")
	public void Submit() {
		// Both checks run on the trimmed text. " AB12 " passes and is sent as "AB12". "AB-12"
		// fails on the hyphen and shows the input-error toast, so no request is made.
		if (!TextUtils.isEmpty(etText.getText().toString().trim())
				&& etText.getText().toString().trim().matches(alnumPattern)) {
			LoadData(etText.getText().toString().trim());
		} else {
			Toast.makeText(this, "请正确输入从业资格证号", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 加载数据
	 */
	public void LoadData(String idNumber) {

		// The validated number is sent as ShenFenZhengHaoMa; for input AB12 the query ends in
		// ShenFenZhengHaoMa=AB12.
		String url = "https://service.example:10009//api/v1/comprehensiveService/getInfo?serviceCode=Q0203003&ShenFenZhengHaoMa=" + idNumber;// Q0203003 黑名单查询
		FinalHttpManager.FinalHttpForGet(url, new AjaxCallBackFinal(this) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					IntegradtedBlackListBean blacklistBean = (IntegradtedBlackListBean) JsonUtil.getGsonResult(t, IntegradtedBlackListBean.class);
					IntegradtedBlackListBean.IntegradtedScores.EmployeeInfo.HeiMingDan result = blacklistBean.getRoot().getData().getHeiMingDan();
					// Only the name is filled in. A null HeiMingDan hides the result panel.
					if (result != null) {
						name.setText(result.getXingMing());
						llresult.setVisibility(View.VISIBLE);
					} else {
						Toast.makeText(IntegradtedBlackListActivity.this, "没有查询到结果", Toast.LENGTH_LONG).show();
						llresult.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					// Parse errors and a missing root or data object land here. The toast is
					// shown, but llresult keeps whatever visibility the previous query left it
					// with.
					e.printStackTrace();
					Toast.makeText(IntegradtedBlackListActivity.this, "没有查询到结果", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

}
