/*
 * Lists exam sites for the district chosen in a spinner. init fills the spinner through
 * DataSpinner, keeps the chosen district in a field, and wires the submit and back buttons. A
 * submit click passes that field through Submit to LoadData. LoadData shows a progress dialog and
 * calls ServiceHttpManager.getWorkerExamSites. The DataListener callback either installs a new
 * list adapter or toasts, and both callback branches close the dialog.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.bribevel.toh.adapter.IntegradtedSiteInformationQueryAdapter;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.widget.DataSpinner;
import com.bribevel.toh.bean.SiteInformation;
import com.bribevel.toh.http.ServiceHttpManager;

import java.util.List;

/**
 * 从业资格考试考点信息
 * 
 * 
 */
public class IntegradtedSiteInformationQueryActivity extends Activity {
	private Button btSubmit;
	private EditText etText;
	private ImageButton ibBack;
	private Spinner spinner;

	ServiceHttpManager http = new ServiceHttpManager(this);
	String chinesePattern = "^[\u4e00-\u9fa5]*$";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integradted_site_information_query);
		init();

	}

	private List<SiteInformation> siteInformations;
	private IntegradtedSiteInformationQueryAdapter adapter;
	private ListView stock_list_view;
	/**
	 * Written only by the spinner listener and read when the request is made. It stays null until
	 * the spinner reports its first selection.
	 */
	private String district;

	public void init() {
		spinner = (Spinner) findViewById(R.id.spinner);
		new DataSpinner().intAdapter(spinner, IntegradtedSiteInformationQueryActivity.this);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				district = (String) parent.getItemAtPosition(position);
				// The prompt entry and the catch-all entry both become an empty string, so
				// choosing either one sends an empty district rather than the entry's label.
				if ("请选择辖区县".equals(district) || "全部".equals(district)) {
					district = "";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		stock_list_view = (ListView) findViewById(R.id.stock_list_view);

		etText = (EditText) findViewById(R.id.etText);
		etText.setText("中山");
		btSubmit = (Button) findViewById(R.id.btSubmit);
		btSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Submit(district);
				// 收起键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etText.getWindowToken(), 0);
			}
		});
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@SuppressLint("ShowToast")
	public void Submit(String xiaquxian) {
		LoadData(xiaquxian);
	}

	/**
	 * 加载数据
	 */
	public void LoadData(String xiaquxian) {
		// The dialog opened here is closed in both onSuccess and onFailure, so every callback path
		// dismisses it.
		DialogHelper.showProgressDialog(IntegradtedSiteInformationQueryActivity.this, "正在查询...");
		// The request reads the district field, not the xiaquxian parameter. When called from the
		// submit button, both hold the same value.
		http.getWorkerExamSites(district, new DataListener<List<SiteInformation>>() {

			@Override
			public void onSuccess(List<SiteInformation> data) {
				// A null list only toasts and leaves the previous adapter in place. The list is
				// still made visible below, so earlier rows stay on screen.
				if (data != null) {
					siteInformations = data;
					adapter = new IntegradtedSiteInformationQueryAdapter(siteInformations,
							IntegradtedSiteInformationQueryActivity.this);
					stock_list_view.setAdapter(adapter);
				} else {
					Toast.makeText(IntegradtedSiteInformationQueryActivity.this, "没有查询到结果", Toast.LENGTH_LONG).show();
				}
				stock_list_view.setVisibility(View.VISIBLE);
				DialogHelper.closeProgressDialog();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Failure hides the list entirely, unlike a null success, which keeps it visible.
				stock_list_view.setVisibility(View.GONE);
				DialogHelper.closeProgressDialog();
				Toast.makeText(IntegradtedSiteInformationQueryActivity.this, "没有查询到结果", Toast.LENGTH_LONG).show();
			}
		});
	}

}
