/*
 * Lists the followed bus lines stored in the local database and opens a line's detail on tap. The
 * list is reloaded in onResume rather than onCreate, so lines followed or dropped elsewhere appear
 * on return. The concerned field and the adapter rows are rebuilt together in the same order, so a
 * row position always indexes the matching list entry.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.ConcernedBusLine;
import com.bribevel.toh.database.DatabaseManager;

import java.util.List;

/**
 * 我的关注：all followed lines (the favourites panel shows three); a row opens the line.
 */
public class MineActivity extends BaseTitleActivity {
	private final DatabaseManager dbManager = new DatabaseManager();
	/**
	 * Replaced on every onResume; the click listener reads it, so a tapped row maps to the latest
	 * load.
	 */
	private List<ConcernedBusLine> concerned;
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine);
		setTitle("我的关注");
		ListView lvConcerned = (ListView) findViewById(R.id.lvConcerned);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		lvConcerned.setAdapter(adapter);
		lvConcerned.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ConcernedBusLine con = concerned.get(position);
				Intent intent = new Intent(MineActivity.this, LineDetailActivity.class);
				// The detail screen gets the line, its direction and id, and the waiting station
				// with its order on the line.
				intent.putExtra("lineName", con.getLineName());
				intent.putExtra("waitingStation", con.getWaitingstation());
				intent.putExtra("order", con.getOrder());
				intent.putExtra("lineId", con.getLineId());
				intent.putExtra("direction", con.getDirection());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		concerned = dbManager.getConcernedBusLines();
		adapter.clear();
		for (ConcernedBusLine con : concerned) {
			adapter.add(con.getLineName() + " 开往" + con.getEndStation() + " · " + con.getWaitingstation());
		}
	}
}
