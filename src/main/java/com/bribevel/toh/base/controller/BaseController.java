package com.bribevel.toh.base.controller;

import android.app.Activity;
import android.content.Context;

/**
 * A part of a screen that wires its views and data. The constructor only keeps the activity: the
 * caller calls {@link #init()} once the subclass is built.
 */
public abstract class BaseController {
	protected Activity activity;

	public BaseController(Context context) {
		this.activity = (Activity) context;
	}

	public BaseController(Context context, Object... objs) {
		this(context);
	}

	public abstract void init();
}
