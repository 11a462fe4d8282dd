package com.bribevel.toh.base.app;

import android.app.Application;

/**
 * 应用程序基类. Keeps the running application for the helpers that take no Context
 * (SharedTools).
 */
public class BaseApplication extends Application {
	private static BaseApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/** The running application; null before onCreate. */
	public static BaseApplication getApplication() {
		return instance;
	}
}
