/*
 * Reads the roads connected to a highway from the connect_road table, using the shared read-only
 * connection from HightwayDAO2.openDatabase. Each getInstance call builds a new DAO, but all of
 * them reuse that one connection.
 */
package com.talvirio.android.hightway.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvirio.android.hightway.model.ModelConnectHightway;

import java.util.ArrayList;
import java.util.List;

/** 与高速相连的道路表 */
public class ConnectHightwayDao {
	private final SQLiteDatabase db;

	private ConnectHightwayDao(Context context) {
		db = HightwayDAO2.openDatabase(context);
	}

	public static ConnectHightwayDao getInstance(Context context) {
		return new ConnectHightwayDao(context.getApplicationContext());
	}

	/**
	 * Filters on the road_code column and returns an empty list when nothing matches. Columns are
	 * read by position, so the projection order must match the index passed to each getter.
	 */
	public List<ModelConnectHightway> getListByRegionId(String roadCode) {
		List<ModelConnectHightway> list = new ArrayList<ModelConnectHightway>();
		Cursor c = db.query("connect_road", new String[] { "start_code",
				"direction", "exchange_road_code", "exchange_road_name" },
				"road_code = ?", new String[] { roadCode }, null, null, null);
		while (c.moveToNext()) {
			ModelConnectHightway model = new ModelConnectHightway();
			model.setStartCode(c.getString(0));
			model.setDirection(c.getInt(1));
			model.setExchangeRoadCode(c.getString(2));
			model.setExchangeRoadName(c.getString(3));
			list.add(model);
		}
		// Only the cursor is closed; the database stays open for the other DAOs that share it.
		c.close();
		return list;
	}
}
