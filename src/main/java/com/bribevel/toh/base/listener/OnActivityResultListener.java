package com.bribevel.toh.base.listener;

import android.content.Intent;

/** Receives the results that an activity hands on to its parts. */
public interface OnActivityResultListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
