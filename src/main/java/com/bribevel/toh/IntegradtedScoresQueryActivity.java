/*
 * Looks up exam scores by admission-ticket number and lists them. Submit accepts only trimmed
 * alphanumeric input and passes it to LoadData. LoadData fills the number into a URL template and
 * sends a GET through FinalHttpManager. The callback parses the body into KaoShiChengJiBean, shows
 * the first record's name and ticket number in the header views, and hands the whole score
 * collection to IntegradtedScoresQueryAdapter2 for stock_list_view_score. init must have bound
 * these views before any response arrives, because the callback writes into them.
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
import android.widget.TextView;
import android.widget.Toast;

import com.bribevel.toh.adapter.IntegradtedScoresQueryAdapter2;
import com.bribevel.toh.base.manager.AjaxCallBackFinal;
import com.bribevel.toh.base.manager.FinalHttpManager;
import com.bribevel.toh.bean.IntegradtedScoresQuery;
import com.bribevel.toh.bean.KaoShiChengJiBean;
import com.bribevel.toh.http.ServiceHttpManager;
import com.bribevel.toh.util.JsonUtil;

/**
 * 成绩查询
 * 
 * 
 */
public class IntegradtedScoresQueryActivity extends Activity {
	private Button btSubmit;
	private EditText etText;
	private ImageButton ibBack;
	private LinearLayout llresult;
	private TextView name;
	private TextView zhunkaozhenghao;

	private IntegradtedScoresQuery integradtedScoresQuery;
	IntegradtedScoresQueryAdapter2 adapter;
	ServiceHttpManager http = new ServiceHttpManager(this);
	/**
	 * Allows ASCII letters and digits only. The number is inserted into the URL unencoded, so only
	 * [A-Za-z0-9] characters can reach the query.
	 */
	String alnumPattern = "^[A-Za-z0-9]+$";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integradted_scores_query);
		init();

	}

	public void init() {
		name = (TextView) findViewById(R.id.name);
		zhunkaozhenghao = (TextView) findViewById(R.id.zhunkaozhenghao);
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
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The list view field is declared below init and stays null until this line runs. Any
		// result callback depends on this binding.
		stock_list_view_score = (ListView) findViewById(R.id.stock_list_view_score);

	}

	// 成绩列表的视图
	ListView stock_list_view_score;

	@SuppressLint("ShowToast")
	public void Submit() {
		// " K123 " is trimmed to "K123" and accepted. "K 123" fails the pattern because of the
		// inner space and shows the input-error toast.
		if (!TextUtils.isEmpty(etText.getText().toString().trim())
				&& etText.getText().toString().trim().matches(alnumPattern)) {
			LoadData(etText.getText().toString().trim());
		} else {
			Toast.makeText(this, "请正确输入准考证号", Toast.LENGTH_LONG).show();
		}
	}

	public void LoadData(String examNumber) {
		String url = "https://service.example:10009//api/v1/comprehensiveService/getInfo?serviceCode=Q0203002&ZhunKaoZhengHao=%s";// Q0203002 成绩查询
		// String.format replaces the single %s, e.g. K123 gives ...ZhunKaoZhengHao=K123. The input
		// cannot add format specifiers, because alnumPattern admits no '%'.
		url = String.format(url, examNumber);
		FinalHttpManager.FinalHttpForGet(url, new AjaxCallBackFinal(IntegradtedScoresQueryActivity.this) {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					// Logs the raw response body under the tag chengji before parsing, so a failed
					// parse can be compared with what the server sent.
					Log.i("chengji",t);
					KaoShiChengJiBean integradtedScoresQueryBean = JsonUtil.IntegradtedScoresQueryBean(t);

					// The first record supplies the name and exam number. An empty list throws
					// IndexOutOfBoundsException, which is caught. The toast is then shown and the
					// panel is hidden.
					KaoShiChengJiBean.IntegradtedScores.EmployeeInfo1.KaoShiChengJis.KaoShiChengJi KaoShiChengJi = integradtedScoresQueryBean.getRoot().getData().getKaoShiChengJis()
							.getKaoShiChengJi().get(0);
					name.setText(KaoShiChengJi.getXingMing());
					zhunkaozhenghao.setText(KaoShiChengJi.getZhunKaoZhengHao());

					KaoShiChengJiBean.IntegradtedScores.EmployeeInfo1.KaoShiChengJis cjlb = integradtedScoresQueryBean.getRoot().getData().getKaoShiChengJis();
					// A new adapter is built on each successful query and replaces the previous
					// one, so the list shows only the latest result.
					adapter = new IntegradtedScoresQueryAdapter2(cjlb, IntegradtedScoresQueryActivity.this);
					stock_list_view_score.setAdapter(adapter);
					llresult.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					// Hiding llresult on failure stops an earlier result from staying on screen
					// after a lookup that found nothing.
					e.printStackTrace();
					llresult.setVisibility(View.GONE);
					Toast.makeText(IntegradtedScoresQueryActivity.this, "没有查询到结果", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
