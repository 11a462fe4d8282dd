/*
 * Looks up training institutions by a name typed into a text field and lists what the server
 * returns. The submit button runs Submit, which checks the trimmed text and then calls LoadData.
 * LoadData shows a progress dialog and passes the text to ServiceHttpManager. Its callback either
 * fills the ListView through a new adapter or shows a toast, and closes the dialog in both
 * outcomes. init must run after setContentView, because every view it wires comes from that
 * layout.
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
import android.widget.ListView;
import android.widget.Toast;

import com.bribevel.toh.adapter.IntegradtedTrainingInstitutionsInformationQueryAdapter;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.bean.IntegradtedTrainingInstitutionsInformationQuery;
import com.bribevel.toh.http.ServiceHttpManager;

import java.util.List;

public class IntegradtedTrainingInstitutionsInformationQueryActivity extends Activity {

	private ImageButton ibBack;
	private ListView stock_list_view_train;
	private IntegradtedTrainingInstitutionsInformationQueryAdapter adapter;

	private LinearLayout llresult;

	public void init() {
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		etText =(EditText) findViewById(R.id.etText);
		llresult = (LinearLayout) findViewById(R.id.llresult);
		btSubmit = (Button) findViewById(R.id.btSubmit);
		// The keyboard is hidden through etText's window token after Submit, so it closes whether
		// the query was sent or rejected.
		btSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Submit();
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);      
				imm.hideSoftInputFromWindow(etText.getWindowToken(), 0); 
			}
		});
	
		stock_list_view_train = (ListView) findViewById(R.id.stock_list_view_train);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integradted_training_institutions_information_query);
		init();

	}
	/**
	 * One ServiceHttpManager per activity instance, built with this activity when the instance is
	 * created.
	 */
	ServiceHttpManager http = new ServiceHttpManager(this);
	/**
	 * Matches only characters in the CJK Unified Ideographs range; because of the * it also
	 * matches an empty string, which Submit excludes with its own check.
	 */
	String chineseNamePattern = "^[\u4e00-\u9fa5]*$";
	private Button btSubmit;
	private EditText etText;
	private List<IntegradtedTrainingInstitutionsInformationQuery> integradtedTrainingInstitutionsInformationQueries;
	@SuppressLint("ShowToast")
	public void Submit() {
		// Example: "  北京 " trims to "北京" and is sent, while "abc", "北京1" or only spaces show the
		// toast instead. LoadData reads and trims the same text again.
		if (!TextUtils.isEmpty(etText.getText().toString().trim()) &&  etText.getText().toString().trim().matches(chineseNamePattern)) {
			LoadData();
		} else {
			Toast.makeText(this, "请正确输入查询机构名称", Toast.LENGTH_LONG).show();
		}
	}

	public void LoadData(){
		DialogHelper.showProgressDialog(this, "正在查询...");
		http.getWorkerTrainingInst(etText.getText().toString().trim(),
				new DataListener<List<IntegradtedTrainingInstitutionsInformationQuery>>() {

					@Override
					public void onSuccess(
							List<IntegradtedTrainingInstitutionsInformationQuery> data) {

						
							// A null list is the only case reported as no result; an empty list
							// still gets an adapter and shows no rows. Each success builds a new
							// adapter, so the previous rows are replaced.
							if (data!=null) {
								Log.i("获取数据", data.toString());
								integradtedTrainingInstitutionsInformationQueries = data;
								adapter = new IntegradtedTrainingInstitutionsInformationQueryAdapter(
										integradtedTrainingInstitutionsInformationQueries,
										IntegradtedTrainingInstitutionsInformationQueryActivity.this);
								stock_list_view_train.setAdapter(adapter);
							} else {
								Toast.makeText(IntegradtedTrainingInstitutionsInformationQueryActivity.this, "没有查询到结果", Toast.LENGTH_LONG)
										.show();
							}
						
						
						// The result area is shown even when data was null, and only onFailure
						// hides it again.
						llresult.setVisibility(View.VISIBLE);
						
						
						
						
						DialogHelper.closeProgressDialog();
					}

					@Override
					public void onFailure(Throwable throwable, int errorNo,
							String strMsg) {
						llresult.setVisibility(View.GONE);
						DialogHelper.closeProgressDialog();
						Toast.makeText(IntegradtedTrainingInstitutionsInformationQueryActivity.this, "没有查询到结果", Toast.LENGTH_LONG).show();
					
					}
				});
	}
}
