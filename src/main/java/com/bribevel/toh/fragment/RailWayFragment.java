/*
 * Railway screen. Typing in either station field asks getTrainCity for suggestions and shows them
 * in lvRailStation. Tapping a suggestion writes its cityName back into the field that was typed in
 * last. The search button lists trains through getFetchTrainByCityName, by train code or by the
 * two stations. Tapping a train loads its stops through fetchTrainLine. The fields typing and
 * picking link the watchers to the suggestion click.
 */
package com.bribevel.toh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.bribevel.toh.R;
import com.bribevel.toh.adapter.ListMapAdapter;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.listener.InputWatcher;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.bean.CityRails;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;

import java.util.List;
import java.util.Map;

/**
 * 火车: station suggestions (getTrainCity), the trains between two stations or of one number
 * (getCityRail), and a train's stops (fetchTrainLine).
 */
public class RailWayFragment extends Fragment {
	/**
	 * typing is the station field whose text last changed through a watched edit, so a picked
	 * suggestion goes back to it. It is null until the first such change.
	 */
	private EditText etRailStart, etRailEnd, etTrainCode, typing;
	private ListView lvRailStation;
	/**
	 * Each suggestion item is a map, and the pick reads the station name under the key "cityName".
	 */
	private ListMapAdapter stationAdapter;
	private ArrayAdapter<CityRails.CityRail> trainAdapter;
	private ArrayAdapter<String> stopAdapter;
	private InterCityHttpManager http;
	/** Set while a suggestion is written into its field, so that change asks for none. */
	private boolean picking;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_railway, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Created first because the watchers and click listeners set up below all call it.
		http = new InterCityHttpManager(getActivity());
		View view = getView();
		etRailStart = (EditText) view.findViewById(R.id.etRailStart);
		etRailEnd = (EditText) view.findViewById(R.id.etRailEnd);
		etTrainCode = (EditText) view.findViewById(R.id.etTrainCode);
		// Each field gets its own watcher instance, and each remembers its field so it can mark
		// that one as typing.
		etRailStart.addTextChangedListener(new StationWatcher(etRailStart));
		etRailEnd.addTextChangedListener(new StationWatcher(etRailEnd));
		lvRailStation = (ListView) view.findViewById(R.id.lvRailStation);
		stationAdapter = new ListMapAdapter(getActivity(), -1);
		lvRailStation.setAdapter(stationAdapter);
		lvRailStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// setText calls afterTextChanged synchronously. Raising picking around it stops
				// the pick from starting a new suggestion request and reopening the list it just
				// closed.
				picking = true;
				typing.setText(stationAdapter.getItem(position).get("cityName"));
				picking = false;
				// Hides the suggestions once one has been taken.
				lvRailStation.setVisibility(View.GONE);
			}
		});
		trainAdapter = new ArrayAdapter<CityRails.CityRail>(getActivity(), android.R.layout.simple_list_item_1);
		ListView lvRailTrains = (ListView) view.findViewById(R.id.lvRailTrains);
		lvRailTrains.setAdapter(trainAdapter);
		lvRailTrains.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Looks up the tapped train's stops by its code. Each success rebuilds the stop
				// list from scratch.
				http.fetchTrainLine(trainAdapter.getItem(position).getTrainCode(), new DataListener<List<Map<String, String>>>() {
					@Override
					public void onSuccess(List<Map<String, String>> data) {
						stopAdapter.clear();
						for (Map<String, String> stop : data) {
							// Builds one row per stop, e.g. staNum 3, staName S, inTime 10:02,
							// outTime 10:05 and runTime R give "3 S 10:02/10:05 R". A missing key
							// prints as "null".
							stopAdapter.add(stop.get("staNum") + " " + stop.get("staName") + " " + stop.get("inTime") + "/"
									+ stop.get("outTime") + " " + stop.get("runTime"));
						}
					}

					@Override
					public void onFailure(Throwable throwable, int errorNo, String strMsg) {
						// On failure the previous stop list stays on screen.
						DialogHelper.showTost(getActivity(), "没有查询到结果");
					}
				});
			}
		});
		// Assigned after the train click listener is registered. This is fine because the listener
		// reads the field only when a tap happens, after this method has returned.
		stopAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		((ListView) view.findViewById(R.id.lvRailStops)).setAdapter(stopAdapter);
		view.findViewById(R.id.btnRailSearch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});
	}

	/** By the train number when one is given, else between the two stations. */
	private void search() {
		// One listener serves both search forms, so either kind of search fills the train list the
		// same way.
		DataListener<CityRails> listener = new DataListener<CityRails>() {
			@Override
			public void onSuccess(CityRails rails) {
				trainAdapter.clear();
				trainAdapter.addAll(rails.getData());
				// Clears the stops too, because they belonged to a train of the earlier result.
				stopAdapter.clear();
			}

			@Override
			public void onFailure(Throwable throwable, int errorNo, String strMsg) {
				DialogHelper.showTost(getActivity(), "没有查询到结果");
			}
		};
		String trainCode = etTrainCode.getText().toString();
		// A non-empty train code wins, and the station fields are ignored even if filled. With
		// code K1 and both stations typed, only K1 is sent.
		if (trainCode.length() > 0) {
			http.getFetchTrainByCityName(trainCode, listener);
		} else {
			// The two-argument overload gets the start and end text as typed, possibly empty.
			http.getFetchTrainByCityName(etRailStart.getText().toString(), etRailEnd.getText().toString(), listener);
		}
	}

	/**
	 * Turns edits to a station field into suggestion requests and records which field is being
	 * typed in.
	 */
	private class StationWatcher extends InputWatcher {
		private final EditText field;

		StationWatcher(EditText field) {
			this.field = field;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Skips changes made by writing a picked suggestion.
			if (picking) {
				return;
			}
			// Set before the request, so a later pick targets this field even if the other one was
			// typed in earlier.
			typing = field;
			// Every change, including clearing the field, sends its own request, and whichever
			// success arrives last fills the list.
			http.getTrainCity(s.toString(), new DataListener<List<Map<String, String>>>() {
				@Override
				public void onSuccess(List<Map<String, String>> data) {
					stationAdapter.clear();
					stationAdapter.addAll(data);
					// Shows the list only when suggestions arrived.
					lvRailStation.setVisibility(View.VISIBLE);
				}

				// Failures are ignored, so the last shown suggestions stay as they were.
				@Override
				public void onFailure(Throwable throwable, int errorNo, String strMsg) {
				}
			});
		}
	}
}
