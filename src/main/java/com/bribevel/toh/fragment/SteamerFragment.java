/*
 * Lets the user pick a start and end port and a date, then fetches and lists that day's ship runs.
 * onActivityCreated sets up the two port pickers, fills the date field with today and binds an
 * empty string adapter to the list. The search button hands the date and the tag and text of each
 * port view to ShipTask. ShipTask calls the web service off the main thread and turns each element
 * of the reply's "data" array into one display line. Its onPostExecute then replaces the adapter's
 * contents and shows a toast when nothing came back.
 */
package com.bribevel.toh.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevel.toh.R;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.StringUtils;
import com.bribevel.toh.intercity.controller.SteamerEndControl;
import com.bribevel.toh.intercity.controller.SteamerStartControl;
import com.bribevel.toh.webservice.TicketWS;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 轮船: start and end ports (SteamerStartControl, SteamerEndControl) and a date; the search lists
 * that day's ships (TicketWS.getShipInfomation).
 */
public class SteamerFragment extends Fragment {
	/**
	 * The tag and the text of each port view are read at click time and sent as separate
	 * parameters.
	 */
	private TextView tvSteamerStart, tvSteamerEnd;
	private EditText etSteamerDate;
	private ArrayAdapter<String> shipAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_steamer, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		new SteamerStartControl(getActivity()).init();
		new SteamerEndControl(getActivity()).init();
		tvSteamerStart = (TextView) getView().findViewById(R.id.tvSteamerStart);
		tvSteamerEnd = (TextView) getView().findViewById(R.id.tvSteamerEnd);
		etSteamerDate = (EditText) getView().findViewById(R.id.etSteamerDate);
		// Defaults the date to today in StringUtils' short form, which is sent unchanged as the
		// first search parameter.
		etSteamerDate.setText(StringUtils.toShortDate(new Date()));
		// Starts empty; every search clears and refills it in onPostExecute.
		shipAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		((ListView) getView().findViewById(R.id.lvShips)).setAdapter(shipAdapter);
		getView().findViewById(R.id.btnSteamerSearch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tags are cast to String, so a tag of another type throws ClassCastException
				// here, while an unset tag is passed on as null.
				new ShipTask().execute(etSteamerDate.getText().toString(), (String) tvSteamerStart.getTag(),
						tvSteamerStart.getText().toString(), (String) tvSteamerEnd.getTag(), tvSteamerEnd.getText().toString());
			}
		});
	}

	/** date, start city, start port, end city, end port → one line per ship. */
	private class ShipTask extends AsyncTask<String, Void, List<String>> {
		@Override
		protected List<String> doInBackground(String... params) {
			List<String> ships = new ArrayList<String>();
			JSONArray data = null;
			try {
				// A network error or a reply that isn't JSON lands in the catch, and a reply
				// without a "data" array gives null from optJSONArray; either way data stays null,
				// the loop runs zero times and an empty list is returned.
				data = new JSONObject(new TicketWS().getShipInfomation(params[0], params[1], params[2], params[3], params[4]))
						.optJSONArray("data");
			} catch (Exception e) {
				// no list: nothing found
			}
			for (int i = 0; data != null && i < data.length(); i++) {
				// Absent fields become empty strings through optString; time "08:00", shipName
				// "X", fromPort "A", toPort "B" and price "50" give "08:00 X A→B ¥50".
				JSONObject ship = data.optJSONObject(i);
				ships.add(ship.optString("time") + " " + ship.optString("shipName") + " " + ship.optString("fromPort")
						+ "→" + ship.optString("toPort") + " ¥" + ship.optString("price"));
			}
			return ships;
		}

		@Override
		protected void onPostExecute(List<String> ships) {
			// Runs on the main thread; old rows are cleared first, so an empty result leaves the
			// list empty as well as raising the toast.
			shipAdapter.clear();
			shipAdapter.addAll(ships);
			if (ships.isEmpty()) {
				DialogHelper.showTost(getActivity(), "没有查询到结果");
			}
		}
	}
}
