/*
 * Looks up a user's bicycle rentals by phone number, ID number and a date range, and lists each
 * one as a borrow line and a return line. The query button shows a progress dialog and starts the
 * request through PoiSearch with a RentRecords callback. Both callback paths close that dialog and
 * clear the list, and the failure path also shows a toast with a network or no-result message.
 * Pending requests are cancelled in onDestroy.
 */
package com.bribevel.toh.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevel.toh.R;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.BicycleRentRecord;
import com.bribevel.toh.http.PoiSearch;

import java.util.List;

/**
 * 租赁记录: the borrowings of the user with the phone number and ID number given, between the two
 * dates given.
 */
public class BicycleRentRecordActivity extends BaseTitleActivity {
	private EditText etPhone, etCertNo, etStartTime, etEndTime;
	private ArrayAdapter<BicycleRentRecord> adapter;
	/**
	 * One PoiSearch per screen, built on the application context; onDestroy cancels its requests.
	 */
	private PoiSearch http;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bicycle_rent_record);
		setTitle("租赁记录");
		http = new PoiSearch(getApplicationContext());
		etPhone = (EditText) findViewById(R.id.etPhone);
		etCertNo = (EditText) findViewById(R.id.etCertNo);
		etStartTime = (EditText) findViewById(R.id.etStartTime);
		etEndTime = (EditText) findViewById(R.id.etEndTime);
		// The resource id 0 is never inflated, because getView is overridden and inflates the
		// record layout itself.
		adapter = new ArrayAdapter<BicycleRentRecord>(this, 0) {
			@Override
			public View getView(int position, View view, ViewGroup parent) {
				if (view == null) {
					view = LayoutInflater.from(getContext()).inflate(R.layout.item_bicycle_rent_record, parent, false);
				}
				// A record whose borrow bicycle is "B1" and borrow time "08:00" shows "借车：B1
				// 08:00".
				BicycleRentRecord record = getItem(position);
				((TextView) view.findViewById(R.id.tvBorrow)).setText("借车：" + record.getBorrowBicycle() + "  " + record.getBorrowTime());
				((TextView) view.findViewById(R.id.tvReturn)).setText("还车：" + record.getReturnBicycle() + "  " + record.getReturnTime());
				return view;
			}
		};
		((ListView) findViewById(R.id.lvRentRecord)).setAdapter(adapter);
		findViewById(R.id.btnQuery).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// context is inherited from BaseTitleActivity. All four inputs are trimmed, and
				// empty ones are still sent.
				DialogHelper.showProgressDialog(context, "正在查询，请稍候...");
				http.getRentalInformation(etPhone.getText().toString().trim(), etCertNo.getText().toString().trim(),
						etStartTime.getText().toString().trim(), etEndTime.getText().toString().trim(), new RentRecords());
			}
		});
	}

	private class RentRecords implements DataListener<List<BicycleRentRecord>> {
		@Override
		public void onSuccess(List<BicycleRentRecord> list) {
			// The dialog is closed first on both paths, so it never outlives the request.
			DialogHelper.closeProgressDialog();
			adapter.clear();
			// Replaces the rows instead of appending, so each query shows only its own records.
			adapter.addAll(list);
		}

		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {
			DialogHelper.closeProgressDialog();
			adapter.clear();
			// Only PoiSearch.NETWORK_ERROR gets the network message; every other error number
			// shows the no-result text.
			Toast.makeText(context, errorNo == PoiSearch.NETWORK_ERROR ? R.string.your_network_error
					: R.string.no_search_result, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels before super.onDestroy, so no callback arrives to touch the adapter or dialog of
		// a finished activity.
		http.cancelAll();
		super.onDestroy();
	}
}
