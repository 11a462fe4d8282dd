/*
 * Binds one checkbox to the boolean "state" in the app's shared preferences and writes each change
 * immediately. A missing key counts as checked.
 */
package com.bribevel.toh;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bribevel.toh.base.App;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;

/**
 * 设置: whether the home screen fetches the system notice (TrafficOnHand "state", read by
 * MainActivity.onResume).
 */
public class SettingActivity extends BaseTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		setTitle("设置");
		final SharedPreferences sp = App.getAppSharedPreferences();
		CheckBox ckbState = (CheckBox) findViewById(R.id.ckbState);
		// Defaults to true, so a fresh install shows the box ticked.
		ckbState.setChecked(sp.getBoolean("state", true));
		ckbState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// commit writes synchronously, so the value is already stored by the time the user
				// leaves the screen.
				sp.edit().putBoolean("state", isChecked).commit();
			}
		});
	}
}
