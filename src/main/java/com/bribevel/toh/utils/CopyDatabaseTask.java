/*
 * Runs on a background thread to put the bundled raw database at the app's xbusdb.db database
 * path. When the shared "IsUpdateDB" flag is set, it then overwrites that file with xbusdb.db from
 * the external storage root.
 */
package com.bribevel.toh.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.bribevel.toh.R;
import com.bribevel.toh.base.App;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.base.util.SharedTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class CopyDatabaseTask extends AsyncTask<Context, Void, Void> {

	@Override
	protected Void doInBackground(Context... params) {
		// copyFile closes this stream unread if the target file already exists, so the bundled
		// copy is written only when no database file is there yet.
		InputStream db = App.getInstance().getResources().openRawResource(R.raw.xbusdb);
		// 拷贝内置数据库
		FileUtil.copyFile(db, App.getInstance().getDatabasePath("xbusdb.db").getPath());
		// 更新数据库
		Boolean isUpdateDB = SharedTools.getValue("IsUpdateDB", false);
		if (isUpdateDB) {
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "xbusdb.db";
			File file = new File(path);
			try {
				FileUtil.copyToFile(new FileInputStream(file), App.getInstance().getDatabasePath("xbusdb.db").getPath());
				LogUtil.d("更新成功");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
