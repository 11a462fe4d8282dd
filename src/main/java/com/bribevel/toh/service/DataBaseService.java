package com.bribevel.toh.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** The service that BicycleMainActivity's connection expects; its binder hands the service on. */
public class DataBaseService extends Service {

	public class MyBinder extends Binder {
		public DataBaseService getServiceInstance() {
			return DataBaseService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new MyBinder();
	}
}
