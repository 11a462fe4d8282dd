/*
 * Lists intercity bus schedules between two cities for one day, using query fields taken from the
 * launching intent's extras. init reads those fields, sets the day into now, and builds the
 * pull-to-refresh list with a ChangKeAdapter. It then calls setPagerAdapter, which puts the list
 * into the ViewPager and triggers LoadData. LoadData asks InterCityHttpManager for the schedules
 * and fills both changKes and the adapter; a failure shows a toast and closes the screen. The two
 * outer radio buttons step the day back or forward by one and reload, while GetCheckedChanged
 * keeps the middle button showing the date.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bribevel.toh.adapter.BasePageAdapter;
import com.bribevel.toh.adapter.ChangKeAdapter;
import com.bribevel.toh.adapter.TicketQueryResultAdapter;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.ObjectUtil;
import com.bribevel.toh.base.util.StringUtils;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.ChangKe;
import com.bribevel.toh.bean.TicketBusDetail;
import com.bribevel.toh.intercity.controller.TicketDetialJSON;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;
import com.bribevel.toh.webservice.TicketWS;
import com.uroad.pulltorefresh.PullToRefreshBase;
import com.uroad.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketQueryResultActivity  extends BaseTitleActivity{
	 
	 String name;
	   String date;
	   Calendar now;
	   PullToRefreshListView  clistRoad;
	   PullToRefreshListView  clistStation;
	   PullToRefreshListView  clistService;
	   RadioGroup rgbNear;
	   RadioButton rbNearRoadList,rbNearStation,rbNearService;	   
	   TicketQueryResultAdapter  adapter;
	   /**
	    * These query fields default to empty strings, but init overwrites each one with its intent
	    * extra, which is null when that extra is absent.
	    */
	   String endcity="";
	   //座位类型
	   String seattype="";
	   String startcity="";
	   String stationcode="";
	   String transtype="";
	   String stationname="";
	   String startTime="";
	   String endTime="";
	   
	   List<TicketBusDetail> buslist;
	   
	   //承载内容
	   ViewPager pager;
	   InterCityHttpManager http=new InterCityHttpManager(context);
	   
	   
	   
	   private String endstation;
	   
	   
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	init();
	    }
	    void init()
	    {
	    	endcity=this.getIntent().getStringExtra("endcity");
	    	seattype=this.getIntent().getStringExtra("seattype");
	    	//当前城市名称
	    	 startcity=this.getIntent().getStringExtra("startcity");
	    	//查询站点的编号
	    	stationcode=this.getIntent().getStringExtra("stationcode");
	    	 stationname=this.getIntent().getStringExtra("stationname");
	    	transtype=this.getIntent().getStringExtra("transtype");
	    	startTime=this.getIntent().getStringExtra("startTime");
	    	endTime=this.getIntent().getStringExtra("endTime");
	    	date=this.getIntent().getStringExtra("date");
	    	// now holds the day being shown; GetCheckedChanged and stepDay both read it and change
	    	// it.
	    	now=Calendar.getInstance();
	    	// Convert2Date reads yyyy-MM-dd HH:mm:ss and gives today for any other text.
	    	now.setTime(ObjectUtil.Convert2Date(date+" 00:00:00"));
	    	endstation=this.getIntent().getStringExtra("endstation");
	    	Log.i("tag", stationname);
	    	// "全部" (all) as the end station is sent as an empty string, and as the station name it
	    	// clears stationcode, so those filters go out empty.
	    	if("全部".equals(endstation))
	    		endstation="";
	    	//查询站点为全部直接将其赋值为空字符串
	    	if("全部".equals(stationname))
	    		stationcode="";
	    	// The layout is set only after the extras are read; the views found below come from
	    	// it.
	    	setContentView(R.layout.ticketqueryresult);
	    	http=new InterCityHttpManager(context);
	    	setTitle(startcity+"-"+endcity);
	    	name=startcity+"-"+endcity;
	    	pager=(ViewPager)findViewById(R.id.pager);
	    	rbNearRoadList=(RadioButton) findViewById(R.id.rbNearRoadList);
	    	rbNearStation=(RadioButton) findViewById(R.id.rbNearStation);
	    	rbNearService=(RadioButton) findViewById(R.id.rbNearService);
	    	rgbNear=(RadioGroup) findViewById(R.id.rgbNear);
	    	// Checked changes do nothing here; the buttons act through clickListener instead.
	    	rgbNear.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
				}
			});
	    	rbNearRoadList.setOnClickListener(clickListener);
	    	rbNearStation.setOnClickListener(clickListener);
	    	rbNearService.setOnClickListener(clickListener);
	    	// Must run after the three buttons are found and now is set, since it reads now and
	    	// writes to rbNearRoadList and rbNearStation.
	    	GetCheckedChanged();
	    	
	    	clistRoad=new PullToRefreshListView(this);
	    	clistRoad.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	    	clistRoad.setOnRefreshListener(onRefreshListener);
	    	clistStation=new PullToRefreshListView(this);
	    	clistStation.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	    	
	    	clistStation.setOnRefreshListener(onRefreshListener);
	    	clistStation.setOnItemClickListener(itemClickListener);
	    	clistService=new PullToRefreshListView(this);
	    	clistService.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	    	clistService.setOnRefreshListener(onRefreshListener);
	    	// The adapter is attached before any data arrives. LoadData and loadDataTask later
	    	// fill it in place with clear and addAll.
	    	changKeAdapter=new ChangKeAdapter(context, -1);
	    	clistStation.setAdapter(changKeAdapter);
	    	
	    	// The dialog opened here is closed by LoadData's callback.
	    	DialogHelper.showProgressDialog(context, getResources().getString(R.string.handling),true);
	    	setPagerAdapter();
	    }
	    void setPagerAdapter()
	    {
	    	// Only clistStation goes into the pager; LoadData then starts the first query.
	    	List<View> dataList=new ArrayList<View>();
	    	dataList.add(clistStation);
	    	BasePageAdapter adapter=new BasePageAdapter(this, dataList);
	    	pager.setAdapter(adapter);
	    	pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					// Keeps the radio buttons in step with the page: position 0 checks
					// rbNearRoadList, 1 checks rbNearStation, and any higher position checks
					// rbNearService.
					if(position==0)
					{
						rbNearRoadList.setChecked(true);
					}
					else if(position==1)
					{
						rbNearStation.setChecked(true);
					}else{
						
						rbNearService.setChecked(true);
					}
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
					
				}
				
				@Override
				public void onPageScrollStateChanged(int arg0) {
					
				}
			});
	    	LoadData();
	    }
	    //加载搜索上方的时间
	    void GetCheckedChanged()
	    {
	    	Calendar c=Calendar.getInstance();
			// Compares the year, month and day fields, so the time of day in now is ignored. When
			// now is today, the previous-day button rbNearRoadList is disabled.
			if(c.get(Calendar.YEAR)==now.get(Calendar.YEAR)&&c.get(Calendar.MONTH)==now.get(Calendar.MONTH)&&c.get(Calendar.DAY_OF_MONTH)==now.get(Calendar.DAY_OF_MONTH))
			{
				rbNearRoadList.setEnabled(false);
			}else{
				rbNearRoadList.setEnabled(true);
			}	   
			// The middle button shows the day held in now as a short date.
			rbNearStation.setText(StringUtils.toShortDate(now.getTime()));
			new loadDataTask();
	    }
	    //加载搜索结果
	    public void LoadData()
	    {
	    	Log.i("请求","endcity:"+endcity+"seattype:"+seattype+
	    			"startcity:"+startcity+"stationcode:"+stationcode
	    			+"transtype:"+transtype+"endstation:"+endstation
	    			
	    			);
	    	// Sends every query field, with date as the day; the callback runs later and replaces
	    	// changKes.
	    	http.getChangKeResult(endcity, seattype, startcity, stationcode, transtype, startTime, endTime, date, endstation, new DataListener<List<ChangKe>>() {

				@Override
				public void onSuccess(List<ChangKe> data) {
					// Only a non-empty list updates changKes and the adapter, and the refresh
					// indicator and dialog are closed in that branch.
					if(data!=null&&data.size()>0)
					{
						changKes=data;
						changKeAdapter.clear();
						changKeAdapter.addAll(data);
						clistStation.onRefreshComplete();
						DialogHelper.closeProgressDialog();
					}
					
				}
				
				@Override
				public void onFailure(Throwable throwable, int errorNo, String strMsg) {
					// A failed request shows the not-found toast, closes the dialog and finishes
					// the activity.
					DialogHelper.showTost(context, "未查询到相关票务信息！请选择其他查询条件！");
					DialogHelper.closeProgressDialog();
					finish();
				}
			});
	    	
	    
	    }
	    /**
	     * Shared by LoadData, loadDataTask and the item click listener, which indexes into it.
	     */
	    List<ChangKe> changKes;
	    /**
	     * Calls TicketWS.fetchSchedule off the main thread with five string parameters and parses
	     * the reply into a JSONObject. onPostExecute then turns that object into changKes and
	     * refills the adapter.
	     */
	    class loadDataTask extends AsyncTask<String, Integer, JSONObject>{

			@Override
			protected void onPreExecute() {
				clistStation.setRefreshing();
				super.onPreExecute();
			}
			@Override
			protected void onPostExecute(JSONObject result) {
				clistStation.onRefreshComplete();
				if(result!=null)
				{
				try{
				 // A NullPointerException raised while parsing ends the task quietly and leaves
				 // the previous list in place.
				 changKes = TicketDetialJSON.getChangKes(result);
				}
				catch(NullPointerException e)
				{
					return;
				}
				 if(changKes==null)
				{
					return;
				}
				 else
				 {
					 // An empty result shows a toast but still clears the adapter, so the list
					 // goes blank.
					 if (changKes.size() == 0) {
						  
								showToast("搜索不到数据!");						           
							}
					 changKeAdapter.clear();
					    changKeAdapter.addAll(changKes);
					 super.onPostExecute(result);
				 }
	}
	}

			@Override
			protected JSONObject doInBackground(String... params) {
				TicketWS ws = new TicketWS();
				String retString = ws.fetchSchedule(params[0],params[1],params[2],params[3],params[4]);

				JSONObject object;

				try {
					// Invalid JSON is logged and null is returned, which onPostExecute skips after
					// ending the refresh.
					object = new JSONObject(retString);
					return object;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}
	    }
	    //添加监听
	    AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.i("weizhi", position+"");
				// Needs loaded results. Subtracting one maps the clicked position to changKes, so
				// position 1 opens the first schedule in NewTicketAdapterDetail.
				if(changKes!=null&&changKes.size()>0)
				{
					Intent intent=new Intent(TicketQueryResultActivity.this, NewTicketAdapterDetail.class);
					Bundle mBundle=new Bundle();
					mBundle.putSerializable("newticketdetail", changKes.get(position-1));
					intent.putExtras(mBundle);
					startActivity(intent);
				}
				else
				{
					DialogHelper.showTost(TicketQueryResultActivity.this, "没有查询到数据");
				}
				
				
			}
		};
	   /**
	    * A pull gesture on any list that carries this listener reruns LoadData with the current
	    * fields.
	    */
	   PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener=new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				LoadData();
			}
		};  
		View.OnClickListener clickListener=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// These two step the date a day back or forward. A click on rbNearStation does nothing here.
				if(v.getId()==R.id.rbNearRoadList)
				{
					stepDay(-1);
				}
				else if(v.getId()==R.id.rbNearService)
				{
					stepDay(1);
				}
			}
		};
		/** Shows and queries the date the given number of days away. */
		void stepDay(int days)
		{
			// Changes now, then rewrites date in its short form so LoadData queries the new day.
			// For example, stepDay(1) from today moves now to tomorrow, and GetCheckedChanged then
			// enables rbNearRoadList again.
			now.add(Calendar.DAY_OF_MONTH, days);
			date=StringUtils.toShortDate(now.getTime());
			GetCheckedChanged();
			LoadData();
		}
	    /**
	     * Created in init before any callback can use it.
	     */
	    ChangKeAdapter changKeAdapter;
		
}
