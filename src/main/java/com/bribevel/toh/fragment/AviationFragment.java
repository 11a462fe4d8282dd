/*
 * Inflates the flight form and lets the two city controls wire up their own fields. It then fills
 * the date field with today's short date. On search it packs both cities, the date and the days
 * before and after it into an Intent for AviationQueryActivity.
 */
package com.bribevel.toh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bribevel.toh.AviationQueryActivity;
import com.bribevel.toh.R;
import com.bribevel.toh.base.util.StringUtils;
import com.bribevel.toh.intercity.controller.AviationEndControl;
import com.bribevel.toh.intercity.controller.AviationStartControl;

import java.util.Date;

/** 飞机: departure and arrival cities (AviationStartControl, AviationEndControl) and a date. */
public class AviationFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_aviation, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the layout already exists when the controls look up their
		// views. The controls get the activity, not this fragment.
		new AviationStartControl(getActivity()).init();
		new AviationEndControl(getActivity()).init();
		final EditText etAviDate = (EditText) getView().findViewById(R.id.etAviDate);
		etAviDate.setText(StringUtils.toShortDate(new Date()));
		getView().findViewById(R.id.btnAviSearch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The date is read at click time, so an edit the user made after the default fill
				// is the one sent.
				String date = etAviDate.getText().toString();
				Intent intent = new Intent(getActivity(), AviationQueryActivity.class);
				// The city fields are looked up fresh on each click, so their current text is
				// used.
				intent.putExtra("fromcity", ((EditText) getView().findViewById(R.id.etAviStart)).getText().toString());
				intent.putExtra("tocity", ((EditText) getView().findViewById(R.id.etAviEnd)).getText().toString());
				intent.putExtra("schdate", date);
				// Both neighbour dates are derived from the typed date, e.g. for a date D the
				// extras carry D minus one day and D plus one day.
				intent.putExtra("schdate_less", AviationQueryActivity.addDays(date, -1));
				intent.putExtra("schdate_add", AviationQueryActivity.addDays(date, 1));
				startActivity(intent);
			}
		});
	}
}
