/*
 * Installs itself through init as the process-wide default uncaught-exception handler, keeping
 * whatever handler was there before. On a crash it writes the package name, the thread name and
 * the stack trace to a new file under GlobalData.CrashLogDir on external storage. It then passes
 * the exception to the previous handler. Any failure while writing is only logged, so the hand-off
 * still happens.
 */
package com.bribevel.toh.base.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import com.bribevel.toh.base.util.LogUtil;

/**
 * 闪退处理: writes the stack trace of an uncaught exception to GlobalData.CrashLogDir on external
 * storage, then hands the exception on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler INSTANCE = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		// Keeps the application context, so the static singleton holds no activity.
		this.context = context.getApplicationContext();
		// Captured before the replacement so that the earlier handler still runs after the log is
		// written.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			File dir = new File(Environment.getExternalStorageDirectory(), GlobalData.CrashLogDir);
			dir.mkdirs();
			// Each crash gets its own file named by the current milliseconds, for example
			// crash-123456.log.
			PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".log")));
			writer.println(context.getPackageName() + " " + thread.getName());
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}
		// When no handler existed before init, the method just returns after writing.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
