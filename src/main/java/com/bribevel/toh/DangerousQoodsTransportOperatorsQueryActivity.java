/*
 * Looks up dangerous-goods road transport operators by name and district on a remote service,
 * lists the matches and opens a detail screen for a tapped row. init wires the district spinner,
 * which keeps the chosen district in a field, and the submit button, which calls Submit and then
 * LoadData. LoadData sends a GET request and parses the reply inside onSuccess. That parse builds
 * the row list, binds it to the list view and makes each row start the detail activity with its
 * record. Any parse error hides the result panel and shows a "no result" toast.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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

import com.bribevel.toh.adapter.DangerousQoodsTransportOperatorsAdapter2;
import com.bribevel.toh.base.manager.AjaxCallBackFinal;
import com.bribevel.toh.base.manager.FinalHttpManager;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.base.util.XmlUtil;
import com.bribevel.toh.base.widget.DataSpinner;
import com.bribevel.toh.bean.WeiXianHuoWuYunShuYeHu;
import com.bribevel.toh.http.ServiceHttpManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 危货道运经营操作员资格查询
 * 
 * 
 */
public class DangerousQoodsTransportOperatorsQueryActivity extends Activity {

	/**
	 * Extras key under which the tapped record is passed; the detail activity reads the record
	 * back with this same constant.
	 */
	public static final String DANGEROUSQOODSTRANSPORT = "DANGEROUSQOODSTRANSPORT";
	
	private Button btSubmit;
	private ImageButton ibBack;
	private EditText etText;
	private LinearLayout llresult;

	private Spinner spinner;

	
	/**
	 * Recreated on every successful response, so each new query replaces the previous rows.
	 */
	DangerousQoodsTransportOperatorsAdapter2 adapter;
	
	private ListView stock_list_view_transport;

	ServiceHttpManager http = new ServiceHttpManager(this);

	// 普通验证
	String chineseCharPattern = "^[\u4E00-\u9FA5]*$";

	/**
	 * Filled in by the spinner listener and read only when the request URL is built; an empty
	 * string sends the district parameter with no value.
	 */
	private String district;

