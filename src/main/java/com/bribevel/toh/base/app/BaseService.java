package com.bribevel.toh.base.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Service 基类: a started service that offers no binding. */
public class BaseService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
