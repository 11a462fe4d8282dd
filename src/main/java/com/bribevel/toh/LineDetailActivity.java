/*
 * Shows one bus line's stops with live bus positions for one direction, and lets the user pick a
 * waiting stop, reverse the run, save the line as a favourite, set an arrival reminder or share.
 * init reads the intent extras and wires the views, then loadLine pairs the line id with its
 * reverse id and loadAll asks the server for every stop. The station listener fills items, picks
 * the waiting stop and starts the reach-time poll. Each reach-time reply marks buses on items and
 * sets the static arrivedTime text. The fields items, waitingStation, order and lineId are shared
 * by all these callbacks, and onPause/onResume stop and restart the ten-second Timer.
 */
package com.bribevel.toh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bribevel.toh.adapter.LineDetailAdapter;
import com.bribevel.toh.base.App;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.base.util.LogUtil;
import com.bribevel.toh.bean.BusSearchRecord;
import com.bribevel.toh.bean.ConcernedBusLine;
import com.bribevel.toh.bean.Line;
import com.bribevel.toh.bean.LineDetailItem;
import com.bribevel.toh.bean.RemindBean;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.fragment.bean.LineDatailAllData;
import com.bribevel.toh.http.HttpManager;
import com.bribevel.toh.util.LogUtils;
import com.bribevel.toh.util.ParserUtil;
import com.tencent.map.geolocation.TencentLocationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.UiThread;

public class LineDetailActivity extends Activity {

	/**
	 * Up is 1 and down is 2, so direction = 3 - direction swaps one for the other.
	 */
	public static final int DIRECTION_UP = 1;
	public static final int DIRECTION_DOWN = 2;
	public static final int DIRECTION_BOTH = 3;
	/**
	 * Intent extra keys read by init; a missing direction extra falls back to DIRECTION_UP.
	 */
	public static final String LINE_NAME = "lineName";
	public static final String LINE_ID = "lineId";
	public static final String WAITING_STATION = "waitingStation";
	public static final String ORDER = "order";
	public static final String DIRECTION = "direction";
	public static final String START_STATION = "startStation";
	public static final String END_STATION = "endStation";
	public static final String STCODE = "stcode";

	/**
	 * Period in milliseconds between reach-time polls.
	 */
	private final long TEN_SECONDS = 10 * 1000;

	private final DatabaseManager dbManager = new DatabaseManager();

	private int direction = DIRECTION_UP;
	private String lineName;

	private String lineId;
	/**
	 * Id of the opposite run, derived in loadLine and swapped with lineId when the user reverses.
	 */
	private String Anti_lineId;
	/**
	 * Name of the chosen stop; an empty value makes setWaitingStation choose one.
	 */
	private String waitingStation;

	/**
	 * Order value of the chosen stop; the reach-time request and setWaitingStation's marking both
	 * go by order, not by name.
	 */
	private String order;

	private CheckBox ckbClock;

	/**
	 * True when a bus chosen as the nearest during the last reply sat at a station rather than
	 * between two.
	 */
	boolean isRecent;

	private Timer timer = new Timer();
	/**
	 * remind and arriveTime are set by the time picker and are only used in onDestroy.
	 */
	private boolean remind;
	private String arriveTime;
	private Intent remindIntent;
	private TextView tvRemind;

	protected LineDetailAdapter lineDetailAdapter;

	private TextView ibReverse1;

	protected TextView tvLineName;
	protected TextView tvStartStation;
	protected TextView tvEndStation;
	protected TextView tvPrice;
	protected TextView tvServiceTime;
	protected TextView tvTipBoard;
	protected TextView tvTip;

	protected ListView lvLineDetail;
	/**
	 * Rows from the last successful station load; after refreshList their indexes match adapter
	 * positions.
	 */
	private List<LineDetailItem> items;

	private Line line;
	private ImageButton ibBack;
	private View llshoucang;
	private ProgressDialog progressDialog;

	private HttpManager http;

	private LinearLayout llRemind;

	ImageButton ibList;

	private Drawable tipDrawable;

	private ImageButton ibReverse;
	/**
	 * Saved latitude and longitude; 0,0 means no location is saved.
	 */
	private float mLocation[];

