/*
 * One button sends the typed airport name to fetchStationByAirport. On success the list adapter's
 * contents are replaced by the returned stations. On failure the list is emptied and a toast
 * reports that nothing was found.
 */
package com.bribevel.toh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.bribevel.toh.R;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.bean.AirportInfos;
import com.bribevel.toh.webservice.IntercityHttpManager;

import java.util.List;

/** 机场大巴: the airport bus stations of an airport (fetchStationByAirport). */
public class NewAirportALLFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_airport, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		final IntercityHttpManager http = new IntercityHttpManager(getActivity());
		final EditText etAirport = (EditText) getView().findViewById(R.id.etAirport);
		// An ArrayAdapter with simple_list_item_1 shows each item's toString, so
		// AirportInfo.toString decides the row text.
		final ArrayAdapter<AirportInfos.AirportInfo> adapter = new ArrayAdapter<AirportInfos.AirportInfo>(getActivity(),
				android.R.layout.simple_list_item_1);
		((ListView) getView().findViewById(R.id.lvAirportStations)).setAdapter(adapter);
		getView().findViewById(R.id.btnAirportSearch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click sends a new request with whatever text is in the field, empty text
				// included.
				http.fetchStationByAirport(etAirport.getText().toString(), new DataListener<List<AirportInfos.AirportInfo>>() {
					@Override
					public void onSuccess(List<AirportInfos.AirportInfo> data) {
						// Clearing before addAll makes a new search replace the previous stations
						// instead of appending to them.
						adapter.clear();
						adapter.addAll(data);
					}

					@Override
					public void onFailure(Throwable throwable, int errorNo, String strMsg) {
						// Clearing on failure keeps an earlier airport's stations from staying
						// under a query that found nothing.
						adapter.clear();
						DialogHelper.showTost(getActivity(), "没有查询到结果");
					}
				});
			}
		});
	}
}
