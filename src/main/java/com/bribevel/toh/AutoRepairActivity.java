/*
 * Searches repair shops by typed text and district, lists the results, and opens
 * AutoRepairDetailActivity for a tapped row. The spinner listener keeps the chosen district in a
 * field and turns its placeholder and "全部" entries into an empty string. The submit button passes
 * the trimmed text and that field to ServiceHttpManager.getAllRepaires. The callback fills the
 * list and closes the progress dialog on both success and failure.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.bribevel.toh.adapter.AutoRepairAdapter;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.widget.DataSpinner;
import com.bribevel.toh.bean.AutoRepair;
import com.bribevel.toh.http.ServiceHttpManager;

import java.util.List;

public class AutoRepairActivity  extends Activity {
	private ListView stock_list_view_repair;
	private ImageButton ibBack;
	private Button btSubmit;
	private LinearLayout llresult;
	AutoRepairAdapter adapter;
	List<AutoRepair>datas;
	/**
	 * Extra key under which the chosen AutoRepair is passed; AutoRepairDetailActivity reads it
	 * through the same constant.
	 */
	public static final String AUTOREPIAR="AUTOREPAIR";
	ServiceHttpManager http = new ServiceHttpManager(this);
	private EditText etText;
	private Spinner spinner;
	private  String district;
	String chineseRegex = "^[\u4e00-\u9fa5]*$";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auto_repair);
		init();	
	}
	
	public void init(){
		spinner=(Spinner) findViewById(R.id.spinner);
		new DataSpinner().intAdapter(spinner,AutoRepairActivity.this);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Until a selection is reported, district is null and is passed to the query as is.
				district = (String) parent.getItemAtPosition(position);
				// Both the placeholder and "全部" become "", so either choice sends an empty
				// district to the query.
				if("请选择辖区县".equals(district) || "全部".equals(district)){
					district="";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		ibBack=(ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		etText=(EditText)findViewById(R.id.etText);
		llresult=(LinearLayout)findViewById(R.id.llresult);
		btSubmit=(Button)findViewById(R.id.btSubmit);
		btSubmit.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The query is started first, then the soft keyboard is hidden using etText's
				// window token.
				Submit();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
				imm.hideSoftInputFromWindow(etText.getWindowToken(),0); 
			}
			
		});
		stock_list_view_repair=(ListView) findViewById(R.id.stock_list_view_repair);
		 
		
	}
	
	@SuppressLint("ShowToast")
	public void Submit(){
					LoadData();				
	}
	
	
	public void LoadData(){
		DialogHelper.showProgressDialog(this, "正在查询...");
		http.getAllRepaires(etText.getText().toString().trim(), district, new DataListener<List<AutoRepair>>() {

			@Override
			public void onSuccess(List<AutoRepair> data) {
				// A null list shows the toast but still reveals llresult below. An empty non-null
				// list gets an adapter with no rows and no toast.
				if (data!=null) {
					// datas is replaced on each successful query, and the click listener reads it
					// at click time. Positions therefore index the list the adapter currently
					// shows.
					datas=data;
					adapter=new AutoRepairAdapter(datas, AutoRepairActivity.this);
					stock_list_view_repair.setAdapter(adapter);
					stock_list_view_repair
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									
								Intent intent=new Intent();
								intent.setClass(AutoRepairActivity.this, AutoRepairDetailActivity.class);
								Bundle mBundle=new Bundle();
								// The whole AutoRepair goes along as a Serializable extra, so the
								// detail screen needs no further query.
								mBundle.putSerializable(AUTOREPIAR, datas.get(position));
								intent.putExtras(mBundle);
								startActivity(intent);
								}
							});
				}else {
					Toast.makeText(AutoRepairActivity.this, "没有查询到结果", Toast.LENGTH_LONG).show();
				}
				llresult.setVisibility(LinearLayout.VISIBLE);
				DialogHelper.closeProgressDialog();
			}

			@Override
			public void onFailure(Throwable throwable, int errorNo, String strMsg) {
				// On failure the result area is hidden, but any adapter from an earlier query
				// stays on the list.
				llresult.setVisibility(LinearLayout.GONE);
				DialogHelper.closeProgressDialog();
				Toast.makeText(AutoRepairActivity.this, "没有查询到结果", Toast.LENGTH_LONG).show();
			}
		});

		
	}

}
