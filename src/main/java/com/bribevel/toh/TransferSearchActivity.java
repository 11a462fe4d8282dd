/*
 * Lets the user pick an address for a transfer search by typing it, by choosing a live place
 * suggestion from a search in one fixed city, or by choosing a saved history entry, and hands the
 * address back to the caller. onCreate first builds the PoiSearch and its result listener, then
 * binds views and adapters, then loads stored records from DatabaseManager into the history list.
 * Each edit of the text field sends a city search, and the search result later refills the
 * suggestion list. Only one of the two lists is shown at a time, picked by whether the field has
 * text. Every exit sets result code 0 with an "address" extra, which is empty when backing out.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bribevel.toh.adapter.BusPoiResultAdapter;
import com.bribevel.toh.adapter.BusPoiSearchAdapter;
import com.bribevel.toh.bean.TransferRecord;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TransferSearchActivity extends Activity {
	private Button btnSure;
	private ImageView back;
	private EditText edtKey;
	private DatabaseManager databaseManager = new DatabaseManager();
	private List<TransferRecord> rlist = new ArrayList<TransferRecord>();
	private BusPoiResultAdapter poiResultAdapter;
	private BusPoiSearchAdapter poiSearchAdapter;
	private ListView lvResult;
	private ListView lvHistory;
	private View footView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is initialized before getPoiData creates any search object.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_transfer_search);
		// getPoiData must run before init, because the text watcher that init installs uses
		// mPoiSearch; getRecords must follow init because it fills poiResultAdapter and may hide
		// lvHistory.
		getPoiData();
		init();
		getRecords();
	}

	@Override
	protected void onDestroy() {
		// Releases the PoiSearch built in getPoiData.
		mPoiSearch.destroy();
		super.onDestroy();
	}

	private void getRecords() {
		// rlist is replaced by the stored records; the history click handler uses its size to tell
		// the footer apart from a record.
		rlist = databaseManager.getTransferRecords();
		poiResultAdapter.addAll(rlist);
		// With no records the whole history list is hidden, including its clear-history footer.
		if (rlist.isEmpty()) {
			lvHistory.setVisibility(View.GONE);
		}
	}

	private void init() {
		btnSure = (Button) findViewById(R.id.btn_sure);
		edtKey = (EditText) findViewById(R.id.edt_key);
		back = (ImageView) findViewById(R.id.back);
		lvResult = (ListView) findViewById(R.id.lv_result);
		lvHistory = (ListView) findViewById(R.id.lv_history);

		LayoutInflater infla = LayoutInflater.from(this);
		footView = infla.inflate(R.layout.foot_transfer_list, null);

		// Suggestions start hidden; the text watcher shows them once the field has text.
		lvResult.setVisibility(View.GONE);
		// The footer is added before setAdapter, which older ListView versions require.
		lvHistory.addFooterView(footView);
		poiResultAdapter = new BusPoiResultAdapter(this, -1);
		lvHistory.setAdapter(poiResultAdapter);
		poiResultAdapter.notifyDataSetChanged();
		poiSearchAdapter = new BusPoiSearchAdapter(this, -1);
		lvResult.setAdapter(poiSearchAdapter);
		listener();
	}

	private void listener() {
		edtKey.addTextChangedListener(new TextWatch());
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// Backing out still returns result code 0, but with an empty address, so the
				// caller always finds the same extra key.
				bundle.putString("address", "");
				Intent intent = new Intent();
				intent.putExtras(bundle);
				setResult(0, intent);
				finish();
			}
		});
		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only non-empty text is saved as history, but the empty string is still returned
				// to the caller.
				if (!"".equals(edtKey.getText().toString()))
					databaseManager.addTransferRecords(edtKey.getText().toString());
				Bundle bundle = new Bundle();
				String address = edtKey.getText().toString();
				bundle.putString("address", address);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				setResult(0, intent);
				finish();
			}
		});
		lvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PoiInfo poi = poiSearchAdapter.getItem(position);
				// A chosen suggestion is saved by name, so it later appears in the history list.
				databaseManager.addTransferRecords(poi.name);
				Bundle bundle = new Bundle();
				String address = poi.name;
				bundle.putString("address", address);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				setResult(0, intent);
				finish();
			}
		});
		lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The footer item sits right after the records and clears the history
				if (position == rlist.size()) {
					// Deletes every stored record and empties both rlist and the adapter, then
					// hides the list, matching the empty state set by getRecords; e.g. with 3
					// records, positions 0 to 2 are records and position 3 is the footer.
					databaseManager.deleteAllTransferRecords();
					lvHistory.setVisibility(View.GONE);
					rlist.clear();
					poiResultAdapter.clear();
					poiResultAdapter.notifyDataSetChanged();
				} else {
					TransferRecord record = poiResultAdapter.getItem(position);
					Bundle bundle = new Bundle();
					String address = record.getRecord();
					bundle.putString("address", address);
					Intent intent = new Intent();
					intent.putExtras(bundle);
					setResult(0, intent);
					finish();
				}
			}
		});
	}

	private class TextWatch implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// A search runs only when the text is non-empty and the field has focus; clearing the
			// text shows the history again. searchInCity only reports whether the request was
			// sent, and its results arrive later in onGetPoiResult.
			if (!TextUtils.isEmpty(s.toString()) && edtKey.isFocused()) {
				Log.i("换乘", "不为空");
				boolean isSearch = mPoiSearch
						.searchInCity((new PoiCitySearchOption()).city("中山")
								.keyword(s.toString()));
				Log.i("换乘", isSearch + "");
				// The lists are switched at once, before results arrive, so the suggestion list
				// shows its previous contents until the listener refills it.
				lvResult.setVisibility(View.VISIBLE);
				lvHistory.setVisibility(View.GONE);
			} else {
				lvResult.setVisibility(View.GONE);
				lvHistory.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Created in getPoiData, shared with the text watcher, and destroyed in onDestroy.
	 */
	public PoiSearch mPoiSearch;

	/**
	 * Creates the search object and attaches the listener that turns each result into the
	 * suggestion list, or falls back to the history list.
	 */
	public void getPoiData() {
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch
				.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
					private List<PoiInfo> lInfos;

					@Override
					public void onGetPoiResult(PoiResult result) {
						// A null or not-found result only shows a toast and leaves both lists as
						// they are.
						if (result == null
								|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
							ToastUtil.toastShort(TransferSearchActivity.this,
									"未搜索到结果");
							return;
						}
						if (result.error == SearchResult.ERRORNO.NO_ERROR) {
							lInfos = result.getAllPoi();
							// A successful search with no places switches back to the history
							// list.
							if (lInfos == null) {
								lvResult.setVisibility(View.GONE);
								lvHistory.setVisibility(View.VISIBLE);
								return;
							}else {
								if (lInfos.size() == 0) {
									lvResult.setVisibility(View.GONE);
									lvHistory.setVisibility(View.VISIBLE);
									return;
								}
							}
							// Drop entries whose name repeats an earlier one
							for (int i = 0; i < lInfos.size() - 1; i++) {
								// j counts down from the end, so removing index j never shifts an
								// index still to be checked; e.g. names [A,B,A,A] with i=0 remove
								// index 3 and then index 2, leaving [A,B].
								for (int j = lInfos.size() - 1; j > i; j--) {
									if (lInfos.get(j).name.equals(lInfos.get(i).name)) {
										lInfos.remove(j);
									}
								}
							}
							// The adapter contents are replaced, not appended to, so suggestions
							// do not pile up across keystrokes.
							poiSearchAdapter.clear();
							poiSearchAdapter.addAll(lInfos);
							return;
						}
						// Any other error code, this one included, leaves both lists unchanged.
						if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

						}
					}

					@Override
					public void onGetPoiDetailResult(PoiDetailResult result) {
						// Detail results are only used to report a failure with a toast.
						if (result.error != SearchResult.ERRORNO.NO_ERROR) {
							ToastUtil.toastShort(TransferSearchActivity.this,
									"未搜索到结果");
						}
					}
				});

	}
}
