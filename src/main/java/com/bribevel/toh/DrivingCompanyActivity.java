/*
 * Searches driving schools by name and district and lists the results. The district comes from a
 * spinner selection and the name from the text box. A button click builds a GET URL from both,
 * shows a progress dialog and hands the request to FinalHttpManager with a CallBack. CallBack
 * parses the reply, fills a SchoolAdapter and wires item clicks to open
 * DrivingCompanyDetialActivity with the chosen DrivelShcool. A success, a non-OK status, a parse
 * error and a request failure all close the progress dialog.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.bribevel.toh.adapter.SchoolAdapter;
import com.bribevel.toh.base.manager.FinalHttpManager;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.XmlUtil;
import com.bribevel.toh.base.widget.DataSpinner;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.DrivelShcool;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

public class DrivingCompanyActivity extends BaseTitleActivity {
	private EditText etSearch;
	private Button btnSearch;
	private SchoolAdapter adapter;
	private Spinner spinner;
	/**
	 * Holds the spinner's current choice, with the placeholder and "all" entries stored as an
	 * empty string; the click listener reads it when it builds the URL.
	 */
	private String district;// 辖区县
	private ListView lvSearchResult;
	String chineseCharRegex = "^[\u4e00-\u9fa5]*$";

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Name and district are percent-encoded before %s puts them into the query, so the
			// typed text stays a single parameter value.
			String name = etSearch.getText().toString().trim();
			// The dialog opened here is closed only by CallBack, in each of its success, error and
			// failure paths.
			DialogHelper.showProgressDialog(DrivingCompanyActivity.this, "正在查询...");
			String url = String.format(
					"https://api.transport.example:10009//api/v1/comprehensiveService/getInfo?"
							+ "serviceCode=Q0201004&YeHuMingCheng=%s&xiaquxian=%s&jingyingxukezhenghao=",
					Uri.encode(name), Uri.encode(district));
			Log.i("INFO", "驾校：" + url);
			FinalHttpManager.FinalHttpForGet(url, new CallBack() {
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driving_main);
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		setTitle("驾驶培训");
		etSearch = (EditText) findViewById(R.id.etSearch);
		btnSearch = (Button) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(onClickListener);
		lvSearchResult = (ListView) findViewById(R.id.lvSearchResult);
		spinner = (Spinner) findViewById(R.id.spinner);
		new DataSpinner().intAdapter(spinner, this);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				district = (String) parent.getItemAtPosition(position);
				// The placeholder entry and the "all" entry both mean no filter, so they become an
				// empty xiaquxian parameter instead of being sent as text.
				if ("请选择辖区县".equals(district) || "全部".equals(district)) {
					district = "";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}

	/**
	 * Receives the reply from FinalHttpManager.FinalHttpForGet and turns its JSON, whose data
	 * field holds XML, into the result list.
	 */
	class CallBack extends AjaxCallBack<String> {

		@Override
		public void onSuccess(String result) {
			lvSearchResult.setVisibility(View.VISIBLE);
			try {
				String data;
				String status;
				String DiZhi ;
				String JingYingFanWei ;
				String LianXiDianHua ;
				String YeHuMingCheng ;
				JSONArray jsonArray;
				JSONObject resultJsonObject = new JSONObject(result);
				// Uppercasing lets a reply status such as "ok" or "Ok" still match "OK".
				status = resultJsonObject.getString("status").toUpperCase(Locale.getDefault());
				if ("OK".equals(status)) {
					data = resultJsonObject.getString("data");
					
					// The data string is XML; XmlUtil converts it to JSON so the nested root, data
					// and JiaXiao nodes can be read with org.json.
					String xmlJSON = XmlUtil.xmlJSON(data);
					JSONObject jsonObject = new JSONObject(xmlJSON);
					JSONObject root = jsonObject.getJSONObject("root");
					JSONObject dataNode = root.getJSONObject("data");
					int CountTotal = dataNode.getInt("CountTotal");
					List<DrivelShcool> list = new ArrayList<DrivelShcool>();
					// Two reply shapes are handled. With more than one match, the records sit in
					// the array JiaXiaos.JiaXiao. With a count of one or less, a single JiaXiao
					// object is read directly under data. If that object is absent, getJSONObject
					// throws and the catch below hides the list and shows the busy message.
					if (CountTotal > 1) {
						JSONObject jiaXiaos = dataNode.getJSONObject("JiaXiaos");
						jsonArray = jiaXiaos.getJSONArray("JiaXiao");
						if (jsonArray.length() > 0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jiaXiao = jsonArray.getJSONObject(i);
								DiZhi = jiaXiao.getString("DiZhi");
								JingYingFanWei = jiaXiao.getString("JingYingFanWei");
								LianXiDianHua = jiaXiao.getString("LianXiDianHua");
								YeHuMingCheng = jiaXiao.getString("YeHuMingCheng");
								DrivelShcool drivelShcool = new DrivelShcool();
								drivelShcool.setDiZhi(DiZhi);
								drivelShcool.setJingYingFanWei(JingYingFanWei);
								drivelShcool.setLianXiDianHua(LianXiDianHua);
								drivelShcool.setYeHuMingCheng(YeHuMingCheng);
								list.add(drivelShcool);
							}
						}

					} else {
						JSONObject jiaXiao = dataNode.getJSONObject("JiaXiao");
						DiZhi = jiaXiao.getString("DiZhi");
						JingYingFanWei = jiaXiao.getString("JingYingFanWei");
						LianXiDianHua = jiaXiao.getString("LianXiDianHua");
						YeHuMingCheng = jiaXiao.getString("YeHuMingCheng");
						DrivelShcool drivelShcool = new DrivelShcool();
						drivelShcool.setDiZhi(DiZhi);
						drivelShcool.setJingYingFanWei(JingYingFanWei);
						drivelShcool.setLianXiDianHua(LianXiDianHua);
						drivelShcool.setYeHuMingCheng(YeHuMingCheng);
						list.add(drivelShcool);
					}
					// A new adapter is built for each search, so results from an earlier query are
					// replaced rather than appended.
					adapter = new SchoolAdapter(context, -1);
					lvSearchResult.setAdapter(adapter);						
					lvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Intent intent = new Intent(DrivingCompanyActivity.this,
									DrivingCompanyDetialActivity.class);
							Bundle bundle = new Bundle();
							// The clicked position indexes the same list handed to addAll below,
							// and the record is passed as a Serializable under the key the detail
							// screen reads.
							bundle.putSerializable(DrivingCompanyDetialActivity.DRIVINGSCHOOL, list.get(position));
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
					adapter.addAll(list);
					DialogHelper.closeProgressDialog();					

				} else {
					lvSearchResult.setVisibility(View.GONE);
					DialogHelper.closeProgressDialog();
					showText(R.string.server_is_busy);
				}
			} catch (Exception e) {
				// Any JSON or XML parsing error lands here and is reported the same way as a
				// non-OK status.
				lvSearchResult.setVisibility(View.GONE);
				DialogHelper.closeProgressDialog();
				showText(R.string.server_is_busy);

			}

		}
		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			// Network or HTTP failures hide the result list, show the busy message and close the
			// progress dialog.
			super.onFailure(t, errorNo, strMsg);
			lvSearchResult.setVisibility(View.GONE);
			showText(R.string.server_is_busy);
			DialogHelper.closeProgressDialog();			
		}

	}

}
