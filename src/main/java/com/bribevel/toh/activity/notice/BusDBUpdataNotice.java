/*
 * Keeps the local bus database in step with the server. init reads the stored database version
 * from the "zhongshan" preferences and asks HttpManager for the current database info. The
 * UpdateDB callback compares the two and, if they differ, downBusDB downloads the new file. After
 * a successful download, the new version and the IsUpdateDB flag are saved and CopyDatabaseTask is
 * started. init must run first, because the callback and the download use sp and dbVersion, which
 * only init sets.
 */
package com.bribevel.toh.activity.notice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.koushikdutta.async.future.FutureCallback;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.service.BaseDataNotify;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.manager.HttpManager;
import com.bribevel.toh.utils.CopyDatabaseTask;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

public class BusDBUpdataNotice extends BaseDataNotify {

	private HttpManager httpManager = new HttpManager(activity);
	String version;
	String url;
	String dbVersion;
	SharedPreferences sp;
	/**
	 * Preference key for the flag set to true after a new database file has been downloaded.
	 */
	public static final String isUpdateDB = "IsUpdateDB";// 是否更新数据库的标识

	public BusDBUpdataNotice(Context context) {
		super(context);
	}

	public void init() {
		sp = activity.getSharedPreferences("zhongshan", Context.MODE_PRIVATE);
		// "xbusdbV1.7" is the assumed version when nothing has been stored yet.
		dbVersion = sp.getString("dbVersion", "xbusdbV1.7");
		httpManager.updateDB("db", new UpdateDB());
	}

	@Override
	public void notifyDataChange(String data) {
		super.notifyDataChange(data);
	}

	private class UpdateDB implements DataListener<List<Map<String, String>>> {
		@Override
		public void onSuccess(List<Map<String, String>> result) {
			DialogHelper.closeProgressDialog();
			// Reads only the first entry, and an empty list would throw here. Any difference
			// between the version strings triggers a download, not only a higher version.
			Map<String, String> dbInfo = result.get(0);
			version = dbInfo.get("version");
			url = dbInfo.get("url");
			if (!dbVersion.equals(version)) {
				downBusDB(url);
			}
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {

		}
	}

	public void downBusDB(String url) {

		String filename = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/" + "xbusdb.db";
		File file = new File(filename);
		HttpManager http = new HttpManager(context);
		http.download(url, "正在下载公交基础数据...", file, true,
				new FutureCallback<File>() {

					@Override
					@SuppressLint("CommitPrefEdits")
					public void onCompleted(Exception e, File file) {

						if (e != null) {
							// Errors, cancellation included, are ignored. dbVersion stays
							// unchanged, so the next init tries again.
							boolean canceled = e instanceof CancellationException;
						} else {
							SharedPreferences.Editor editor = sp.edit();
							// The new version and flag are committed synchronously before the copy
							// task starts. If the server sent no version, nothing is saved and the
							// copy is skipped.
							if(version != null){
								editor.putString("dbVersion", version);
								editor.putBoolean(isUpdateDB, true);
								editor.commit();
								new CopyDatabaseTask().execute(new Context[0]);
							}
						}
					}

				});
	}

}
