/*
 * Lists flights from fromcity to tocity for one date and lets the user step a day back or forward.
 * The launching intent supplies the cities plus three dates: the searched day and the days on
 * either side. Each step shifts that three-day window, queries again through InterCityHttpManager
 * and shows the new date. GetAviationQuery receives the reply, replaces the adapter's rows and
 * closes the progress dialog that getAviationQuery opened.
 */
package com.bribevel.toh;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevel.toh.adapter.AviationQueryAdapter;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.DialogHelper;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.base.util.StringUtils;
import com.bribevel.toh.base.widget.BaseArrayAdapter;
import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;
import com.bribevel.toh.bean.AviationQuery;
import com.bribevel.toh.intercity.manager.InterCityHttpManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class AviationQueryActivity extends BaseTitleActivity{
	private TextView tvLastDay,tvDate,tvToday,tvTorrow,tvScreen,tvTimeSort,tvDateSort;
	private ListView lvAviDetial;
	private InterCityHttpManager httpManager=new InterCityHttpManager(this);
	private String fromcity,schdate,tocity,schdate_less,schdate_add;
	private BaseArrayAdapter<AviationQuery.AviQuery> aviationQueryAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aviation_query);
		init();
	}

	private void init() {
		setTitle("航班查询");
		getIntentData();
		tvLastDay=(TextView)findViewById(R.id.tvLastDay);
		tvLastDay.setOnClickListener(onClickListener);
		tvDate=(TextView)findViewById(R.id.tvAviDate);
		tvToday=(TextView)findViewById(R.id.tvToday);
		tvTorrow=(TextView)findViewById(R.id.tvTorrow);
		tvTorrow.setOnClickListener(onClickListener);
		tvScreen=(TextView)findViewById(R.id.tvScreen);
		
		tvTimeSort=(TextView)findViewById(R.id.tvTimeSort);
		tvDateSort=(TextView)findViewById(R.id.tvDateSort);
		
		// The adapter starts empty and is attached before the first query, so each reply only has
		// to clear and refill it.
		aviationQueryAdapter=new AviationQueryAdapter(context, -1);
		lvAviDetial=(ListView)findViewById(R.id.lvAviDetial);
		tvDate.setText(schdate);
		lvAviDetial.setAdapter(aviationQueryAdapter);

		getAviationQuery(schdate);
	}
	/**
	 * 获取启动data
	 */
	private void getIntentData() {
		Intent intent=getIntent();
		fromcity=intent.getStringExtra("fromcity");
		schdate=intent.getStringExtra("schdate");
		tocity=intent.getStringExtra("tocity");
		// The previous and next dates come precomputed from the caller; each step recomputes them.
		schdate_less=intent.getStringExtra("schdate_less");
		schdate_add=intent.getStringExtra("schdate_add");
	}
	
	private final View.OnClickListener onClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if(v.getId()==R.id.tvLastDay){
				tvLastDayClick();
			}else if (v.getId()==R.id.tvTorrow) {
				tvTorrowClick();
				
			}
		
			
		}
	};
	/**
	 * 明天
	 */
	private void tvTorrowClick() {
		// The window (D-1, D, D+1) becomes (D, D+1, D+2). The old day becomes the previous one,
		// the precomputed next day becomes current, and only the new next day is computed with
		// addDays.
		schdate_less = schdate;
		schdate = schdate_add;
		schdate_add = addDays(schdate, 1);
		getAviationQuery(schdate);
		// tvToday is hidden after any step and is not shown again, even after stepping back to the
		// start date.
		tvToday.setVisibility(View.GONE);
		tvDate.setText(schdate);
		
	}
	/**
	 * 昨天
	 */
	private void tvLastDayClick() {
		// Mirror of tvTorrowClick: the window (D-1, D, D+1) becomes (D-2, D-1, D), and only the
		// new previous day is computed.
		schdate_add = schdate;
		schdate = schdate_less;
		schdate_less = addDays(schdate, -1);
		getAviationQuery(schdate);
		tvToday.setVisibility(View.GONE);
		tvDate.setText(schdate);
	}
	/** The yyyy-MM-dd date the given number of days away. */
	public static String addDays(String date, int days) {
		Calendar calendar = Calendar.getInstance();
		try {
			// If parsing fails, the error is logged and the calendar keeps the current time, so
			// the offset is counted from now.
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (ParseException e) {
			LogUtil.e(e.getMessage());
		}
		// Adding to DAY_OF_MONTH rolls over months and years; for example, adding 1 to the last
		// day of a month gives the first of the next month.
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return StringUtils.toShortDate(calendar.getTime());
	}
	/**
	 * 查询航班信息
	 */
	private void getAviationQuery(String date) {
		DialogHelper.showProgressDialog(context,"正在努力加载中.....");
		Log.e("TAG", "AAAAAAAAAAAAAAAAA");
		// The reply arrives in a new GetAviationQuery listener; both of its methods close the
		// dialog opened above.
		httpManager.getFetchAirportByCityName(fromcity,tocity,date,new GetAviationQuery());
	}
	private class GetAviationQuery implements DataListener<AviationQuery>{

		@Override
		public void onSuccess(AviationQuery data) {
			Log.e("TAG", "查询航班数据"+data.toString());
			DialogHelper.closeProgressDialog();
			List<AviationQuery.AviQuery> datasList=data.getDatas();
			// Clearing before addAll replaces the previous day's rows instead of appending to
			// them.
			aviationQueryAdapter.clear();
			aviationQueryAdapter.addAll(datasList);
		}

		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {
			// On failure the list is emptied, since tvDate already shows the newly
			// requested date.
			aviationQueryAdapter.clear();
			DialogHelper.showTost(context, "服务繁忙,请稍后再试");
			DialogHelper.closeProgressDialog();
		}
	
		
	}
	
}
