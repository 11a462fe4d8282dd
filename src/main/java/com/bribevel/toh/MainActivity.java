/*
 * Runs the home screen: a draggable grid of nine service entries whose order is restored from the
 * database at start and saved back on destroy. onCreate starts the sharing, push and map
 * libraries, starts the location and network-state services, copies a database in the background,
 * builds the grid, and then runs a feedback-count check; when that check returns, it stores a flag
 * in shared preferences and creates the notice controller. Tapping an entry dispatches on its
 * ItemOrd number to the matching screen and posts a statistics event. onResume may show a dropdown
 * popup with the first exception notice, and Back must be pressed twice within two seconds to
 * exit.
 */
package com.bribevel.toh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.igexin.sdk.PushManager;
import com.bribevel.toh.activity.notice.AppUpdataNotice;
import com.bribevel.toh.activity.notice.ExceptionHandling;
import com.bribevel.toh.activity.notice.MenuOrder;
import com.bribevel.toh.activity.notice.NoticeListActivity;
import com.bribevel.toh.adapter.MainMenuAdapter;
import com.bribevel.toh.base.App;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.StringUtil;
import com.bribevel.toh.base.util.StringUtils;
import com.bribevel.toh.checkappversion.UserWS;
import com.bribevel.toh.controller.notice.NoticeController;
import com.bribevel.toh.manager.DataBaseManager;
import com.bribevel.toh.manager.FinalHttpManager;
import com.bribevel.toh.mapservice.NetworkStateService;
import com.bribevel.toh.model.notice.ExceptionInfo;
import com.bribevel.toh.service.LocateService;
import com.bribevel.toh.utils.CopyDatabaseTask;
import com.bribevel.toh.utils.DragGridView;
import com.bribevel.toh.widget.map.SMapUtils;
import com.talvirio.android.hightway.activity.ActivityHome;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends Activity {
	
	/**
	 * Time in milliseconds of the last Back press that showed the exit toast; it starts at 0, so
	 * the first press always shows the toast.
	 */
	private long mExitTime;
	/**
	 * Started once from onCreate with an empty Context array; nothing waits for it to finish.
	 */
	private final CopyDatabaseTask copyDatabaseTask = new CopyDatabaseTask();
	/**
	 * Kept as a field so onDestroy can stop the same service that onCreate started.
	 */
	Intent networkStateIntent;
	MainMenuAdapter adapter;
	/**
	 * Backing list shared by the grid adapter, the click handler and the drag listener; each entry
	 * maps ItemImage to a drawable id, ItemText to a label and ItemOrd to an action number. Drags
	 * reorder it in place, and onDestroy saves that order.
	 */
	private List<Map<String, Object>> maps;
	private LinearLayout lltop;
	private TextView textview;
	/**
	 * Created on the first notice and reused afterwards; onDestroy dismisses it if it is still
	 * showing.
	 */
	private PopupWindow window;

	
	/**
	 * Sent to the feedback-count check in onCreate.
	 */
	String deviceId;
	UserWS ws = new UserWS();
	
	
	
	/**
	 * Labels shown in the grid; they are also saved with the menu order.
	 */
	public static String main_menu_bus 			= "公交车";                 
	public static String main_menu_taxi 			= "出租车";                 
	public static String main_menu_bicycle 			= "自行车";                 
	public static String main_menu_city_traffic 	= "城市路况";             
	public static String main_menu_inter_city 		= "城际出行";                 
	public static String main_menu_speed_way		= "高速路况";                 
	public static String main_menu_drivingtraning	= "驾驶培训";                                    // 主菜单"驾驶培训"项
	public static String main_menu_integrated_service = "网上办事";                                // 主菜单"综合服务"项
	public static String main_menu_noticenew = "通知公告";                                // 主菜单"通知公告"项
	
	/**
	 * Action numbers stored under ItemOrd and compared in doAction; saved menu orders hold these
	 * numbers, so changing one changes which screen a saved entry opens.
	 */
	public static int _bus 			= 1;                 
	public static int _taxi 			= 2;                 
	public static int _bicycle 			= 3;                 
	public static int _city_traffic 	= 4;             
	public static int _inter_city 		= 5;                 
	public static int _speed_way		= 6;                 
	public static int _drivingtraning	= 7;                                    // 主菜单"驾驶培训"项
	public static int _integrated_service = 8;
	public static int _noticenew = 9;
	/**
	 * Keys of each menu entry map; getMapData and getNewMaps use the same literal strings.
	 */
	public static final String ItemOrd="ItemOrd";
	public static final  String ItemImage="ItemImage";
	public static final String ItemText="ItemText";  
	/**
	 * Reads the saved menu order in getMapData and writes it in onDestroy.
	 */
	public DataBaseManager db=new DataBaseManager();
	/**
	 * Stays null until the feedback check finishes, which is why onDestroy checks it before
	 * unregistering.
	 */
	private NoticeController noticeController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init, because init looks up the grid view in it.
		setContentView(R.layout.activity_main);
		ShareSDK.initSDK(this);
		PushManager.getInstance().initialize(this.getApplicationContext());
		//地图初始化
		SMapUtils.initMap(getApplication());
		//创建启动LocateService这个后台服务的Intent对象
	    Intent intent = new Intent(this, LocateService.class);
	    //调用startService方法启动后台服务
	    startService(intent);
		
	    
		copyDatabaseTask.execute(new Context[0]);		
		//启动服务
		networkStateIntent = new Intent(MainActivity.this,NetworkStateService.class);
		startService(networkStateIntent);
		
		// Builds the grid from the saved or default order before the feedback check starts.
		init();
		
		TelephonyManager TelephonyMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
		deviceId = TelephonyMgr.getDeviceId();
		// Runs the web call off the main thread; the device id is its only parameter.
		CheckeFeedBack st= new CheckeFeedBack();
		st.execute(deviceId);
		
	}

	/**
     * 数据检测反馈通知 类
     * 
     */
    public class CheckeFeedBack extends AsyncTask<String, Integer, String> {
        /**
         * Calls getfeedbackcount on a background thread and returns the raw response text for
         * onPostExecute to parse.
         */
        @Override
        protected String doInBackground(String... params) {
            return ws.getfeedbackcount(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                JSONObject resultJsonObject = new JSONObject(result);
                String status = resultJsonObject.getString("status").toUpperCase(Locale.getDefault());
                if ("OK".equals(status)) {
                	String countText=resultJsonObject.getString("count");
                	int count=Integer.parseInt(countText);
                	if(count>0){
                		SharedPreferences sharedPreferences 	= App.getAppSharedPreferences();
                    	// commit writes synchronously, so the flag is stored before the notice
                    	// controller below is created.
                    	sharedPreferences.edit().putBoolean("feedbackcount", true).commit();

                	}else{

                		SharedPreferences sharedPreferences 	= App.getAppSharedPreferences();
                    	sharedPreferences.edit().putBoolean("feedbackcount", false).commit();
                	}
                }
            } catch (Exception e) {
                // A null result, a missing key or a non-numeric count ends up here, and the code
                // still goes on to create the notice controller.
                e.printStackTrace();
            }
            
            // Created only after the feedback check has finished, whether or not it succeeded.
            noticeController = new NoticeController(MainActivity.this);
            noticeController.init();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
	
	@SuppressWarnings("deprecation")
	protected void init() {
		// The list must exist before the adapter and listeners below, which all capture it.
		maps = getMapData();
		DragGridView girdview = (DragGridView) findViewById(R.id.gridview);
		girdview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Screens with a diagonal over 15 inches get 54 pixels of vertical spacing between rows.
		if(isBigScreen()){
			girdview.setVerticalSpacing(54);
		}
		adapter = new MainMenuAdapter(maps,this);
		// 通过itemClick事件来实现GridView点击事件
		girdview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
										   int position, long id) {								
				// The position indexes the current list, so after a drag a click opens the entry
				// now shown at that spot.
				doAction((Integer) maps.get(position).get(ItemOrd));
			}
		});
		
		girdview.setAdapter(adapter);
		girdview.setOnChangeListener(new DragGridView.OnChanageListener(){
			// Moves the entry at from to to by adjacent swaps, which shifts the entries in between
			// by one. For example, moving from 0 to 2 in [A,B,C,D] gives [B,A,C,D] and then
			// [B,C,A,D], and A is then set at index 2 again.
			public void onChange(int from, int to) {			
				Map<String, Object> temp = maps.get(from);
				if(from < to){
					for(int i=from; i<to; i++){
						Collections.swap(maps, i, i+1); //DragGrid
					}
				}else if(from > to){
					for(int i=from; i>to; i--){
						Collections.swap(maps, i, i-1);
					}
				}
				maps.set(to, temp);			
				adapter.notifyDataSetChanged();   //更新GridView
			}
		});
		// Starts the app-update check once the grid is built.
		AppUpdataNotice appUpdate = new AppUpdataNotice(this);
		appUpdate.init();
		
		// Posts a home-page visit to the statistics service.
		FinalHttpManager.statisticsForPost(this, "首页");
	}
	
	/**
	 * 判断终端是不是大屏手机
	 * @return 屏幕对角线超过15英寸为true
	 */
	private boolean isBigScreen(){
		// Computes the diagonal in inches from pixels divided by dpi on each axis. For example,
		// 1080×1920 pixels at 480 dpi gives 2.25 and 4 inches, and sqrt(5.06 + 16) ≈ 4.59, so the
		// result is false.
		boolean isbigscreen = false;
		WindowManager wm = (WindowManager) this.getSystemService(this.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		float screenWidth = display.getWidth();
		float screenHeight = display.getHeight();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		// 屏幕尺寸
		double screenInches = Math.sqrt(x + y);
		if(screenInches > 15){
			isbigscreen = true;
		}
		return isbigscreen;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Looked up on each resume; it anchors the notice popup.
		lltop = (LinearLayout) findViewById(R.id.lltop);
		SharedPreferences sp = getSharedPreferences("TrafficOnHand",MODE_PRIVATE);
		// The "state" flag defaults to true, so notices are fetched unless it has been stored as
		// false.
		boolean state = sp.getBoolean("state", true);
		if(state){//首先判断状态
			//获取异常通知信息
			ExceptionHandling eh = new ExceptionHandling(MainActivity.this);
			eh.showExceptionInfo(new DataListener<List<ExceptionInfo>>(){

				@Override
				public void onSuccess(List<ExceptionInfo> datat) {
					try{
						// Only the first notice is shown. An empty list throws in get(0), and the
						// catch swallows it, so no popup appears.
						if(null != datat && !StringUtils.isEmpty(datat.get(0).getContent())){
							showPopwindow(lltop,datat.get(0).getContent());
						}
					}catch(Exception ex){}
				}

				@Override
				public void onFailure(Throwable throwable, int errorNo, String strMsg){}
			});
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		//菜单顺序存储
		MenuOrder menuOrder = new MenuOrder();
		if(maps!=null){
		String names = addString(maps);
		String imageIds = addImageId(maps);
		String orders = addOrder(maps);

		menuOrder.setNames(names);
		menuOrder.setImageId(imageIds);
		menuOrder.setMaps(maps);
		menuOrder.setOrders(orders);
		db.addMenuOrder(menuOrder);
		}
	
		// Dismissed so that the popup does not stay attached to an activity that is going away.
		if (window != null && window.isShowing()) {
			window.dismiss();
		}
		// The notice controller is made once the feedback check is back.
		if (noticeController != null) {
			noticeController.unregisterBoradcastReceiver();
		}
		super.onDestroy();
		// Stops the network-state service that onCreate started.
		stopService(networkStateIntent);
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back within 2000 ms of the last toast finishes the activity; otherwise it shows the
		// toast and records the time. For example, a press at 10000 with mExitTime 0 shows the
		// toast, and a second press at 11500 (1500 ms later) finishes the activity.
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:  
            if((System.currentTimeMillis()-mExitTime)>2000){  
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();                
                mExitTime = System.currentTimeMillis();     
            }     
            else{         
            	 finish();     
            } 
            return true;  
                
		default:  
			// For any other key, an open navigation panel of the notice controller is closed and
			// the key is consumed; otherwise default handling applies.
			if (NoticeController.mNav != null && !NoticeController.mNav.isClosed()) {
				NoticeController.mNav.close();
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
		// Reached only after the panel has been closed.
		return false;
	}
	/**
	 * 弹出公告信息
	 */
	private void showPopwindow(View parent,String content) {
		// The popup and its text are created only on the first call, so later calls show the text
		// from that first call again.
		if (window == null) {
			//view为主视图，就是popwindow里面的视图内容。
			LayoutInflater lay = LayoutInflater.from(this);
			View view = lay.inflate(R.layout.main_popview, null);
			TextView tvcontent = (TextView) view.findViewById(R.id.tvcontent);
			tvcontent.setText(content);
			tvcontent.setSelected(true);
			@SuppressWarnings("deprecation")
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			//new一个popWindow大小，一个是宽，一个是高。
			window = new PopupWindow(view, screenWidth, LayoutParams.WRAP_CONTENT, true);
			tvcontent.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					window.dismiss();
				}
			});
		}
		 //popwindow显示的位置
		  window.setBackgroundDrawable(new BitmapDrawable());
		  window.setFocusable(false);
		  window.setTouchable(true);
		  window.setOutsideTouchable(true);
		  window.update();
		  // Shown directly below the lltop bar, with no offset.
		  window.showAsDropDown(parent, 0,0); 
		
	}

	private List<Map<String, Object>> getMapData() {
		// Uses the saved order when one exists and none of its three strings is null; otherwise it
		// falls back to the nine defaults. Entries are rebuilt by index and counted by the names
		// array, so the image and order arrays need at least as many elements.
		List<Map<String, Object>> maps = new ArrayList<Map<String,Object>>();
		//排序
		MenuOrder savedOrder = db.getMenuOrder();
		if(savedOrder!=null)
		{if(savedOrder.getImageId()==null || savedOrder.getNames()==null||savedOrder.getOrders()==null)
			getNewMaps(maps);
		else{
		String[] imageIdStrings = StringUtil.convertStrToArray(savedOrder.getImageId());
		String[] namStrings = StringUtil.convertStrToArray(savedOrder.getNames());
		String[] orderstrings = StringUtil.convertStrToArray(savedOrder.getOrders());
		for (int i = 0; i < namStrings.length; i++) {
			Map<String, Object> map1 = new HashMap<String, Object>();
			map1.put("ItemImage", StringUtils.toInt(imageIdStrings[i]));
			map1.put("ItemText", namStrings[i]);
			map1.put("ItemOrd", StringUtils.toInt(orderstrings[i]));
			maps.add(map1);
		}}}
		
		else{
			getNewMaps(maps);
		}
		return maps;
	}

	/**
	 * Appends the nine default entries in action-number order 1 to 9.
	 */
	private void getNewMaps(List<Map<String, Object>> maps) {
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("ItemImage", R.drawable.state_main_menu_bus);
		map1.put("ItemText", main_menu_bus);
		map1.put("ItemOrd", _bus);
		maps.add(map1);

		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("ItemImage", R.drawable.state_main_menu_taxi);
		map2.put("ItemText",main_menu_taxi);
		map2.put("ItemOrd", _taxi);
		maps.add(map2);

		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("ItemImage", R.drawable.state_main_menu_bicycle);
		map3.put("ItemText", main_menu_bicycle);
		map3.put("ItemOrd", _bicycle);
		maps.add(map3);
		
		
		Map<String, Object> map4 = new HashMap<String, Object>();
		map4.put("ItemImage", R.drawable.state_main_menu_city_traffic);
		map4.put("ItemText", main_menu_city_traffic);
		map4.put("ItemOrd", _city_traffic);
		maps.add(map4);
		
		Map<String, Object> map5 = new HashMap<String, Object>();
		map5.put("ItemImage", R.drawable.state_main_menu_inter_city);
		map5.put("ItemText", main_menu_inter_city);
		map5.put("ItemOrd", _inter_city);
		maps.add(map5);

		Map<String, Object> map6 = new HashMap<String, Object>();
		map6.put("ItemImage", R.drawable.state_main_menu_speed_way);
		map6.put("ItemText", main_menu_speed_way);
		map6.put("ItemOrd", _speed_way);
		maps.add(map6);
		
		Map<String, Object> map7 = new HashMap<String, Object>();
		map7.put("ItemImage", R.drawable.state_main_menu_drivingtraning);
		map7.put("ItemText", main_menu_drivingtraning);
		map7.put("ItemOrd", _drivingtraning);
		maps.add(map7);
		
		Map<String, Object> map8 = new HashMap<String, Object>();
		map8.put("ItemImage", R.drawable.state_main_menu_integrated_service);
		map8.put("ItemText", main_menu_integrated_service);
		map8.put("ItemOrd", _integrated_service);
		maps.add(map8);
		
		Map<String, Object> map9 = new HashMap<String, Object>();
		map9.put("ItemImage", R.drawable.state_main_menu_noticenew);
		map9.put("ItemText", main_menu_noticenew);
		map9.put("ItemOrd", _noticenew);
		maps.add(map9);
	}
	private String addString(List<Map<String, Object>> maps) {
		// Joins each entry's label followed by a comma; an empty list gives "".
		String StringSum="";
		for (int i = 0; i < maps.size(); i++) {
			StringSum=StringSum+maps.get(i).get("ItemText")+",";
		}
		return StringSum;
	}
	
	//添加图标id
	private String addImageId(List<Map<String, Object>> maps) {
		String ImageId="";
		for (int i = 0; i < maps.size(); i++) {
			ImageId=ImageId+maps.get(i).get("ItemImage")+",";
		}
		return ImageId;
	}

	//添加图标对应的序号
	private String addOrder(List<Map<String, Object>> maps) {
		String orders="";
		for (int i = 0; i < maps.size(); i++) {
			orders=orders+maps.get(i).get("ItemOrd")+",";
		}
		return orders;
	}
	
	@SuppressWarnings("deprecation")
	private void doAction(Integer itemOrd) {
		// Unboxes the clicked entry's number, so the entry must hold an Integer under ItemOrd.
		int order = itemOrd;

		if (_bus == order) {
			Intent intent = new Intent(this,NewBusPublicTransportMainActivity.class);
			FinalHttpManager.statisticsForPost(this, "公交");
			startActivity(intent);
		}
		
		if (_taxi == order) {
			Intent intent = new Intent(this,TaxiMainActivity.class);
            FinalHttpManager.statisticsForPost(this, "出租车");
            TaxiMainActivity.showAlertDialog(this);
		}
		
		if (_bicycle == order) {
			Intent intent = new Intent(this,BicycleMainActivity.class);
			FinalHttpManager.statisticsForPost(this, "自行车");
			startActivity(intent);
		}
		
		if (_city_traffic == order) {
			Intent intent = new Intent(this,RoadstateMainActivity.class);
			FinalHttpManager.statisticsForPost(this, "城市路况");
			startActivity(intent);
		}
		
		if (_inter_city == order) {
			Intent intent = new Intent(this,InterCityFragmentAcitivity.class);
			FinalHttpManager.statisticsForPost(this, "城际");
			startActivity(intent);
		}

		if (_speed_way == order) {
			Intent intent = new Intent(this,ActivityHome.class);
			FinalHttpManager.statisticsForPost(this, "高速");
			startActivity(intent);
		}
		
		if (_drivingtraning == order) {
			Intent intent = new Intent(this,DrivingActivity.class);
			FinalHttpManager.statisticsForPost(this, "驾培");
			startActivity(intent);
		}
		
		if (_integrated_service == order) {
			Intent intent = new Intent(this,IntegratedServicesMainActivity.class);
			FinalHttpManager.statisticsForPost(this, "网上办事");
			startActivity(intent);
		}		
		if (_noticenew == order) {
			Intent intent = new Intent(this,NoticeListActivity.class);
			FinalHttpManager.statisticsForPost(this, "通知公告");
			startActivity(intent);
		}	
	}


	
}
