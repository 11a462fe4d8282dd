/*
 * Presents a nearby-search picker whose only outcome is a keyword handed back to the calling
 * activity. onCreate creates the database manager, then init wires the views and fills the grid
 * and list adapters through refresh. Each way of picking a keyword (the search button, a grid tile
 * or a recent button) ends in searchIntent, which sets the result and finishes; grid and recent
 * picks also store a SelfDNearRecent first. onResume reloads the stored recents onto the three
 * recent buttons, so their tags are set only from the first resume on.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bribevel.toh.base.common.GlobalData;
import com.bribevel.toh.base.util.ViewUtil;
import com.bribevel.toh.base.widget.voice.OnVoiceRecognizeListener;
import com.bribevel.toh.base.widget.voice.VoiceDialogController;
import com.bribevel.toh.roadstate.adapter.NearbyListViewAdapter;
import com.bribevel.toh.roadstate.adapter.SelfDriveNearbyAdapter;
import com.bribevel.toh.roadstate.controller.MainController;
import com.bribevel.toh.roadstate.manager.DatabaseManager;
import com.bribevel.toh.roadstate.model.BusNearbyListViewItem;
import com.bribevel.toh.roadstate.model.BusNearbyListViewList;
import com.bribevel.toh.roadstate.model.RoadStateNearbyItem;
import com.bribevel.toh.roadstate.model.RoadStateNearbyList;
import com.bribevel.toh.roadstate.model.SelfDNearRecent;

import java.util.List;

public class RoadstateNearbyActivity extends Activity {

	private static final String MY_ACTION = "com.uroad.action.MY_ACTION";
	
	private NearbyListViewAdapter nearbyListViewAdapter;
	private SelfDriveNearbyAdapter nearbyAdapter;
	protected EditText edtSearch;
	
	protected ListView lvNearby;
	protected GridView gvNearby;
	
	private DatabaseManager dbmManager;
	
	private Button btnRecent1,btnRecent2,btnRecent3;
	
	/**
	 * Static and read only in init, so it must be set before this activity is created; when true,
	 * the grid and the recently-used row are hidden, leaving the list and the search box.
	 */
	public static boolean IS_SEARCH_BY_PARKLOT=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_roadstate_nearby);
		dbmManager =new DatabaseManager();
		init();
	}

	private void init() {
		GlobalData.NearName="SelfDriver";
		edtSearch = (EditText) findViewById(R.id.edtSearch);
		
		btnRecent1=(Button) findViewById(R.id.btnRecent1);
		btnRecent2=(Button) findViewById(R.id.btnRecent2);
		btnRecent3=(Button) findViewById(R.id.btnRecent3);
		
		btnRecent1.setOnClickListener(btnListener);
		btnRecent2.setOnClickListener(btnListener);
		btnRecent3.setOnClickListener(btnListener);
		
		ibDelete =( ImageButton) findViewById(R.id.ibDelete);
		ibDelete.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				edtSearch.setText("");
				
			}});
		
		ibVoice =(ImageView) findViewById(R.id.ibVoice);
		
		ibVoice.setOnClickListener(searchListener);
		
		btnSearch =(Button) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(keywordListenter);
		
		gvNearby = (GridView) findViewById(R.id.gvNearby);
		// Both adapters start empty; refresh fills them from the model lists built below.
		nearbyAdapter = new SelfDriveNearbyAdapter(this, -1);
		gvNearby.setAdapter(nearbyAdapter);
		
		RoadStateNearbyList gridData = new RoadStateNearbyList();
		List<RoadStateNearbyItem> gridList = gridData.getList();
		
		lvNearby = (ListView) findViewById(R.id.lvNearby);

		BusNearbyListViewList listViewData = new BusNearbyListViewList();
		List<BusNearbyListViewItem> listView = listViewData.getList();
		nearbyListViewAdapter = new NearbyListViewAdapter(this, -1);
		lvNearby.setAdapter(nearbyListViewAdapter);
		
		refresh(listView, gridList);
		
		gvNearby.setOnItemClickListener(onItemClickListener);
		
		LinearLayout llUseRecently=(LinearLayout) findViewById(R.id.llUseRecently);
		if(IS_SEARCH_BY_PARKLOT){
			gvNearby.setVisibility(View.GONE);
			llUseRecently.setVisibility(View.GONE);
		}else{
			gvNearby.setVisibility(View.VISIBLE);
			llUseRecently.setVisibility(View.VISIBLE);
		}
	}
	
	private View.OnClickListener keywordListenter = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String keyword = edtSearch.getText().toString();
			// An empty box does nothing and the activity stays open; any other text, even only
			// spaces, is returned as typed.
			if (!TextUtils.isEmpty(keyword)) {
				
				searchIntent(keyword);
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on each resume rather than once in onCreate, so the buttons show what the store
		// holds each time the screen comes to the front.
		getDNearRecents();
	}
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			RoadStateNearbyItem item = nearbyAdapter
					.getItem(position);
			String keyword = item.getTitle();
			int resId=item.getOverlayResId();
			// The tile's title and overlay icon are stored as a recent entry before leaving, which
			// is what later lets it appear on a recent button.
			SelfDNearRecent dnrItem=new SelfDNearRecent();
			dnrItem.setOverlayResId(resId).setPoiName(keyword);
			dbmManager.addSelfNearRecent(dnrItem);
			
			searchIntent(keyword);
		}
	};

	private ImageView ibVoice;
	private Button btnSearch;
	private ImageButton ibDelete;
	private View.OnClickListener searchListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			// Recognized speech only fills the search box (see OnVoiceRecognize); the user still
			// has to press the search button to return it.
			VoiceDialogController voice = new VoiceDialogController(RoadstateNearbyActivity.this,new OnVoiceRecognize(),"试试说: 酒店、公交、停车");
			voice.show();
		}
	};

	
	/**
	 * Returns the keyword under MainController.POI_SEARCH_KEY with POI_SEARCH_CODE as the result
	 * code, then closes this activity.
	 */
	private void searchIntent(String keyword) {
		Intent intent = new Intent();
		intent.putExtra(MainController.POI_SEARCH_KEY, keyword);
		setResult(MainController.POI_SEARCH_CODE,intent);
		finish();
	}

	protected void refresh(List<BusNearbyListViewItem> list, List<RoadStateNearbyItem> gridList) {
		nearbyAdapter.clear();
		nearbyAdapter.addAll(gridList);
		
		nearbyListViewAdapter.clear();
		nearbyListViewAdapter.addAll(list);
		// Called after both adapters are refilled, so it sees the new list items.
		ViewUtil.setListViewHeightBasedOnChildren(lvNearby);
	}

	private void getDNearRecents() {
		List<SelfDNearRecent> list=dbmManager.getSelfDNearRecent();

		refreshRecent(list);
	}
	
	private void refreshRecent(List<SelfDNearRecent> list){
		// Entries are placed in store order, the first on btnRecent1; buttons without a matching
		// entry keep their previous text and tag. With two stored entries on the first resume,
		// btnRecent3 keeps a null tag and btnListener ignores its clicks.
		Button[] recentBtns=new Button[]{btnRecent1,btnRecent2,btnRecent3};
		for (int i=0;i<list.size();i++) {
			
			SelfDNearRecent recent=list.get(i);
			Button btn=recentBtns[i];
			btn.setTag(recent);
			btn.setText(recent.getPoiName());
		}
	}
	
	private class OnVoiceRecognize implements OnVoiceRecognizeListener{

		@Override
		public void onSucceed(String content) {
			edtSearch.setText(content);
		}
	}
	
	private View.OnClickListener btnListener=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Object object=v.getTag();
			// A null tag means refreshRecent never filled this button, so the click is ignored.
			if(object!=null){
				SelfDNearRecent recent=(SelfDNearRecent) object;
				
				String keyword = recent.getPoiName();
				// The chosen entry is passed to the store again before its name is returned, the
				// same as a grid pick.
				dbmManager.addSelfNearRecent(recent);
				searchIntent(keyword);
			}
		}
	};
}
