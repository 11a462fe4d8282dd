/*
 * Loads every bus line in a background task, turns each into a sortable Line, orders them with
 * LinePinyinComparator and shows them in a list with a letter side bar. onCreate calls init,
 * initData and sort in that order. init builds the progress dialog that the task's onPreExecute
 * shows inside execute. sort attaches listeners that only act once onPostExecute has set
 * SourceDateList and sortadapter. Tapping a row opens LineDetailActivity with the line name and
 * direction as extras.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevel.toh.adapter.BusLineSortAdapter;
import com.bribevel.toh.bean.Line;
import com.bribevel.toh.bean.NewBusStation;
import com.bribevel.toh.http.HttpManager;
import com.bribevel.toh.util.BusSideBar;
import com.bribevel.toh.util.LinePinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AllLineActivity extends Activity {
	private ImageButton ibBack;
	private HttpManager httpManger;
	List<NewBusStation> filterDateList;
	List<Map<String, String>> dataList;
	LoadAllDataFromDataBase loadalldata;

	private List<Line> SourceDateList;
	private BusLineSortAdapter sortadapter;
	private BusSideBar sideBar;
	private TextView dialog;
	private LinePinyinComparator pinyinComparator;
	ListView lvData;

	private ProgressDialog progressDialog;
	/**
	 * Raw result, written by doInBackground on the worker thread and read only in onPostExecute
	 * after that step has finished.
	 */
	private List<Line> busStations;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_line);
		httpManger = new HttpManager(this);
		init();
		initData();
		sort();
	}

	private void initData() {
		dataList=new ArrayList<Map<String, String>>();
		
				pinyinComparator = new LinePinyinComparator();
				loadalldata=new LoadAllDataFromDataBase();
				loadalldata.execute();
	}

	public void init() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.loading_hard));
		
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		lvData = (ListView) findViewById(R.id.lvData);
	}

	

	private void sort() {
		sideBar = (BusSideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new BusSideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				if(SourceDateList == null || 0 >= SourceDateList.size()) return;

				// Before a successful load, SourceDateList and sortadapter are still unset, so the
				// guard above ignores touches. A position of -1 means no row has that section and
				// the list stays where it is.
				int position = sortadapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					lvData.setSelection(position);
				}
			}
		});

		lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
				// The row is read from sortadapter, which holds the sorted copies, so the clicked
				// position maps to the Line whose name and direction are passed on.
				Line record=(Line)sortadapter.getItem(position);
				Intent intent=new Intent(AllLineActivity.this,LineDetailActivity.class);
				intent.putExtra("lineName", record.getLineName());
				intent.putExtra("direction", record.getDirection());
				startActivity(intent);
			}
		});

	}

	/**
	 * Builds new Line objects that copy name, start, end and direction, and adds a sort letter:
	 * the first character of the name when it is a digit, otherwise "#". For example, "15" gets
	 * "1" and "K2" gets "#".
	 */
	private List<Line> filledData(List<Line> date) {
		List<Line> mSortList = new ArrayList<Line>();
		String isNum ="^[0-9]*$";
		for (int i = 0; i < date.size(); i++) {
			Line sortModel = new Line();
			sortModel.setLineName(date.get(i).getLineName());
			sortModel.setStartStation(date.get(i).getStartStation());
			sortModel.setEndStation(date.get(i).getEndStation());
			sortModel.setDirection(date.get(i).getDirection());

			// 正则表达式，判断首字符是否是数字
			
			if (date.get(i).getLineName().substring(0,1).matches(isNum)) {
				sortModel.setSortLetters(date.get(i).getLineName().substring(0,1));
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}
	
	/**
	 * 加载所有线路
	 *
	 */
	public class LoadAllDataFromDataBase extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread; all view work waits for onPostExecute.
			busStations = httpManger.getSynAllLines();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progressDialog.dismiss();
			super.onPostExecute(result);
			
			// Null and empty results are treated alike: the list gets no adapter and a long toast
			// reports the error.
			if(null != busStations && busStations.size() > 0){
				SourceDateList=filledData(busStations);
				Collections.sort(SourceDateList,pinyinComparator);
				sortadapter = new BusLineSortAdapter(AllLineActivity.this, SourceDateList);
				lvData.setAdapter(sortadapter);
			}else{
				Toast.makeText(AllLineActivity.this , "数据初始化错误", Toast.LENGTH_LONG).show();
			}
			
		
			
		}
	}


}
