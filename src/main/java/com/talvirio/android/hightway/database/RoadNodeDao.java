/*
 * Loads a highway's nodes from the road_node table, ordered by seq, through the shared connection
 * from HightwayDAO2.openDatabase.
 */
package com.talvirio.android.hightway.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvirio.android.hightway.model.modelNodeForJson;

import java.util.ArrayList;
import java.util.List;

/** 高速节点表，按顺序号排列 */
public class RoadNodeDao {
	private final SQLiteDatabase db;

	private RoadNodeDao(Context context) {
		db = HightwayDAO2.openDatabase(context);
	}

	public static RoadNodeDao getInstance(Context context) {
		return new RoadNodeDao(context.getApplicationContext());
	}

	/**
	 * Returns an empty list when the road code has no nodes; the code is converted to text for the
	 * query.
	 */
	public List<modelNodeForJson> getListByRoadId(int roadCode) {
		List<modelNodeForJson> list = new ArrayList<modelNodeForJson>();
		Cursor c = db.query("road_node", new String[] { "seq", "node_code",
				"node_name", "distance" }, "road_code = ?",
				new String[] { String.valueOf(roadCode) }, null, null, "seq");
		while (c.moveToNext()) {
			modelNodeForJson model = new modelNodeForJson();
			model.setSeq(c.getInt(0));
			model.setNodeCode(c.getString(1));
			model.setNodeName(c.getString(2));
			// A NULL distance column is passed on as null instead of 0.0, so an unknown distance
			// stays distinguishable from zero.
			model.setDistance(c.isNull(3) ? null : c.getDouble(3));
			list.add(model);
		}
		c.close();
		return list;
	}
}
