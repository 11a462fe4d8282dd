package com.bribevel.toh;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.taxi.controller.TaxiController;
import com.bribevel.toh.taxi.controller.TaxiTraceController;
import com.bribevel.toh.widget.map.SMapUtils;
import com.bribevel.toh.widget.map.SMapView;
import com.bribevel.toh.widget.map.controller.MyLocationController;
import com.bribevel.toh.widget.map.listener.OnMyLocationSuccessListener;

/**
 * 出租车: the map of the taxis near this screen's first fix (or a long-pressed point); a taxi's
 * window dials its driver and then offers to follow the called taxi.
 */
public class TaxiMainActivity extends BaseTitleActivity {

	private SMapView sMapView;
	private MyLocationController myLocationController;

	/** The taxi entry of the home screen: asks before opening the map of nearby taxis. */
	public static void showAlertDialog(final Context context) {
		new AlertDialog.Builder(context).setTitle(R.string.call_taxi)
				.setIcon(R.drawable.one_key_call_taxi)
				.setPositiveButton(R.string.online_call_taxi, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(context, TaxiMainActivity.class));
					}
				}).setNegativeButton("取消", null).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SMapUtils.initMap(getApplication());
		setContentView(R.layout.activity_taxi_main);
		setTitle(getString(R.string.call_taxi));
		sMapView = (SMapView) findViewById(R.id.sMapView);
		// The taxis are asked for once this screen has its own first fix.
		MyLocationController.isFirstLoc = true;
		myLocationController = new MyLocationController(this, sMapView, new OnMyLocationSuccessListener() {
			@Override
			public void doAction() {
				new TaxiController(TaxiMainActivity.this, sMapView).init();
			}
		});
		myLocationController.init();
	}

	@Override
	protected void onPause() {
		super.onPause();
		sMapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		sMapView.onResume();
	}

	@Override
	protected void onDestroy() {
		TaxiTraceController.stop();
		myLocationController.stop();
		sMapView.onDestroy();
		super.onDestroy();
	}
}
