/*
 * Main menu of integrated services, built as a list of service rows. Picking a row starts a query
 * activity, opens WorkInInternetWebviewActivity with a url and a title extra, or toggles a right
 * side drawer. The drawer holds a second list of five employment queries, and each one starts its
 * own activity. Both lists map clicks by position alone, so each switch must follow the row order
 * of its adapter. onKeyDown also reads the SimpleSideDrawer, so init must build it before any key
 * is handled.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import android.util.Log;
import com.navdrawer.SimpleSideDrawer;
import com.bribevel.toh.adapter.IntegradtedServicesMainAdapter;
import com.bribevel.toh.adapter.QueryRightItemAdapter;

/**
 * 综合服务首页
 * 
 * 
 */

public class IntegratedServicesMainActivity extends Activity {

	/**
	 * Right side drawer built in init; the menu click handler and onKeyDown both use it.
	 */
	private SimpleSideDrawer mNav;
	private ListView mListView = null;
	private QueryRightItemAdapter drawerAdapter;
	private ImageButton ibBack;
    private ListView lvIntegradtedMain;
    private IntegradtedServicesMainAdapter adapter;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integrated_services_main);
		init();
	}

	public void init() {
		mNav = new SimpleSideDrawer(this);
		mNav.setRightBehindContentView(R.layout.right_listview);

		mListView = (ListView) findViewById(R.id.lv_set);
		// The drawer list shows these labels in this order, and positions 0 to 4 in the click
		// handler below open the matching query activities. For example, position 3, the fourth
		// label, opens the training institution query.
		String drawerItems[] = { "从业人员基本信息查询", "从业考试成绩查询", "从业考点信息查询",
				"从业培训机构信息查询", "从业黑名单查询" };

		drawerAdapter = new QueryRightItemAdapter(drawerItems, this);
		mListView.setAdapter(drawerAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent = null;
				// A position outside 0 to 4 starts nothing, and intent stays null.
				switch (position) {
				case 0:
					intent = new Intent();
					intent.setClass(IntegratedServicesMainActivity.this,
							IntegradtedBasicInformationActivity.class);
					startActivity(intent);
					break;

				case 1:
					intent = new Intent();
					intent.setClass(IntegratedServicesMainActivity.this,
							IntegradtedScoresQueryActivity.class);
					startActivity(intent);
					break;
				case 2:
					intent = new Intent();
					intent.setClass(IntegratedServicesMainActivity.this,
							IntegradtedSiteInformationQueryActivity.class);
					startActivity(intent);
					break;
				case 3:
					intent = new Intent();
					intent.setClass(IntegratedServicesMainActivity.this,
							IntegradtedTrainingInstitutionsInformationQueryActivity.class);
					startActivity(intent);
					break;
				case 4:
					intent = new Intent();
					intent.setClass(IntegratedServicesMainActivity.this,
							IntegradtedBlackListActivity.class);
					startActivity(intent);
					break;

				default:
					break;
				}
			}
		});
		
		

		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		
		adapter = new IntegradtedServicesMainAdapter(this);
		lvIntegradtedMain = (ListView) findViewById(R.id.lvIntegradtedMain);
		lvIntegradtedMain.setAdapter(adapter);
		// Rows of IntegradtedServicesMainAdapter are handled for positions 0 to 8; any other
		// position falls to default and does nothing.
		lvIntegradtedMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent=null;
				switch (position) {
				case 0:
					// Positions 0 to 2 all open the same web view activity and differ only in the
					// extras put under "url" and "title".
					intent = new Intent();
					intent.setClass(IntegratedServicesMainActivity.this, WorkInInternetWebviewActivity.class);
					intent.putExtra("url", "https://office.example:10014/services/#progress/cats");
					intent.putExtra("title", "办事进度查询");
					startActivity(intent);
					
					break;
				
				case 1:
					intent = new Intent();
					intent.setClass(IntegratedServicesMainActivity.this, WorkInInternetWebviewActivity.class);
					intent.putExtra("url", "https://office.example:10014/services/#work/cats");
					intent.putExtra("title", "办事指南查询");

					startActivity(intent);
					
					break;
				case 2:
					intent = new Intent();
					intent.setClass(IntegratedServicesMainActivity.this, WorkInInternetWebviewActivity.class);
					intent.putExtra("url", "https://harbor.example:10010/index.php?m=app");
					intent.putExtra("title", "港口航运");

					startActivity(intent);
					
					break;
				
				case 3:
					
					// Row 3 starts no activity. It opens the right drawer, which holds the five
					// employment queries listed in drawerItems.
					mNav.toggleRightDrawer();
					

					

					break;

				// Positions 4 to 8 each start their own query activity and pass no extras.
				case 4:
					intent = new Intent();
					intent.setClass(IntegratedServicesMainActivity.this, AutoRepairActivity.class);
					startActivity(intent);
					break;
				case 5:
					intent = new Intent();
					intent.setClass(IntegratedServicesMainActivity.this, TourCharterOperatorsQueryActivity.class);
					startActivity(intent);
					break;
				case 6:
					intent = new Intent();
					intent.setClass(IntegratedServicesMainActivity.this, TourCharterRegistrationQueryActivity.class);
					startActivity(intent);
					break;
				case 7:
					intent = new Intent();
					intent.setClass(IntegratedServicesMainActivity.this, DangerousQoodsTransportOperatorsQueryActivity.class);
					startActivity(intent);
					break;
				case 8:
					intent = new Intent();
					intent.setClass(IntegratedServicesMainActivity.this, DangerousQoodsTransportationLicensePlateQueryActivity.class);
					startActivity(intent);
					break;

				default:
					break;
				}
				
			}
		});


	}


	@Override
	@SuppressLint("NewApi")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key either closes an open drawer or finishes the activity. The method returns
		// false after closing the drawer and true after finishing; other keys keep their meaning.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		boolean returnValue = true;
		if (!mNav.isClosed()) {
			// The log runs before close, so it records the drawer state while the drawer is still
			// open.
			Log.i("是否显示", mNav.isClosed() + "");
			mNav.close();
			returnValue = false;
		} else {
			finish();
			// Logged after finish; the suffix sets this entry apart from the one logged when the
			// drawer is closed.
			Log.i("是否显示", mNav.isClosed() + "1111");
			
		}
		return returnValue;
	}


	
	
	
}
