/*
 * Fills a spinner with the strings of R.array.districts_base, using the platform's simple spinner
 * item and drop-down layouts.
 */
package com.bribevel.toh.base.widget;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.bribevel.toh.R;

/** Fills a spinner with the districts (R.array.districts_base), after 请选择辖区县 and 全部. */
public class DataSpinner {

	public void intAdapter(Spinner spinner, Context context) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, context.getResources().getStringArray(R.array.districts_base));
		// The open list uses its own row layout, separate from the closed spinner's view.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}
}