	/**
	 * Status text for the next bus, written by ReachtimeInfoListener.
	 */
	public static String arrivedTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_line_detail);
		init();
		LogUtils.i("线路运行了");
		// A missing key reads as 0, which getLocationRecentStation treats as no saved location.
		SharedPreferences locationPreferences = getSharedPreferences("location",
				Context.MODE_PRIVATE);
		mLocation = new float[] { locationPreferences.getFloat("lat", 0),
				locationPreferences.getFloat("lon", 0) };
	}

	private void init() {
		ckbClock = (CheckBox) findViewById(R.id.ckbClock);
		tvRemind = (TextView) findViewById(R.id.tvRemind);
		ibBack = (ImageButton) findViewById(R.id.ibBack);
		View llShare = findViewById(R.id.llShare);
		llShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showShare();
			}
		});
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});
		ibReverse1 = (TextView) findViewById(R.id.ibReverse1);
		// Old bus positions are cleared before the two line ids are swapped, the direction flips
		// with them and the reverse line is loaded.
		ibReverse1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Bus markers are reset while items still hold the old run, so none carry over to
				// the reversed one.
				clearReachtimeInfo();
				String s = lineId;
				lineId = Anti_lineId;
				Anti_lineId = s;
				direction = 3 - direction;
				loadAll();
			}
		});

		ibReverse = (ImageButton) findViewById(R.id.ibReverse);
		ibReverse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reverses the run as 反向 does: the line ids swap and the direction flips together.
				ibReverse1.performClick();
			}
		});
		llshoucang = findViewById(R.id.llshoucang);
		llshoucang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The stored state is read from the database on every click, so the toggle follows
				// what is saved rather than the field.
				isGuanZhu = dbManager.isConcernedBusLine(lineName, direction);
				if (isGuanZhu) {
					dbManager.removeConcernedBusLine(lineName, direction);
					Toast.makeText(LineDetailActivity.this, "取消收藏",
							Toast.LENGTH_SHORT).show();
				} else {
					ConcernedBusLine concernedBusLine = new ConcernedBusLine();
					// Start and end come from the header text, which loadLineInfo replaces with
					// server values once the line loads.
					concernedBusLine.setLineName(lineName)
							.setStartStation(tvStartStation.getText().toString())
							.setEndStation(tvEndStation.getText().toString());
					concernedBusLine.setDirection(direction);
					concernedBusLine.setWaitingstation(waitingStation);
					concernedBusLine.setOrder(order);
					concernedBusLine.setLineId(lineId);
					dbManager.addConcernedBusLine(concernedBusLine);
					Toast.makeText(LineDetailActivity.this, "线路收藏成功",
							Toast.LENGTH_SHORT).show();
				}
				isGuanZhu = !isGuanZhu;
				// The refreshBusLine flag is raised on every toggle, whether the line was added or
				// removed.
				App.getAppSharedPreferences().edit()
						.putBoolean("refreshBusLine", true).commit();
			}
		});

		tvLineName = (TextView) findViewById(R.id.tvLineName);
		tvStartStation = (TextView) findViewById(R.id.tvStartStation);
		tvEndStation = (TextView) findViewById(R.id.tvEndStation);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		tvServiceTime = (TextView) findViewById(R.id.tvServiceTime);
		tvTip = (TextView) findViewById(R.id.tvTip);
		lvLineDetail = (ListView) findViewById(R.id.lvLineDetail);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading_hard));
		progressDialog.setCanceledOnTouchOutside(false);
		http = new HttpManager(this);
		Intent intent = getIntent();
		lineName = intent.getStringExtra(LINE_NAME);
		lineId = intent.getStringExtra(LINE_ID);
		waitingStation = intent.getStringExtra(WAITING_STATION);
		order = intent.getStringExtra(ORDER);
		direction = intent.getIntExtra(DIRECTION, DIRECTION_UP);

		String startStation = intent.getStringExtra(START_STATION);
		String endStation = intent.getStringExtra(END_STATION);

		tvStartStation.setText(startStation);
		tvEndStation.setText(endStation);

		tvLineName.setText(lineName);

		llRemind = (LinearLayout) findViewById(R.id.llRemind);
		llRemind.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checked means a reminder is on, so the click turns it off; otherwise the picker
				// opens. The box flips right away either way, and the picker's cancel button
				// unchecks it again.
				if (ckbClock.isChecked()) {
					remind = false;
					tvRemind.setText("提醒");
				} else
					showSelectTime();
				ckbClock.setChecked(!ckbClock.isChecked());

			}
		});

		tipDrawable = getResources().getDrawable(R.drawable.emo_sorry);
		tipDrawable.setBounds(0, 0, tipDrawable.getIntrinsicWidth(),
				tipDrawable.getIntrinsicHeight());
		tvLineName.setText(lineName);
		lineDetailAdapter = new LineDetailAdapter(this, -1);
		lvLineDetail.setAdapter(lineDetailAdapter);
		lvLineDetail.setOnItemClickListener(new LineDetailItemClick());
		// With neither an id nor a name, the else branch runs and loadLine returns without loading
		// anything.
		if (TextUtils.isEmpty(lineId) && lineName != null) {
			// Callers that know only the line's name (the stop database, all lines) get the id
			// the line search gives that name, searched off the main thread.
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					// If several line records share the name, the last one wins; with no match
					// lineId stays empty and loadLine does nothing.
					for (BusSearchRecord record : http.SynelseCitySearch(lineName)) {
						if (record.getType() == BusSearchRecord.TYPE_LINE && lineName.equals(record.getName())) {
							lineId = record.getStcode();
						}
					}
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					loadLine();
				}
			}.execute();
		} else {
			loadLine();
		}
	}

	/** Pairs the line id with the reverse run's id and loads the line; without an id nothing loads. */
	private void loadLine() {
		if (!TextUtils.isEmpty(lineId)) {
			// The last character must be a digit, or parseInt throws. For example "1230" pairs
			// with "1231", and "1231" pairs with "1230"; any last digit other than 1 becomes 1.
			String s = lineId.substring(lineId.length() - 1);
			int c = Integer.parseInt(s);
			if (c == 1) {
				c = 0;
			} else {
				c = 1;
			}
			Anti_lineId = lineId.substring(0, lineId.length() - 1) + c;
			loadAll();
		}
	}

	/**
	 * Handles the full stop list for lineId: it fills the header and items, then starts the
	 * reach-time refresh.
	 */
	class HuizZhouAllLineDailListener implements DataListener<LineDatailAllData> {
		@Override
		public void onSuccess(LineDatailAllData data) {
			try {
				line = data.getLine();
				loadLineInfo();
				items = data.getItems();
				int matchCount = 0;
				// Rows with no station name are skipped. The scan continues past a match, so order
				// comes from the last row with that name, and an empty waitingStation stops the
				// scan with matchCount still 0.
				for (int i = 0; i < (items.size()); i++) {
					LineDetailItem lineDetailItem = items.get(i);
					String StationName = lineDetailItem.getStationName();
					if (StationName == null) {
						continue;
					} else {
						if (TextUtils.isEmpty(waitingStation)) {
							break;
						}
						if (waitingStation.equals(StationName)) {
							order = items.get(i).getOrder();
							matchCount++;
							continue;
						}
					}
				}
				// No row matched, so the name is cleared and setWaitingStation falls back to the
				// nearest or the middle stop.
				if (matchCount == 0) {
					waitingStation = "";
				}
				// The adapter still holds the previous rows here; refreshList scrolls again after
				// refilling it.
				showWaitingStationItemInMiddle();
				refreshList();
				loadReachtimeInfo();
				clearprogressDialog();
			} catch (Exception e) {
				LogUtil.i("298----" + e.toString());
				clearprogressDialog();
			}

		}

		@Override
		public void onFailure(Throwable throwable, int errorNo, String strMsg) {
			clearprogressDialog();
		}
	}

	/**
	 * The dialog shown here is closed by HuizZhouAllLineDailListener on both success and failure.
	 */
	protected void loadAll() {
		progressDialog.show();
		LoadAllDetailItems();
	}

	@Background
	private void LoadAllDetailItems() {
		LogUtil.i("lineId--" + lineId);
		// The city argument is always the fixed string 惠州市.
		http.GetHuiZhouAllStationByLineId(lineId, "惠州市",
				new HuizZhouAllLineDailListener());
	}

	/**
	 * Exceptions from cancel are swallowed.
	 */
	private void clearprogressDialog() {
		try {
			if (progressDialog != null)
				progressDialog.cancel();
		} catch (Exception e) {
		}
	}

	@UiThread
	protected void loadLineInfo() {
		// A line with an empty name only closes the dialog, and the header keeps the values from
		// the intent.
		if (TextUtils.isEmpty(line.getLineName())) {
			progressDialog.cancel();
		} else {
			tvStartStation.setText(line.getStartStation());
			tvEndStation.setText(line.getEndStation());
			tvPrice.setText(line.getPrice());
			tvServiceTime.setText(String.format("%s-%s", line.getStartTime(),
					line.getEndTime()));
		}

	}

	@UiThread
	protected void refreshList() {
		lineDetailAdapter.clear();
		lineDetailAdapter.addAll(items);
		// Schedules a reach-time poll on the current timer that runs at once and then every
		// TEN_SECONDS.
		timer.schedule(new RefreshRealtimeInfoTask(), 0, TEN_SECONDS);
		showWaitingStationItemInMiddle();
		// Counts stations on the basis that station rows and gap rows alternate: 5 rows give
		// (5+1)/2 = 3 stations, and 7 rows give 4.
		int stationCount = (items.size() + 1) / 2;
		tvTip.setText(String.format("本次客车途径%s个站", stationCount));
	}

	@UiThread
	private void showWaitingStationItemInMiddle() {
		if (lineDetailAdapter.getCount() > 0) {
			// Offsetting by half the list height puts the chosen row's top at the middle. The
			// scroll uses waitingStation before setWaitingStation picks a fallback.
			int height = lvLineDetail.getBottom() - lvLineDetail.getTop();
			LogUtil.i("waitingStation--" + waitingStation);
			lvLineDetail.setSelectionFromTop(indexOf(waitingStation),
					height / 2);
		}
		setWaitingStation();
	}

	private class LineDetailItemClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			progressDialog.show();
			lineDetailItemClick(position);
		}
	}

	/**
	 * A gap row stands for the stop before it, so tapping it selects the station at position - 1.
	 */
	private void lineDetailItemClick(int position) {
		LineDetailItem item = lineDetailAdapter.getItem(position);
		if (item.isStation()) {
			this.waitingStation = item.getStationName();
			order = item.getOrder();
		} else {
			waitingStation = lineDetailAdapter.getItem(position - 1)
					.getStationName();
			order = lineDetailAdapter.getItem(position - 1).getOrder();
		}
		setWaitingStation();
		loadReachtimeInfo();

	}

	@UiThread
	protected void loadReachtimeInfo() {
		// Asks for buses heading to the stop given by the current order; the reply goes to
		// ReachtimeInfoListener.
		http.GetHuiZhouBusAllReachtime("惠州市", lineId, order,
				new ReachtimeInfoListener());
	}

	private class ReachtimeInfoListener implements
			DataListener<List<Map<String, String>>> {
		@Override
		public void onSuccess(List<Map<String, String>> list) {
			// When no stops have loaded yet, the reply is ignored and the dialog stays open.
			if (items != null) {
				String str, tipInfo;
				isRecent = false;
				arrivedTime = "车辆均已过站";
				// Counts and times are rebuilt from zero on every reply.
				clearReachtimeInfo();
				LineDetailItem minReachtimeItem = null;
				for (Map<String, String> map : list) {
					String timeCost = map.get("timeCost");
					String staNum = map.get("staNum");
					String curStaName = map.get("curStaName");
					String busId = map.get("busId");
					boolean recent = false;
					int index = -1;
					// A name like "A>B" puts the bus between A and B, so it goes on the row after
					// A. If A is at index 4, the bus lands on row 5; an unknown A gives -1 + 1 =
					// 0. The index is also clamped to the last row.
					if (curStaName.contains(">")) {
						recent = false;
						String[] parts = curStaName.split(">");
						// 前一站点
						index = indexOf(parts[0]);
						// 后一站点
						index = index + 1;
						if (index >= items.size())
							index = items.size() - 1;
						if (index <= 0) {
							index = 0;
						}
					} else {
						// A plain name puts the bus on that station's row; an unknown name gives
						// -1 and the bus is skipped.
						recent = true;
						index = indexOf(curStaName);
					}
					if (index != -1) {
						LineDetailItem item = items.get(index);

						// When a row holds several buses it keeps the smallest timeCost and that
						// bus's id. The values are parsed as ints, so a non-numeric value throws.
						if (item.getBusCount() > 0) {
							if (Integer.parseInt(timeCost) < Integer
									.parseInt(item.getReachTime())) {
								item.setReachTime(timeCost).setBusId(busId);
							}
						} else {
							item.setReachTime(timeCost).setBusId(busId);
						}

						// stationNum is overwritten by each bus in turn, not only by the fastest
						// one.
						item.setBusCount(item.getBusCount() + 1)
								.setStationNum(staNum);
						// minReachtimeItem ends as the row with the smallest non-negative stop
						// count; on a tie the earlier row stays.
						int staNumber = Integer.parseInt(item.getStationNum());
						if (staNumber >= 0) {
							if (minReachtimeItem == null) {
								minReachtimeItem = item;
								if (recent) {
									isRecent = true;
								}
							} else if (staNumber < Integer
									.parseInt(minReachtimeItem.getStationNum())) {
								minReachtimeItem = item;
								if (recent) {
									isRecent = true;
								}
							}
						}
					}
				}
				lineDetailAdapter.notifyDataSetChanged();

				if (minReachtimeItem != null) {
					str = ParserUtil.parseReachtimeInfo(
							minReachtimeItem.getStationNum(),
							minReachtimeItem.getReachTime());
					str = ParserUtil.parseArrivingInfo(
							Integer.parseInt(minReachtimeItem.getStationNum()),
							minReachtimeItem.getBusId(), str, waitingStation);
					tipInfo = "";
					// A count of 0 gives 即将到达, any other number gives 下趟车还有N站, and an empty count
					// gives 加载失败. A parse failure is ignored and leaves tipInfo empty.
					try {
						if (minReachtimeItem.getStationNum() != null
								&& !"".equals(minReachtimeItem.getStationNum())) {
							if (Integer.parseInt(minReachtimeItem
									.getStationNum()) == 0) {
								tipInfo = "即将到达";
							} else {
								tipInfo = "下趟车还有"
										+ minReachtimeItem.getStationNum()
										+ "站";
							}
						} else {
							tipInfo = "加载失败";
						}
					} catch (Exception e) {
					}

					str = ParserUtil.parseArrivingInfo(
							Integer.parseInt(minReachtimeItem.getStationNum()),
							str);
					// When the nearest bus is on the waiting stop's own row, 车辆进站中 replaces the
					// stop-count text.
					if (waitingStation.equals(minReachtimeItem.getStationName())) {
						arrivedTime = "车辆进站中";
					} else {
						arrivedTime = tipInfo;
					}

				} else {
					// Reached when no bus had a non-negative stop count.
					arrivedTime = "车辆均已过站";
				}
				progressDialog.cancel();
			}
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			// Old markers are removed even on failure. The dialog is closed only when a line with
			// a name has loaded; otherwise the text says the line has no data.
			clearReachtimeInfo();
			lineDetailAdapter.notifyDataSetChanged();
			if (TextUtils.isEmpty(line.getLineName())) {
				arrivedTime = "暂无该线路信息";
			} else {
				String errorInfo = ParserUtil.parseReachTimeErrorInfo(errorNo,
						lineName);
				arrivedTime = errorInfo;
				progressDialog.cancel();
			}
		}
	}

	/**
	 * Returns the item nearest the saved location, or null for an empty list or when no location
	 * has been saved. Every item is compared, station or not, and the sort runs on a copy so items
	 * keeps its order.
	 */
	private LineDetailItem getLocationRecentStation(List<LineDetailItem> list) {
		ArrayList<LineDetailItem> listPai = new ArrayList<LineDetailItem>(list);
		if (listPai == null || listPai.isEmpty() || (mLocation[0] == 0 && mLocation[1] == 0)) {
			return null;
		}
		// 按与当前位置的距离由近到远排序
		Collections.sort(listPai, new Comparator<LineDetailItem>() {

			@Override
			public int compare(LineDetailItem lhs, LineDetailItem rhs) {
				double d1 = TencentLocationUtils.distanceBetween(
						mLocation[0], mLocation[1], lhs.getLat(),
						lhs.getLon());
				double d2 = TencentLocationUtils.distanceBetween(
						mLocation[0], mLocation[1], rhs.getLat(),
						rhs.getLon());

				// Sorts by distance from the saved location in ascending order, recomputing both
				// distances on every comparison.
				return d1 > d2 ? 1 : (d1 == d2 ? 0 : -1);
			}
		});
		return listPai.get(0);
	}

	/**
	 * Makes sure a stop is chosen: an unknown or empty name falls back first to the stop nearest
	 * the saved location, then to the middle row. It then marks the chosen row and the rows before
	 * it.
	 */
	private void setWaitingStation() {
		if (TextUtils.isEmpty(waitingStation)
				|| indexOf(waitingStation) == -1) {
			LineDetailItem station = getLocationRecentStation(items);
			if (station != null) {
				LogUtil.i("离我最近的站点：" + station.toString());
				waitingStation = station.getStationName();
				order = station.getOrder();

			} else {
				// 如果没有站点则设置为中间的站点
				if (items.size() > 0) {
					// The middle index is made even: 6 rows give 5/2 = 2 and stay at 2, while 8
					// rows give 7/2 = 3, which drops to 2.
					int index = (items.size() - 1) / 2;
					if (index % 2 == 1) {
						index--;
					}
					station = items.get(index);
					LogUtil.i("中间的站点：" + station.toString());
					waitingStation = station.getStationName();
					order = station.getOrder();
				}
			}
		}
		// Every row before the chosen station is marked as a front station; the chosen row and the
		// rows after it are not. When no station matches order, every row is marked.
		boolean isFrontStation = true;
		for (LineDetailItem item : items) {
			if (item.isStation() && item.getOrder().equals(order)) {
				item.setWaitingStation(true);
				isFrontStation = false;
			} else {
				item.setWaitingStation(false);
			}
			item.setFrontStation(isFrontStation);

		}
	}

	/**
	 * Returns the first row whose name equals stationName, or -1. stationName must not be null.
	 */
	private int indexOf(String stationName) {
		int index = -1;
		for (int i = 0, size = items.size(); i < size; i++) {
			LineDetailItem item = items.get(i);
			if (stationName.equals(item.getStationName())) {
				index = i;
				break;
			}
		}

		return index;
	}

	/**
	 * Runs on the Timer's own thread each period.
	 */
	private class RefreshRealtimeInfoTask extends TimerTask {
		@Override
		public void run() {
			loadReachtimeInfo();

		}
	}

	/**
	 * Opens the share panel with fixed title, text, image path and links.
	 */
	private void showShare() {
		ShareSDK.initSDK(LineDetailActivity.this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle(getString(R.string.share));
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://sharesdk.cn");
		// text是分享文本
		oks.setText("我是分享文本");
		// imagePath是图片的本地路径
		oks.setImagePath("/sdcard/test.jpg");
		oks.setUrl("http://sharesdk.cn");
		// comment是我对这条分享的评论
		oks.setComment("我是测试评论文本");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://sharesdk.cn");

		// 启动分享GUI
		oks.show(LineDetailActivity.this);
	}

	/**
	 * 清除上一次查询的到站信息
	 */
	private void clearReachtimeInfo() {
		// Resets bus count, time and stop count on every row; it does nothing before the stops
		// have loaded.
		if (items != null)
			for (LineDetailItem item : items) {
				item.setBusCount(0).setReachTime(null).setStationNum(null);
			}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// timer is null only after onPause. On a first start the field's own Timer exists, and
		// refreshList schedules the first poll.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new RefreshRealtimeInfoTask(), 0, TEN_SECONDS);
		}

	}

	private Boolean isGuanZhu = false;

	@Override
	protected void onPause() {
		// Stops every scheduled poll and drops pending requests; onResume builds a new Timer.
		timer.cancel();
		timer = null;
		http.cancelAll();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// A chosen reminder is saved to the database and its service is stopped and then started
		// again, so it runs with the new entry.
		if (remind) {
			remindIntent = new Intent(this, com.bribevel.toh.service.LineDetialRemindService.class);
			RemindBean remindBean = new RemindBean();
			remindBean.setDirection(direction);
			remindBean.setLineName(lineName);
			remindBean.setWaitingStation(waitingStation);
			remindBean.setArriveTime(arriveTime);
			dbManager.addRemind(remindBean);
			stopService(remindIntent);
			startService(remindIntent);
		}
		super.onDestroy();
	}

	/**
	 * Offers the times from R.array.LineTime. A pick turns the reminder on with that time, and
	 * cancel unchecks the box.
	 */
	private void showSelectTime() {
		Context context = new ContextThemeWrapper(LineDetailActivity.this,
				android.R.style.Theme_Light);
		String cancel = "取消";
		final String[] choices = getResources().getStringArray(
				R.array.LineTime);
		ListAdapter adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, choices);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("请选择到站提醒的时间");
		builder.setSingleChoiceItems(adapter, -1,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						remind = true;
						arriveTime = choices[which];
						tvRemind.setText(choices[which] + "到站提醒");
					}
				});
		builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				ckbClock.setChecked(false);
			}
		});
		builder.create().show();
	}

}
