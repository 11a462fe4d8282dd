/*
 * Lets the user search charter operators by a typed keyword and a district chosen in a spinner,
 * lists the matches, and opens a detail screen for a tapped row. onCreate calls init once to find
 * the views and attach listeners. The submit button calls Submit, which calls LoadData, and then
 * hides the keyboard. LoadData shows a progress dialog and sends the trimmed text and the current
 * district to ServiceHttpManager. Its callback either binds a new adapter over the returned list
 * or shows a toast, and a tapped row's operator is passed on as a Serializable extra under
 * TOURCHARTEROPERATORS.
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

import com.bribevel.toh.adapter.TourCharterOperatorsAdapter;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.widget.DataSpinner;
import com.bribevel.toh.bean.TourCharterOperators;
import com.bribevel.toh.http.ServiceHttpManager;

import java.util.List;

/**
 * 旅游包车运营商（TourCharterOperatorsQueryActivity）
 */
public class TourCharterOperatorsQueryActivity extends Activity {

	/**
	 * Bundle key shared with the detail activity, which reads the same literal string.
	 */
	public static final String TOURCHARTEROPERATORS = "TOURCHARTEROPERATORS";
	private Spinner spinner;
	private ImageButton ibBack;
	private EditText etText;
	private LinearLayout llresult;
	private Button btSubmit;
	private ListView stock_list_view_touroperators;
	private String district;

	/**
	 * Created during field initialization with this activity as its context, and every query
	 * reuses this one instance.
	 */
	ServiceHttpManager http = new ServiceHttpManager(this);
	TourCharterOperatorsAdapter adapter;
	/**
	 * Holds the list from the last successful query, and row clicks index into it by position.
	 */
	List<TourCharterOperators> datas;
	String chineseOnlyPattern = "^[\u4e00-\u9fa5]*$";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tour_charter_operators_query);
		init();
	}

	public void init() {

		spinner = (Spinner) findViewById(R.id.spinner);
		DataSpinner ds = new DataSpinner();
		// DataSpinner fills the spinner's entries, and the listener below maps the selected entry
		// to district.
		ds.intAdapter(spinner, this);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The chosen district is sent as the second query argument. The placeholder and
				// "all" entries are sent as an empty string rather than as their labels. district
				// stays null until the spinner reports a selection.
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
				// Submit only starts an asynchronous request, so the keyboard is hidden while the
				// query is still running.
				Submit();
				// 隐藏输入法
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etText.getWindowToken(), 0);

			}
		});
	}

	@SuppressLint("ShowToast")
	public void Submit() {
		LoadData();
	}

	/**
	 * 请求网络数据加载包车运营商列表
	 */
	public void LoadData() {
		// Both onSuccess and onFailure close this dialog, so each path must keep its
		// closeProgressDialog call or the dialog stays up.
		DialogHelper.showProgressDialog(this, "正在查询...");
		// An empty keyword field is sent as an empty string, and district is sent as null if the
		// spinner has not yet reported a selection.
		http.getTravelRentCarCompany(etText.getText().toString().trim(),
				district, new DataListener<List<TourCharterOperators>>() {
					@Override
					public void onSuccess(List<TourCharterOperators> data) {
						// Only a null list shows the toast; an empty non-null list is still bound
						// and appears as an empty result.
						if (data != null) {
							TourCharterOperatorsQueryActivity.this.datas = data;
							stock_list_view_touroperators = (ListView) findViewById(R.id.stock_list_view_touroperators);
							// Every successful query replaces the adapter and the click listener.
							adapter = new TourCharterOperatorsAdapter(datas,
									TourCharterOperatorsQueryActivity.this);
							stock_list_view_touroperators.setAdapter(adapter);

							stock_list_view_touroperators
									.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(
												AdapterView<?> parent, View view,
												int position, long id) {
											Intent intent = new Intent();
											intent.setClass(
													TourCharterOperatorsQueryActivity.this,
													TourCharterOperatorsQueryDetailActivity.class);
											// 传值
											Bundle mBundle = new Bundle();
											mBundle.putSerializable(
													TOURCHARTEROPERATORS,
													datas.get(position));
											intent.putExtras(mBundle);
											startActivity(intent);

										}
									});

						} else {
							Toast.makeText(
									TourCharterOperatorsQueryActivity.this,
									"没有查询到结果", Toast.LENGTH_LONG).show();
						}
						// The result area becomes visible after every success, including when data
						// was null.
						llresult.setVisibility(View.VISIBLE);
						DialogHelper.closeProgressDialog();
					}

					@Override
					public void onFailure(Throwable throwable, int errorNo,
							String strMsg) {
						// A failure hides the result area, so an earlier list is no longer
						// visible.
						llresult.setVisibility(View.GONE);
						DialogHelper.closeProgressDialog();
						Toast.makeText(TourCharterOperatorsQueryActivity.this,
								"没有查询到结果", Toast.LENGTH_LONG).show();
					}
				});
	}
}
