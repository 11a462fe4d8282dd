/*
 * Collects a coach ticket search and passes it to the results screen as intent extras. When the
 * activity is created, it loads the start cities from the network into the spinner, registers with
 * the host InterCityFragmentAcitivity for activity results, and sets the date to today. Tapping
 * the station fetches that city's stations and starts the picker through the host activity, so the
 * result comes back via the host to onActivityResult here. Choosing a city resets the station to
 * all, and the search sends only this screen's fields, leaving the other filters empty.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.listener.OnActivityResultListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.StringUtils;
import com.bribevel.toh.bean.StationByName;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 汽车票: start city (getCity), its station (getStation, chosen in WaterAddressSelectActivity),
 * destination city and date; the search opens TicketQueryResultActivity.
 */
public class NewTicketFragment extends Fragment implements OnActivityResultListener {
	/**
	 * Results passed to onActivityResult are matched against this request code.
	 */
	private static final int SELECT_STATION = 1;
	private Spinner spStartCity;
	private TextView tvStartStation;
	private EditText etEndCity, etTicketDate;
	/**
	 * Empty means no particular station (shown as 全部). It is set from the picker's result and
	 * cleared whenever the city changes.
	 */
	private String stationcode = "";
	private InterCityHttpManager http;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_new_ticket, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		http = new InterCityHttpManager(getActivity());
		((InterCityFragmentAcitivity) getActivity()).addOnActivityResultResultListener(this);
		spStartCity = (Spinner) getView().findViewById(R.id.spStartCity);
		tvStartStation = (TextView) getView().findViewById(R.id.tvStartStation);
		etEndCity = (EditText) getView().findViewById(R.id.etEndCity);
		etTicketDate = (EditText) getView().findViewById(R.id.etTicketDate);
		// The date field starts at today in short form and is sent as typed.
		etTicketDate.setText(StringUtils.toShortDate(new Date()));
		// Until this request succeeds the spinner has no items, and getSelectedItem returns null.
		http.getTrainCityName(new DataListener<List<String>>() {
			@Override
			public void onSuccess(List<String> data) {
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
						android.R.layout.simple_spinner_item, data);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spStartCity.setAdapter(adapter);
			}

			@Override
			public void onFailure(Throwable throwable, int errorNo, String strMsg) {
				// On failure only a toast is shown, and the spinner stays empty.
				DialogHelper.showTost(getActivity(), "网络连接失败");
			}
		});
		spStartCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// another city: its stations are all searched until one is chosen
				tvStartStation.setText("全部");
				stationcode = "";
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		tvStartStation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stations are fetched again on each tap, for whichever city is selected at that
				// moment.
				http.getStationByName((String) spStartCity.getSelectedItem(), new DataListener<List<StationByName>>() {
					@Override
					public void onSuccess(List<StationByName> data) {
						Intent intent = new Intent(getActivity(), WaterAddressSelectActivity.class);
						// Copied into an ArrayList so the list can travel as a Serializable extra.
						intent.putExtra("list", new ArrayList<StationByName>(data));
						// Started on the activity, so the result returns through the host's
						// listener call to this fragment.
						getActivity().startActivityForResult(intent, SELECT_STATION);
					}

					@Override
					public void onFailure(Throwable throwable, int errorNo, String strMsg) {
						DialogHelper.showTost(getActivity(), "没有查询到结果");
					}
				});
			}
		});
		getView().findViewById(R.id.btnTicketSearch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), TicketQueryResultActivity.class);
				intent.putExtra("startcity", (String) spStartCity.getSelectedItem());
				intent.putExtra("stationname", tvStartStation.getText().toString());
				intent.putExtra("stationcode", stationcode);
				intent.putExtra("endcity", etEndCity.getText().toString());
				// Destination station, seat type, transport type and time window are fixed to all
				// or empty, so only the fields on this screen narrow the search.
				intent.putExtra("endstation", "全部");
				intent.putExtra("seattype", "");
				intent.putExtra("transtype", "");
				intent.putExtra("startTime", "");
				intent.putExtra("endTime", "");
				intent.putExtra("date", etTicketDate.getText().toString());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The picker reports a choice with result code 1 rather than RESULT_OK (which is -1), so
		// only code 1 is accepted.
		if (requestCode == SELECT_STATION && resultCode == 1) {
			tvStartStation.setText(data.getStringExtra("name"));
			// Name and code are taken from the same result, so the shown label and the code sent
			// with the search agree.
			stationcode = data.getStringExtra("stationcode");
		}
	}
}