	WeiXianHuoWuYunShuYeHu datas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dangerous_qoods_transport_operators_query);
		init();
	}

	public void init() {
		// 设置县区Spinner
		spinner = (Spinner) findViewById(R.id.spinner);
		DataSpinner sp = new DataSpinner();
		sp.intAdapter(spinner, this);

		// 监听spinner 的Item切换事件
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Both the placeholder entry and the "all" entry map to an empty district, so the
				// query is not narrowed by district.
				district = (String) parent.getItemAtPosition(position);
				if ("请选择辖区县".equals(district) || "全部".equals(district)) {
					district = "";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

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
				// The request is started before the keyboard is hidden; the reply arrives later
				// through the callback.
				Submit();
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etText.getWindowToken(), 0);

			}
		});
	}

	@SuppressLint("ShowToast")
	public void Submit() {


		// The text is only trimmed, with no validation, so an empty field sends an empty operator
		// name.
		LoadData(etText.getText().toString().trim());

	}

	public void LoadData(String operatorName) {

		// Percent-encodes the name so Chinese characters and reserved characters such as '&' or a
		// space survive in the query string (a space becomes %20).
		operatorName = Uri.encode(operatorName);
		// The two %s placeholders are filled in order: the operator name, then the district; the
		// licence number and status parameters are sent empty.
		String url = "https://services.transport.example:10009//api/v1/comprehensiveService/getInfo?serviceCode=Q0201003&jingyingxukezhenghao=&yehumingcheng=%s&zhuangtai=&xiaquxian=%s";

		LogUtil.e("链接 url=" + String.format(url, operatorName,district));
		FinalHttpManager.FinalHttpForGet(String.format(url, operatorName,district),
				new AjaxCallBackFinal(this) {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);

						try {

							JSONObject resultJsonObject = new JSONObject(t);
							// The "data" member of the reply is a string that XmlUtil.xmlJSON
							// turns into JSON text; the records are then read from root → data of
							// that text.
							String eString = XmlUtil.xmlJSON(resultJsonObject
									.getString("data"));
							
							Log.i("数据0", eString.toString());

							JSONObject jsonObject = new JSONObject(eString);
							JSONObject root = jsonObject
									.getJSONObject("root");
							JSONObject data = root
									.getJSONObject("data");

							
							// CountTotal picks the reply shape. Above 1, the records sit in an
							// array under WeiXianHuoWuYunShuYeHus; otherwise a single object sits
							// directly under data. For example, CountTotal 1 reads one object,
							// while CountTotal 0 takes the else branch, where getJSONObject throws
							// and the catch shows the toast.
							int CountTotal=data.getInt("CountTotal");
							
							List<WeiXianHuoWuYunShuYeHu> list =new ArrayList<WeiXianHuoWuYunShuYeHu>();
							
							if (CountTotal>1) {
							
							JSONObject operators=data.getJSONObject("WeiXianHuoWuYunShuYeHus");
							JSONArray jsonArray=operators.getJSONArray("WeiXianHuoWuYunShuYeHu");
							
							//遍历json数组
							if (jsonArray.length()>0) {
								// The loop follows the array length, not CountTotal.
								for (int i = 0; i < jsonArray.length(); i++) {
									 JSONObject operator = jsonArray.getJSONObject(i);
									 // getString throws when a key is absent, so one incomplete
									 // record sends the whole reply to the catch block and no rows
									 // are shown.
									 String JingYingXuKeZhengHao = operator.getString("JingYingXuKeZhengHao");
									 String JingYingFanWei = operator.getString("JingYingFanWei");
									 // The ZhengBenYouXiaoQi value is stored through the
									 // JingYingXuKeZhengQiShiRiQi setter, and the detail screen
									 // shows it as the original-copy expiry date.
									 String JingYingXuKeZhengQiShiRiQi = operator.getString("ZhengBenYouXiaoQi");
									 String YeHuMingCheng = operator.getString("YeHuMingCheng");
									 String ZhuangTai = operator.getString("ZhuangTai");
									 String DiZhi = operator.getString("DiZhi");
									 String LianXiDianHua = operator.getString("LianXiDianHua");
						
									 
									 WeiXianHuoWuYunShuYeHu weiXianHuoWuYunShuYeHu = new WeiXianHuoWuYunShuYeHu();
									 
									weiXianHuoWuYunShuYeHu .setJingYingFanWei(JingYingFanWei);
									weiXianHuoWuYunShuYeHu .setJingYingXuKeZhengHao(JingYingXuKeZhengHao);
									weiXianHuoWuYunShuYeHu .setJingYingXuKeZhengQiShiRiQi(JingYingXuKeZhengQiShiRiQi);
									weiXianHuoWuYunShuYeHu .setYeHuMingCheng(YeHuMingCheng);
									weiXianHuoWuYunShuYeHu .setZhuangTai(ZhuangTai);
									weiXianHuoWuYunShuYeHu .setDiZhi(DiZhi);
									weiXianHuoWuYunShuYeHu .setLianXiDianHua(LianXiDianHua);
									
									list.add(weiXianHuoWuYunShuYeHu);
									
									 
									 
	                  			}
								
							}
							
							}else {
								
								// Single-record shape: the object is read straight from data, with
								// no wrapper and no array.
								JSONObject operator = data
								.getJSONObject("WeiXianHuoWuYunShuYeHu");

								 Log.i("数据1", operator.getString("JingYingXuKeZhengHao").toString());
								   
								 String JingYingXuKeZhengHao = operator
								.getString("JingYingXuKeZhengHao");
								 String JingYingFanWei = operator
								.getString("JingYingFanWei");
								 String JingYingXuKeZhengQiShiRiQi = operator
								.getString("ZhengBenYouXiaoQi");
								 String YeHuMingCheng = operator
								.getString("YeHuMingCheng");
								 String ZhuangTai = operator
								.getString("ZhuangTai");
								 String DiZhi = operator
								.getString("DiZhi");
								 String LianXiDianHua = operator
								.getString("LianXiDianHua");
								 
								 
								 WeiXianHuoWuYunShuYeHu weiXianHuoWuYunShuYeHu = new WeiXianHuoWuYunShuYeHu();
								 
								 weiXianHuoWuYunShuYeHu .setJingYingFanWei(JingYingFanWei);
								 weiXianHuoWuYunShuYeHu .setJingYingXuKeZhengHao(JingYingXuKeZhengHao);
								 weiXianHuoWuYunShuYeHu .setJingYingXuKeZhengQiShiRiQi(JingYingXuKeZhengQiShiRiQi);
								 weiXianHuoWuYunShuYeHu .setYeHuMingCheng(YeHuMingCheng);
								 weiXianHuoWuYunShuYeHu .setZhuangTai(ZhuangTai);
								 weiXianHuoWuYunShuYeHu .setDiZhi(DiZhi);
								 weiXianHuoWuYunShuYeHu .setLianXiDianHua(LianXiDianHua);
								
								 list.add(weiXianHuoWuYunShuYeHu);
								 
							}
							
							// The list view is looked up here rather than in init, each time a
							// reply arrives.
							stock_list_view_transport = (ListView) 	findViewById(R.id.stock_list_view_transport);
							adapter = new DangerousQoodsTransportOperatorsAdapter2(list,DangerousQoodsTransportOperatorsQueryActivity.this);
							stock_list_view_transport.setAdapter(adapter);
							// The listener captures this call's local list, so a later query gets
							// its own list and listener.
							stock_list_view_transport.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									
									Intent intent = new Intent();
									intent.setClass(DangerousQoodsTransportOperatorsQueryActivity.this, DangerousQoodsTransportOperatorsQueryDetailActivity.class);
									Bundle mBundle = new Bundle();  
									  
									// position indexes the same list that was handed to the adapter,
									// so the row position and the record match.
									mBundle.putSerializable(DANGEROUSQOODSTRANSPORT, list.get(position));  
									intent.putExtras(mBundle);
									startActivity(intent);
								}
							});
	                  			
							

							// The panel is made visible only after the adapter is set.
							llresult.setVisibility(View.VISIBLE);

								DialogHelper.closeProgressDialog();

						} catch (Exception e) {

							e.printStackTrace();

							llresult.setVisibility(View.GONE);

							// Reached for malformed JSON, a missing key and a zero count alike;
							// each case leaves the panel hidden.
							Toast.makeText(
									DangerousQoodsTransportOperatorsQueryActivity.this,
									"没有查询到结果", Toast.LENGTH_LONG).show();
						}

					}

				});
	}

}
