/*
 * Reads the service areas of one highway from the service_area table, using the shared read-only
 * connection from HightwayDAO2.openDatabase.
 */
package com.talvirio.android.hightway.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvirio.android.hightway.model.modelServiceArea;

import java.util.ArrayList;
import java.util.List;

/** 服务区表：一条高速的服务区 */
public class NewServiceDao {
	private final SQLiteDatabase db;

	private NewServiceDao(Context context) {
		db = HightwayDAO2.openDatabase(context);
	}

	public static NewServiceDao getInstance(Context context) {
		return new NewServiceDao(context.getApplicationContext());
	}

	/**
	 * Takes a road code and converts it to text for the road_code filter. Rows come back in the
	 * table's own order, and an empty list means the road has no service areas.
	 */
	public List<modelServiceArea> getListByRegionId(int roadCode) {
		List<modelServiceArea> list = new ArrayList<modelServiceArea>();
		// The seven projected columns are read by position 0–6 below, so adding or reordering
		// columns here means shifting those indexes.
		Cursor c = db.query("service_area", new String[] { "start_code",
				"end_code", "service_name", "disc", "phone", "address", "pic" },
				"road_code = ?", new String[] { String.valueOf(roadCode) }, null, null, null);
		while (c.moveToNext()) {
			modelServiceArea model = new modelServiceArea();
			model.setStartCode(c.getString(0));
			model.setEndCode(c.getString(1));
			model.setServiceName(c.getString(2));
			model.setDisc(c.getString(3));
			model.setPhone(c.getString(4));
			model.setAddress(c.getString(5));
			model.setPic(c.getString(6));
			list.add(model);
		}
		// Only the cursor is closed; the shared connection stays open.
		c.close();
		return list;
	}
}
