/*
 * Application subclass that keeps static references to itself and to its SharedPreferences, both
 * set in onCreate. The static helpers read those references, so they work only after onCreate has
 * run. It also registers a crash handler, builds a speech synthesizer on request, reads the
 * version name and screen density, and handles press-twice-to-exit.
 */
package com.bribevel.toh.base;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.bribevel.toh.base.app.BaseApplication;
import com.bribevel.toh.base.common.CrashHandler;

/**
 * 应用程序
 */
public class App extends BaseApplication {
	private static final String DEFAULT_VERSION_NAME = "1.0";
	public static final String TAG = "TrafficOnHand";
	private static App app;
	private static SharedPreferences sharedPreferences;
	public TextView mLocationResult;
	private SpeechSynthesizer speechSynthesizer;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first because getVersionName, getDensity and exit all dereference app.
		app = this;
		
		// 取得SharedPreferences对象
		sharedPreferences = this.getSharedPreferences(TAG, MODE_PRIVATE);
	
		// 闪退
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(this);
	}

	public  SpeechSynthesizer getSpeechSynthesizer(){
	// Each call initialises the speech utility again and, through setParam, creates a fresh
	// synthesizer that replaces the stored one.
	SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
		setParam();
		return speechSynthesizer;
	}
	
	public void setParam(){
		// The listener's onInit body is empty, so the init result code is not acted on here.
		speechSynthesizer = SpeechSynthesizer.createSynthesizer(this,
				new InitListener() {
					
					@Override
					public void onInit(int code) {
					
						
					}
				});
		speechSynthesizer.setParameter("voice_name", "xiaoyan");
		speechSynthesizer.setParameter("speed", "50");
		speechSynthesizer.setParameter("volume", "50");
		speechSynthesizer.setParameter("pitch", "50");
	}

	@Override
	public void onTerminate() {

	}

	public static App getInstance() {
		return app;
	}

	public static SharedPreferences getAppSharedPreferences() {
		return sharedPreferences;
	}

	/** 获取应用程序版本号 */
	public static String getVersionName() {
		PackageManager pm = app.getPackageManager();
		// Stays "1.0" if the package lookup throws NameNotFoundException.
		String versionName = DEFAULT_VERSION_NAME;
		try {
			PackageInfo packageInfo = pm.getPackageInfo(app.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

	/** 获取应用程序分辨率 */
	public static float getDensity() {
		return app.getResources().getDisplayMetrics().density;
	}

	// 记录第一次返回时的毫秒数
	public static long firstTime;

	/** 通过双击退出应用程序 */
	public static void exit(int keyCode, KeyEvent event) {
		long secondTime = System.currentTimeMillis();
		// 比较时间，如果大于1000毫秒
		if (secondTime - firstTime > 1000) {
			Toast.makeText(app.getApplicationContext(), "再按一次退出程序...", Toast.LENGTH_SHORT)
					.show();
			firstTime = secondTime;
		} else {
			System.exit(0);
		}
	}
}
