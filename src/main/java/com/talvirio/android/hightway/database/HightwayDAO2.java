/*
 * Owns the shared highway SQLite database. On first use it copies the bundled raw resource into
 * the app's database directory, then opens it read-only and caches the connection in static
 * fields. The other DAOs call openDatabase, so they all share one connection; this class also
 * queries the road table by region or road code, sorted by road_code.
 */
package com.talvirio.android.hightway.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvirio.android.hightway.R;
import com.talvirio.android.hightway.model.modelHightwayforJson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** 高速路表（随应用发布的数据库 raw/database） */
public class HightwayDAO2 {
	private static final String DB_NAME = "hightway.db";
	/**
	 * Cached connection and the context it was opened with; reused only while both still match and
	 * the database is open.
	 */
	private static SQLiteDatabase sDb;
	private static Context sContext;
	private final SQLiteDatabase db;

	private HightwayDAO2(Context context) {
		db = openDatabase(context);
	}

	public static HightwayDAO2 getInstance(Context context) {
		return new HightwayDAO2(context.getApplicationContext());
	}

	/** 首次使用时把 raw/database 复制到数据库目录，再以只读方式打开；各 DAO 共用一个连接 */
	static synchronized SQLiteDatabase openDatabase(Context context) {
		// The context is compared by identity. Callers pass the application context, so after the
		// first call the cache normally hits.
		if (sDb != null && sContext == context && sDb.isOpen()) {
			return sDb;
		}
		File file = context.getDatabasePath(DB_NAME);
		// The copy runs only when no file exists, so a newer bundled resource never replaces a
		// database already on the device.
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try {
				InputStream in = context.getResources().openRawResource(R.raw.database);
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				// Copies in 8192-byte chunks until read reports the end of the stream.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
				// Deletes the partly written file, so the next call attempts the copy again.
				file.delete();
			}
		}
		sContext = context;
		sDb = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		return sDb;
	}

	public List<modelHightwayforJson> getListByRegionId(int regionId) {
		return query("region_id = ?", String.valueOf(regionId));
	}

	public modelHightwayforJson getRoadInfoByCode(String roadCode) {
		List<modelHightwayforJson> list = query("road_code = ?", roadCode);
		// Returns the first match in road_code order, or null when there is none.
		return list.isEmpty() ? null : list.get(0);
	}

	private List<modelHightwayforJson> query(String where, String arg) {
		List<modelHightwayforJson> list = new ArrayList<modelHightwayforJson>();
		// Columns are read by position, so the projection must stay aligned with the index passed
		// to each getter below; road_code and area are read as ints.
		Cursor c = db.query("road", new String[] { "road_code", "road_name",
				"start_end", "area", "pic" }, where, new String[] { arg }, null, null, "road_code");
		while (c.moveToNext()) {
			modelHightwayforJson model = new modelHightwayforJson();
			model.setRoadCode(c.getInt(0));
			model.setRoadName(c.getString(1));
			model.setStartEnd(c.getString(2));
			model.setArea(c.getInt(3));
			model.setPic(c.getString(4));
			list.add(model);
		}
		c.close();
		return list;
	}
}
