/*
 * Collects user feedback and shows the feedback already sent from this device. onCreate reads the
 * device id and the last known location, sets up a length-limited feedback box and starts
 * loadDataTask to fetch earlier entries; a pull-down refresh reruns that task. The submit button
 * calls goHome, which checks that the feedback and contact are filled in. It then runs
 * SubmintTask, which sends them through UserWS together with the device id and coordinates. Both
 * tasks do their network work in doInBackground and touch views only in onPreExecute and
 * onPostExecute.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.bribevel.toh.adapter.FeedBackAdapter;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.checkappversion.FeedBacks;
import com.bribevel.toh.checkappversion.UserWS;
import com.bribevel.toh.common.CommonClass;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.uroad.pulltorefresh.PullToRefreshBase;
import com.uroad.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseTitleActivity {

	ImageButton ibBack;
	EditText etAdvice, etPhone;
	TextView mTextView;
	/**
	 * Upper limit in the weighted units of calculateLength, where an ASCII character counts half,
	 * so about 400 ASCII characters or 200 other characters fit.
	 */
	int MAX_COUNT = 200;

	UserWS ws = new UserWS();
	FeedBackAdapter adapter;
	private PullToRefreshListView commonphonelistview;
	private EditText etName;
	/**
	 * Coordinates kept as strings and sent with each submission; they are empty when no location
	 * is known.
	 */
	String lon, lat;
	String deviceId;
	LatLng myLocation;

	private TextWatcher mTextWatcher = new TextWatcher() {
		private int editStart;
		private int editEnd;

		@Override
		@SuppressLint("ShowToast")
		public void afterTextChanged(Editable s) {
			editStart = etAdvice.getSelectionStart();
			editEnd = etAdvice.getSelectionEnd();
			// The watcher is removed while it edits s, because the deletions below would otherwise
			// call afterTextChanged again from inside itself; it is added back afterwards.
			etAdvice.removeTextChangedListener(mTextWatcher);
			if (FeedBackActivity.this.calculateLength(s.toString()) > MAX_COUNT) {
				Toast.makeText(FeedBackActivity.this, "您的输入字数已超过最大限值",
						Toast.LENGTH_LONG).show();
			}
			// Each pass deletes the character before the cursor and moves the cursor back, until
			// the weighted length is within MAX_COUNT again. When a range is selected, the first
			// pass removes the range plus the character before it.
			while (FeedBackActivity.this.calculateLength(s.toString()) > MAX_COUNT) {
				s.delete(editStart - 1, editEnd);
				editStart--;
				editEnd--;
			}
			etAdvice.setSelection(editStart);
			etAdvice.addTextChangedListener(mTextWatcher);
			setLeftCount();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	};
	
	/**
	 * 下拉刷新
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pulling down resets paging to the first page and reloads all entries for the device;
			// pulling up does nothing.
			commonphonelistview.setPageIndex(0);
			loadDataTask task = new loadDataTask();
			task.execute(deviceId);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView,
				int pageIndex) {

		}

	};

	List<FeedBacks.FeedBack> dataList = new ArrayList<FeedBacks.FeedBack>();	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to be called before the content view is set, so it comes first
		// here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		setTitle("意见反馈");

		commonphonelistview = (PullToRefreshListView) findViewById(R.id.commonphonelistview);
		TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		deviceId = TelephonyMgr.getDeviceId();
		// Reads a location stored statically by MyLocationController; if none has been stored yet,
		// lat and lon are sent as empty strings.
		myLocation = MyLocationController.MY_LOCATION;
		if (myLocation != null) {
			lat = String.valueOf(myLocation.latitude);
			lon = String.valueOf(myLocation.longitude);
		} else {
			lat = "";
			lon = "";
		}
		
		etAdvice = (EditText) findViewById(R.id.et_feedback);// 意见
		etPhone = (EditText) findViewById(R.id.etPhone);
		etName = (EditText) findViewById(R.id.etName);
		mTextView = (TextView) findViewById(R.id.tvSuggestNum);
		etAdvice.addTextChangedListener(mTextWatcher);
		etAdvice.setSelection(etAdvice.length());
		etAdvice.clearFocus();
		
		((Button)findViewById(R.id.btnSubmit)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goHome();
				
			}
		});

		loadDataTask task = new loadDataTask();
		task.execute(deviceId);
		
	}

	public void goHome() {
		String content = etAdvice.getText().toString();
		String contact = etPhone.getText().toString();
		String username = etName.getText().toString();
		CommonClass.closeSoftKeyboard(FeedBackActivity.this, etAdvice);
		// Only the feedback text and the contact are required, and the name may be empty. The text
		// is not trimmed, so a box holding only spaces passes.
		if (content == null || content.length() == 0) {
			Toast.makeText(getApplicationContext(), "请输入您的反馈意见",
					Toast.LENGTH_SHORT).show();
		} else if (contact == null || contact.length() == 0) {
			Toast.makeText(getApplicationContext(), "请输入您的联系方式",
					Toast.LENGTH_SHORT).show();
		} else {
			SubmintTask st = new SubmintTask();
			// The argument order matches the order in which doInBackground passes them to
			// ws.feedback: content, name, contact, device id, longitude, latitude.
			st.execute(content, username, contact, deviceId, lon, lat);
		}

	}

	public class SubmintTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			return ws.feedback(params[0], params[1], params[2], params[3],
					params[4], params[5]);
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// The dialog is closed before the try, so it closes even if checking the result
			// throws.
			DialogHelper.closeProgressDialog();
			try {
				// Any reply that contains "OK" anywhere counts as success; a broadcast with action
				// com.bribevel.red is then sent and the screen closes. A null result throws here
				// and is only logged, so no toast appears.
				if (result.contains("OK")) {
					DialogHelper.showTost(FeedBackActivity.this, "提交成功");
					Intent mIntent = new Intent("com.bribevel.red");
                    sendBroadcast(mIntent);
					FeedBackActivity.this.finish();
				} else {
					DialogHelper.showTost(FeedBackActivity.this, "提交失败");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			DialogHelper.showProgressDialog(FeedBackActivity.this, "正在提交...");
		}
	}


	/**
	 * 加载反馈信息
	 */
	private class loadDataTask extends AsyncTask<String, Integer, JSONObject> {

		@Override
		protected void onPreExecute() {
			commonphonelistview.setRefreshing();
			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			String result = ws.fetchAllFeedBack(params[0]);
			// Stays null when the reply is not valid JSON; onPostExecute then fails on
			// result.toString() and falls into its catch, which shows the no-data toast.
			JSONObject object = null;
			try {
				object = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return object;
		}

		@SuppressLint("ShowToast")
		@Override
		protected void onPostExecute(JSONObject result) {
			try {
				commonphonelistview.onRefreshComplete();
				// The refresh listener is attached here, so a pull-down refresh takes effect only
				// after a load has finished.
				commonphonelistview.setOnRefreshListener(refreshListener);
				Gson gson = new Gson();
				FeedBacks feedBacks = gson.fromJson(result.toString(),FeedBacks.class);
				// Unlike the search screen, this status check is case-sensitive and needs exactly
				// "OK".
				if ("OK".equals(feedBacks.getStatus())) {
					dataList = feedBacks.getData();
					adapter = new FeedBackAdapter(dataList, FeedBackActivity.this);
					commonphonelistview.setAdapter(adapter);
					commonphonelistview
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									
								}
							});
					commonphonelistview.setPageIndex(0);
				}else{
					Toast.makeText(FeedBackActivity.this, "暂时没有查询到数据", Toast.LENGTH_LONG).show();
				}
				// When the status is not OK, an adapter from an earlier successful load, if there
				// is one, is kept and refreshed.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(FeedBackActivity.this, "暂时没有查询到数据", Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Weighs text for the MAX_COUNT limit: char values 1 to 126 count 0.5, every other char counts
	 * 1, and the sum is rounded. For example, "ab中" gives 0.5 + 0.5 + 1 = 2, and "abc" gives 1.5,
	 * which rounds to 2.
	 */
	private long calculateLength(CharSequence c) {
		double len = 0;
		for (int i = 0; i < c.length(); i++) {
			int tmp = (int) c.charAt(i);
			if (tmp > 0 && tmp < 127) {
				len += 0.5;
			} else {
				len++;
			}
		}
		return Math.round(len);
	}

	private void setLeftCount() {
		// Shows MAX_COUNT minus the weighted length, for example 200 - 2 = 198 after typing "ab中".
		mTextView.setText("剩余字数:"
				+ String.valueOf((MAX_COUNT - getInputCount())));
	}

	private long getInputCount() {
		return calculateLength(etAdvice.getText().toString());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
