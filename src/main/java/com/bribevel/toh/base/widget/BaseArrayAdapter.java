package com.bribevel.toh.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

/** An ArrayAdapter whose subclasses build their own rows with layoutInflater. */
public class BaseArrayAdapter<T> extends ArrayAdapter<T> {
	protected Context context;
	protected LayoutInflater layoutInflater;

	public BaseArrayAdapter(Context context, int resource) {
		super(context, resource);
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
	}
}
