/*
 * A LinearLayout widget that shows highways in a grid, with region tabs, a search box, a letter
 * index and floating letter overlays. loadSoapData reads the road list from HightwayDAO2 and binds
 * it, then starts a SOAP request for events. A repeating runnable waits for a location fix and
 * then requests nearby roads, each nearby road's status and the highway the device is on. Every
 * network result comes back as a Message to MyHandler, which changes the shared
 * modelHightwayforJsons list in place and refreshes the adapter. That list stays null until
 * loadSoapData or a LOAD_VERSION_DATA_SUCCSE message sets it, so the handler branches that walk it
 * need one of those to run first. The context must be an Activity, because the constructor casts
 * it to one to add the overlay window.
 */
package com.talvirio.android.hightway.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvirio.android.hightway.R;
import com.talvirio.android.hightway.activity.ActivityRoadInfoDetail;
import com.talvirio.android.hightway.adapter.AdapterChar;
import com.talvirio.android.hightway.adapter.AdapterGaoSuLuKuang;
import com.talvirio.android.hightway.config.ConfigApp;
import com.talvirio.android.hightway.config.UserActionGa;
import com.talvirio.android.hightway.database.HightwayDAO2;
import com.talvirio.android.hightway.location.MyLocation;
import com.talvirio.android.hightway.model.ModelChar;
import com.talvirio.android.hightway.model.ModelGaoSuLuKuang;
import com.talvirio.android.hightway.model.ModelLocationInfo;
import com.talvirio.android.hightway.model.ModelNearbyRoads;
import com.talvirio.android.hightway.model.ModelRoadStatus;
import com.talvirio.android.hightway.model.PubAuth;
import com.talvirio.android.hightway.model.PubAuthOfGaoSu;
import com.talvirio.android.hightway.model.modelEventInfo;
import com.talvirio.android.hightway.model.modelHightwayforJson;
import com.talvirio.android.hightway.util.ComparatorCharacters;
import com.talvirio.android.hightway.util.UtilChToPinyin;
import com.talvirio.android.hightway.util.UtilNetwork;
import com.talvirio.android.hightway.util.UtilProgress;
import com.talvirio.android.hightway.util.UtilSoapObjectToModel;
import com.talvirio.android.hightway.util.UtilWebservice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public abstract class ViewGaoSuLuKuang extends LinearLayout {
	protected static final String TAG = null;
	private GridView mListView;
	private Context mContext;
	AdapterGaoSuLuKuang adapter = null;
	/**
	 * Region lists for the four tabs (area codes 1 to 4). classifyData fills them once, so later
	 * reordering of the master list does not reach them, though they share the same model objects.
	 */
	private List<modelHightwayforJson> modelHightwayforzsj = new ArrayList<modelHightwayforJson>();
	private List<modelHightwayforJson> modelHightwayforyd = new ArrayList<modelHightwayforJson>();
	private List<modelHightwayforJson> modelHightwayforyx = new ArrayList<modelHightwayforJson>();
	private List<modelHightwayforJson> modelHightwayforyb = new ArrayList<modelHightwayforJson>();

	/**
	 * Static, but every constructor assigns it again from HightwayDAO2.getInstance.
	 */
	private static HightwayDAO2 mHightwayDAO = null;

	/**
	 * Message codes for MyHandler; all codes in this class, including those declared further down,
	 * are distinct so each maps to one branch.
	 */
	private static final int LOAD_DATA_FAIL = 2;
	private static final int LOAD_EVENT_SUCCSE = 3;

	private static final int LOAD_DATA_SUCCSE = 1;

	/**
	 * A TreeMap keyed by distance in whole kilometres, so iterating it gives road codes nearest
	 * first. Two roads at the same rounded distance share a key and the later one replaces the
	 * earlier. Entries are kept between nearby-road responses.
	 */
	private Map<Double, String> map = new TreeMap<Double, String>();
	/**
	 * Set only by the location runnable. A null longitude tells onAttachedToWindow that no fix has
	 * arrived yet.
	 */
	private String longitude;
	private String latitude;
	private List<ModelGaoSuLuKuang> mRoadInfos;
	/**
	 * The master road list. bindAllData hands it to the adapter, and later refreshes only call
	 * notifyDataSetChanged, so the handler edits this list in place rather than replacing it.
	 */
	private List<modelHightwayforJson> modelHightwayforJsons;
	private List<ModelChar> chars;
	private MyHandler mHandler;
	private static final int LOAD_VERSION_DATA_SUCCSE = 21;

	private ProgressDialog mDialog;
	private static final int MSG_SHOW_DIALOG = 16;
	private static final int MSG_DISMISS_DIALOG = 17;
	private static final int MSG_SUCCESS = 18;
	private static final int MSG_FAILED = 19;
	private static final int MSG_SHOW_EVENTS = 20;
	/**
	 * Letter index entries: the 26 letters, then '#' for names whose pinyin starts with a digit,
	 * then a blank entry that the index click ignores.
	 */
	private static final String[] characters = { "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z", "#", " " };
	private ListView mCharHint;
	private EditText et_search;

	/**
	 * Gates classifyData so the region lists are filled only on the first bindAllData call; a
	 * second call would append duplicates.
	 */
	private boolean isFirst = true;
	private boolean gaosuRoadInfoSetupGuide;
	private TextView list_title;

	public ViewGaoSuLuKuang(Context context) {
		this(context, null);
	}

	public ViewGaoSuLuKuang(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mHightwayDAO = HightwayDAO2.getInstance(mContext);

		// Inflated without a parent and then attached by addView below, so the layout's root
		// params are replaced by this LinearLayout's defaults.
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_gaosulukuang_lib, null);
		mListView = (GridView) view.findViewById(R.id.lvGaoSuLuKuang);

		mListView.setOnItemClickListener(mOnItemClickListener);
		mListView.setOnScrollListener(new ListViewScrollListener());

		mCharHint = (ListView) view.findViewById(R.id.lvGaoSuLuKuangCharHint);
		tvAll = (TextView) view.findViewById(R.id.tvAll);
		tvZsj = (TextView) view.findViewById(R.id.tvZsj);
		tvYd = (TextView) view.findViewById(R.id.tvYd);
		tvYx = (TextView) view.findViewById(R.id.tvYx);
		tvYb = (TextView) view.findViewById(R.id.tvYb);

		et_search = (EditText) view.findViewById(R.id.et_search);
		et_search.addTextChangedListener(new SearchTextWatcher());
		tvAll.setOnClickListener(onClickListener);
		tvZsj.setOnClickListener(onClickListener);
		tvYd.setOnClickListener(onClickListener);
		tvYx.setOnClickListener(onClickListener);
		tvYb.setOnClickListener(onClickListener);

		list_title = (TextView) view.findViewById(R.id.list_title);

		// 获取首字母内容
		chars = new ArrayList<ModelChar>();
		for (String string : characters) {
			ModelChar model = new ModelChar();
			model.setName(string);
			chars.add(model);
		}
		hintApdater = new AdapterChar(context, chars);
		mCharHint.setAdapter(hintApdater);
		mCharHint.setOnItemClickListener(mHintOnItemClickListener);

		// The index stays hidden until the grid starts scrolling; the scroll listener shows and
		// hides it.
		mCharHint.setVisibility(View.GONE);
		mRoadInfos = new ArrayList<ModelGaoSuLuKuang>();
		// The handler is created on the thread that builds the view, so messages sent from network
		// callbacks are handled on that thread.
		mHandler = new MyHandler(this);
		mDialog = new ProgressDialog(context);

		addView(view);

		// tvOverlay is the popup letter shown on an index tap; HideThread hides it again.
		tvOverlay = (TextView) LayoutInflater.from(context).inflate(
				R.layout.view_popup_char_lib, null);
		tvOverlay.setVisibility(View.INVISIBLE);
		hideThread = new HideThread();
		mHideHandler = new Handler();
		windowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		// This overlay is added straight to the Activity's window with NOT_FOCUSABLE and
		// NOT_TOUCHABLE, so it floats over the screen while touches pass through to the views
		// below. A non-Activity context fails at the cast here.
		overlay = (TextView) View.inflate(context,
				R.layout.overly_gaosulukuang_lib, null);
		((Activity) context).getWindowManager().addView(
				overlay,
				new WindowManager.LayoutParams(
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.TYPE_APPLICATION,
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
								| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
						PixelFormat.TRANSLUCENT));

		// Starts location polling after 3 seconds; onAttachedToWindow posts it again if no fix has
		// arrived.
		mHandler.postDelayed(runnable, 3000);
	}

	/**
	 * Tapping an index letter. The blank entry does nothing. For a letter that some road starts
	 * with, it highlights the letter and flashes the overlay, then scrolls the grid to the first
	 * matching adapter position. For example, if the first road starting with "G" sits at position
	 * 5, the grid scrolls with setSelection(5).
	 */
	private AdapterView.OnItemClickListener mHintOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int arg2,
				long arg3) {
			String text = ((TextView) view).getText().toString();
			// Remembered so onScroll can skip re-highlighting the letter that was just tapped.
			currentChar = text;
			if (!text.equals(" ")) {
				if (hasChar(text)) {
					changeHintCharState(text);

					overlay.setText(text);
					overlay.setVisibility(View.VISIBLE);
					hideOverlay();
				}
				tvOverlay.setText(text);
				tvOverlay.setVisibility(View.VISIBLE);
				mHideHandler.removeCallbacks(hideThread);

				int position = searchChar(text);
				if (position != -1) {
					mListView.setSelection(position);
				}
			}
		}
	};

	private String currentChar = "";

	/**
	 * Opening a road's detail. The position is read through the current adapter, which may hold a
	 * region or search list rather than the master list, so the model always matches what was
	 * tapped.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			UserActionGa.add(mContext, "23");
			modelHightwayforJson model = (modelHightwayforJson) adapter
					.getItem(position);

			Intent intent = new Intent(mContext, ActivityRoadInfoDetail.class);
			intent.putExtra("RoadName", model.getRoadName());
			intent.putExtra("RoadCode", model.getRoadCode());
			intent.putExtra("startEnd", model.getStartEnd());
			mContext.startActivity(intent);
		}
	};
	private AdapterChar hintApdater;

	/**
	 * True from the first non-idle scroll state until the grid goes idle. The background tasks
	 * read it to decide whether the index and overlay stay visible.
	 */
	private boolean isScroll = false;

	/**
	 * When scrolling starts, pending tasks are cancelled, the index is shown and a 50-pixel right
	 * margin keeps the grid clear of it. When scrolling goes idle, a task sleeps 10 seconds and
	 * then hides the index. If scrolling resumes first, cancel(true) interrupts the sleep, and a
	 * cancelled AsyncTask gets onCancelled instead of onPostExecute, so the index stays.
	 */
	class ListViewScrollListener implements AbsListView.OnScrollListener {
		boolean visible;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			visible = true;
			if (scrollState == SCROLL_STATE_IDLE) {
				isScroll = false;
				hideOverlay();

				task = new AsyncTask<String, Object, Object>() {
					@Override
					protected void onPreExecute() {
					}

					@Override
					protected Object doInBackground(String... params) {
						try {
							Thread.sleep(10000);
							return isScroll;
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						return isScroll;
					}

					@Override
					protected void onPostExecute(Object result) {
						if ((Boolean) result == true) {
							mCharHint.setVisibility(View.VISIBLE);
							setListViewMargin();
						} else {
							mCharHint.setVisibility(View.GONE);
							cancelListViewMargin();
						}
					}

					@Override
					protected void onCancelled() {
					}
				};
				task.execute();
			} else {
				if (task != null) {
					task.cancel(true);
				}
				if (overlayTask != null) {
					overlayTask.cancel(true);
				}
				mCharHint.setVisibility(View.VISIBLE);
				setListViewMargin();
				isScroll = true;
			}
		}

		/**
		 * While scrolling, shows the first letter of the first visible road's pinyin name in the
		 * overlay and highlights it in the index. For example, a name whose pinyin begins with "5"
		 * maps to '#' and shows "#".
		 */
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if (isScroll) {
				modelHightwayforJson model = (modelHightwayforJson) adapter
						.getItem(firstVisibleItem);
				String c = String.valueOf(replaceCharWithSharp(UtilChToPinyin
						.convertToPinyin(model.getRoadName()).charAt(0)));
				try {
					overlay.setText(c.toUpperCase());
					if (overlay.getText() != null
							&& !overlay.getText().equals(currentChar)) {
						changeHintCharState(overlay.getText().toString());
					}
					overlay.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	private TextView overlay;

	/**
	 * Checks the full master list, not the current adapter. A letter can therefore be highlighted
	 * while the filtered grid has no match, in which case searchChar returns -1 and no scroll
	 * happens.
	 */
	private boolean hasChar(String s) {
		boolean hasChar = false;
		for (modelHightwayforJson model : modelHightwayforJsons) {
			String c = String.valueOf(replaceCharWithSharp(UtilChToPinyin
					.convertToPinyin(model.getRoadName()).charAt(0)));
			if (s.toUpperCase().equals(c.toUpperCase())) {
				hasChar = true;
				break;
			}
		}
		return hasChar;
	}

	/**
	 * index rises in step with i, so the result is the adapter position of the first road whose
	 * first pinyin character matches c ignoring case, or -1 if none does. For example, with names
	 * starting A, B, G, matching "g" returns 2.
	 */
	private int searchChar(String c) {
		int index = -1;
		for (int i = 0; i < adapter.getCount(); i++) {
			modelHightwayforJson model = (modelHightwayforJson) adapter.getItem(i);
			index++;
			String temp_c = String.valueOf(replaceCharWithSharp(UtilChToPinyin
					.convertToPinyin(model.getRoadName())
					.charAt(0)));
			if (c.equalsIgnoreCase(temp_c)) {
				return index;
			}
		}
		return -1;
	}

	/** 字母索引中高亮该字母 */
	private void changeHintCharState(String c) {
		for (ModelChar model : chars) {
			// The comparison is case-sensitive, so c must already be an uppercase letter or '#' to
			// select an entry; any other value clears every highlight.
			model.setSelected(model.getName().equals(c));
		}
		hintApdater.notifyDataSetChanged();
	}

	/**
	 * Maps the digits 0 to 9 to '#' and returns any other character unchanged. For example, '8'
	 * becomes '#' and 'Z' stays 'Z', so names starting with digits file under the '#' index entry.
	 */
	private char replaceCharWithSharp(char c) {
		char returnC = '#';
		switch (c) {
		case '0':
		case '1':
		case '2':
		case '3':
		case '4':
		case '5':
		case '6':
		case '7':
		case '8':
		case '9':
			break;
		default:
			returnC = c;
			break;
		}
		return returnC;
	}

	/**
	 * The margin is in pixels. The cast needs the grid's parent to supply MarginLayoutParams.
	 */
	private void setListViewMargin() {
		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) mListView.getLayoutParams();
		param.setMargins(0, 0, 50, 0);
		mListView.setLayoutParams(param);
	}

	private void cancelListViewMargin() {
		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) mListView.getLayoutParams();
		param.setMargins(0, 0, 0, 0);
		mListView.setLayoutParams(param);
	}

	AsyncTask<String, Object, Object> task = null;
	AsyncTask<String, Object, Object> overlayTask = null;

	/**
	 * Replaces any earlier overlay task with one that reads isScroll off the UI thread and then,
	 * back on the UI thread, shows the overlay if scrolling is still on and hides it otherwise.
	 * There is no delay, so after the scroll goes idle the overlay hides almost at once.
	 */
	private void hideOverlay() {
		if (overlayTask != null) {
			overlayTask.cancel(true);
			overlayTask = null;
		}
		overlayTask = new AsyncTask<String, Object, Object>() {
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(String... params) {
				return isScroll;
			}

			@Override
			protected void onPostExecute(Object result) {
				if ((Boolean) result == true) {
					overlay.setVisibility(View.VISIBLE);
				} else {
					overlay.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			protected void onCancelled() {
			}
		};
		overlayTask.execute();
	}

	/**
	 * Dispatches every result by msg.what. It returns early once the weak reference to the view
	 * has been cleared.
	 */
	class MyHandler extends Handler {
		private WeakReference<LinearLayout> reference;

		public MyHandler(LinearLayout view) {
			this.reference = new WeakReference<LinearLayout>(view);
		}

		@Override
		public void handleMessage(Message msg) {
			ViewGaoSuLuKuang view = (ViewGaoSuLuKuang) reference.get();
			if (view == null) {
				return;
			}
			if (msg.what == MSG_DISMISS_DIALOG) {
				if (null != view.mDialog && view.mDialog.isShowing()) {
					view.mDialog.dismiss();
				}
			} else if (msg.what == MSG_SHOW_DIALOG) {
				if (null != view.mDialog && !view.mDialog.isShowing()) {
					view.mDialog.show();
				}
			} else if (msg.what == LOAD_VERSION_DATA_SUCCSE) {
				// Replaces the master list and binds it, then sorts it in place with
				// ComparatorCharacters. The sort runs after binding, so the grid picks up the
				// order on its next refresh.
				UtilProgress.getInstance(mContext).dismissProgressDialog();
				modelHightwayforJsons = (List<modelHightwayforJson>) msg.obj;
				bindAllData(modelHightwayforJsons);
				Collections.sort(modelHightwayforJsons,
						new ComparatorCharacters());
			} else if (msg.what == MSG_FAILED) {
				// 获取数据失败
				if (null != view.mDialog && view.mDialog.isShowing()) {
					view.mDialog.dismiss();
				}
				String error = (String) msg.obj;
				Toast.makeText(view.mContext, error, Toast.LENGTH_SHORT)
						.show();
			} else if (msg.what == LOAD_EVENT_SUCCSE) {
				// 事件
				List<modelEventInfo> roadEvents = (List<modelEventInfo>) msg.obj;
				StringBuffer eventType;
				int evenCont;
				StringBuffer allEventType;
				// For each road, collects the events whose road code matches and whose type is not
				// empty. For example, events of types A, B, A give eventType "A,B", allEventType
				// "A,B,A", evenCont 3, and a map of {A=2, B=1}. Duplicates are checked with
				// String.contains against the joined text.
				for (int i = 0; i < modelHightwayforJsons.size(); i++) {
					modelHightwayforJson road = modelHightwayforJsons
							.get(i);
					eventType = new StringBuffer();
					evenCont = 0;
					allEventType = new StringBuffer();
					Map<String, Integer> map = new HashMap<String, Integer>();
					for (int j = 0; j < roadEvents.size(); j++) {
						modelEventInfo event = roadEvents.get(j);
						if (String.valueOf(road.getRoadCode()).equals(event.getRoadCode())
								&& !"".equals(String.valueOf(event
												.getEventType()))) {
							if (eventType.toString().equals("")) {
								if (!eventType.toString().contains(
										String.valueOf(event.getEventType()))) {
									eventType
											.append(String.valueOf(event
															.getEventType()));
								}
							} else {
								if (!eventType.toString().contains(
										String.valueOf(event.getEventType()))) {
									eventType.append(",");
									eventType
											.append(String.valueOf(event
															.getEventType()));
								}
							}
							 if (allEventType.toString().equals("")) {
								 allEventType.append(String.valueOf(event.getEventType()));
							 }else{
							 allEventType.append(",");
							 allEventType.append(String.valueOf(event.getEventType()));
							 }
							evenCont++;
						}
					}
					// type holds the distinct types and allTypes holds one entry per matching
					// event. The map counts, for each distinct type, how many events carried it.
					String[] type = eventType.toString().split(",");
					String allTypes[] = allEventType.toString().split(",");
					// With no matching events, eventType is "" and split yields one empty element.
					// The evenCont guard keeps that empty key out of the map.
					for (int a = 0; evenCont > 0 && a < type.length; a++) {
						int count = 0;
						for (int b = 0; b < allTypes.length; b++) {
							if(type[a].equals(allTypes[b])){
							count++;}
						}
						map.put(type[a], count);
					}
					// Every road gets both fields set again, to an empty string and an empty map
					// when it has no events, so stale values from an earlier event load are
					// overwritten.
					modelHightwayforJsons.get(i)
							.setEventType(eventType.toString());
					modelHightwayforJsons.get(i)
							.setEventCount(map);
				}

				bindAllData(modelHightwayforJsons);
				Log.i("_______modelHightwayforJsons",
						modelHightwayforJsons.toString());
			} else if (msg.what == LOAD_NEARBY_ROAD_SUCESS) {
				String response = (String) msg.obj;
				list_title.setText("附近高速");
				list_title.setVisibility(View.VISIBLE);
				List<ModelNearbyRoads> modelNearbyRoads = new ArrayList<ModelNearbyRoads>();
				modelNearbyRoads = ModelNearbyRoads
						.paserModelNearbyRoads(response);
				// Coordinates arrive as "lng,lat". Each nearby road's distance from the stored fix
				// goes into the TreeMap, and then the matching roads are taken out of the master
				// list in ascending distance and put back at its head. For example, roads at 5, 0
				// and 2 km end up first, in the order 0, 2, 5. Each moved road also gets its
				// distance set and a status request.
				if (modelNearbyRoads != null) {
					for (int i = 0; i < modelNearbyRoads.size(); i++) {
						String coords = modelNearbyRoads.get(i)
								.getCoordinates();
						String coordinate[] = coords.split(",");
						double lng = Double.parseDouble(coordinate[0]);
						double lat = Double.parseDouble(coordinate[1]);
						// longitude and latitude are non-null here because GET_LOCATION_SUCESS,
						// which leads to this request, is only sent after the runnable sets them.
						double distance = getDistance(
								Double.parseDouble(longitude),
								Double.parseDouble(latitude), lng, lat);
						map.put(distance,
								modelNearbyRoads.get(i).getRoadCode());
					}
					List<modelHightwayforJson> temp = new ArrayList<modelHightwayforJson>();
					Iterator<Double> it = map.keySet().iterator();
					while (it.hasNext()) {
						double dis = it.next();
						String roadCode = map.get(dis);
						for (int i = 0; i < modelHightwayforJsons.size(); i++) {
							if (modelHightwayforJsons.get(i).getRoadCode() == Integer
									.parseInt(roadCode)) {
								loadRoadStatus(String.valueOf(modelHightwayforJsons.get(i)
												.getRoadCode()));
								modelHightwayforJsons.get(i).setDistance(dis);
								temp.add(modelHightwayforJsons.get(i));
								modelHightwayforJsons.remove(i);
							}
						}
					}
					modelHightwayforJsons.addAll(0, temp);
					bindAllData(modelHightwayforJsons);
					// After the nearby reordering, asks which highway the device is on, using a
					// fresh location from MyLocation.
					ModelLocationInfo mlo = MyLocation.getInstance(mContext)
							.getSingelLocation();
					if (mlo != null) {
						loadLocationOnHightway(String.valueOf(mlo.getLng()),
								String.valueOf(mlo.getLat()));
					}

				}
			} else if (msg.what == LOAD_LOCATION_ON_SUCESS) {
				String response = (String) msg.obj;
				try {
					JSONObject jo = new JSONObject(response);
					int locRoadcode = jo.getInt("roadCode");
					// A roadCode of 0 means the device is on no known highway. Otherwise that road
					// gets the location flag and moves to index 0. The break right after remove
					// stops the for-each before it can throw ConcurrentModificationException.
					if (locRoadcode != 0) {

						for (modelHightwayforJson hightwayforJson : modelHightwayforJsons) {
							if (hightwayforJson.getRoadCode() == locRoadcode) {
								modelHightwayforJsons.remove(hightwayforJson);
								hightwayforJson.setLocation(true);
								modelHightwayforJsons.add(0, hightwayforJson);
								break;
							}
						}
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (msg.what == LOAD_NEAR_BY_ROADSTATUS_SUCESS) {
				// loadRoadStatus has already attached the status list to the models, so only a
				// redraw is needed.
				adapter.notifyDataSetChanged();
			} else if (msg.what == GET_LOCATION_SUCESS) {
				// Uses the fields the runnable set, not msg.obj.
				loadNearByHightway(longitude, latitude);
			}
			super.handleMessage(msg);
		}

	}

	/**
	 * Polls MyLocation every 3 seconds and treats a longitude of 0 as no fix. On the first real
	 * fix it stores the coordinates as strings, sends GET_LOCATION_SUCESS and stops posting
	 * itself. removeCallbacks also drops any duplicate copy still queued.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			ModelLocationInfo mlo = MyLocation.getInstance(mContext)
					.getSingelLocation();
			if (mlo.getLng() != 0) {
				Message message = mHandler.obtainMessage();
				message.what = GET_LOCATION_SUCESS;
				message.obj = mlo;
				longitude = String.valueOf(mlo.getLng());
				latitude = String.valueOf(mlo.getLat());
				mHandler.sendMessage(message);
				mHandler.removeCallbacks(this);
			} else {
				mHandler.postDelayed(this, 3000);
			}
		}
	};

	/**
	 * Restarts polling only while no fix has been stored. Removing callbacks first stops the
	 * constructor's post and this one from running side by side.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (longitude == null) {
			mHandler.removeCallbacks(runnable);
			mHandler.postDelayed(runnable, 3000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops polling so a detached view does not keep firing location and network requests.
		mHandler.removeCallbacks(runnable);
		super.onDetachedFromWindow();
	}

	/**
	 * @param longitude1
	 *            第一个点的经度
	 * @param latitude1
	 *            第一个点的纬度
	 * @param longitude2
	 *            第二个点的经度
	 * @param latitude2
	 *            第二个点的纬度
	 * @return 返回距离 单位：公里（取整）
	 */
	static double EARTH_RADIUS = 6378137;// 地球半径

	/**
	 * Haversine distance on a sphere of radius 6378137 metres, giving metres. Math.round returns a
	 * long and the divisor is a long, so the division truncates to whole kilometres. For example,
	 * 12345.678 m gives round(123456780) / 10000000 = 12, so the result is 12.0.
	 */
	public static double getDistance(double longitude1, double latitude1,
			double longitude2, double latitude2) {
		double Lat1 = rad(latitude1);
		double Lat2 = rad(latitude2);
		double a = Lat1 - Lat2;// 得到两点纬度之差
		double b = rad(longitude1) - rad(longitude2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(Lat1) * Math.cos(Lat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		s = Math.round(s * 10000) / 10000000L;

		return s;
	}

	/**
	 * Degrees to radians, for example 180 becomes π.
	 */
	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}

	/**
	 * Sends the auth JSON from PubAuthOfGaoSu, plus lng and lat, to the locateHighway endpoint.
	 * The response text is passed to MyHandler as LOAD_LOCATION_ON_SUCESS, which parses roadCode
	 * from it.
	 */
	private void loadLocationOnHightway(String longitude, String latitude) {
		String url = ConfigApp.UROAD_SERVER
				+ "/CLWGDE/index.php?/event/locateHighway";
		try {
			JSONObject jo = null;
			jo = PubAuthOfGaoSu.getPubAuthJsonStr();
			jo.put("lng", longitude);
			jo.put("lat", latitude);
			UtilNetwork.getInstance().request(url, jo,
					new UtilNetwork.OnReceive() {

						@Override
						public void onFail(String error) {
							Message msg = mHandler.obtainMessage();
							msg.what = LOAD_LOCATION_ON_FAIL;
							mHandler.sendMessage(msg);
						}

						@Override
						public void onSuccess(String response) {
							Message msg = mHandler.obtainMessage();
							msg.obj = response;
							msg.what = LOAD_LOCATION_ON_SUCESS;
							mHandler.sendMessage(msg);
						}

					});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static final int LOAD_LOCATION_ON_FAIL = 7;
	private static final int LOAD_LOCATION_ON_SUCESS = 6;
	private static final int GET_LOCATION_SUCESS = 5;
	private static final int LOAD_NEARBY_ROAD_SUCESS = 4;
	private static final int LOAD_NEAR_BY_ROADSTATUS_SUCESS = 8;

	private HideThread hideThread;
	private WindowManager windowManager;
	private int scrollState;
	private Handler mHideHandler;
	private TextView tvOverlay;
	private TextView tvAll;
	private TextView tvZsj;
	private TextView tvYd;
	private TextView tvYx;
	private TextView tvYb;

	/**
	 * Never started as a thread. It is posted as a Runnable to mHideHandler and hides the small
	 * overlay only while scrollState is SCROLL_STATE_IDLE.
	 */
	private class HideThread extends Thread {
		public void run() {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				tvOverlay.setVisibility(View.INVISIBLE);
			}
		}
	}

	// 高速路
	public void loadSoapData() {
		modelHightwayforJsons = mHightwayDAO.getListByRegionId(1);
		if (modelHightwayforJsons.size() > 0) {
			bindAllData(modelHightwayforJsons);
			Collections.sort(modelHightwayforJsons,
					new ComparatorCharacters());
		}
		loadEventSoap();
	}

	// 加载高速事件
	private void loadEventSoap() {

		// A SOAP getEventByRoadCode call. The three execute arguments arrive as params[0..2],
		// followed by three empty strings. onPostExecute runs on the UI thread and only sends
		// LOAD_EVENT_SUCCSE when the response has a resultList property.
		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Object doInBackground(Object... params) {

				String method = "getEventByRoadCode";
				String nameSpace = "http://impl.services.biz.vendor.example/";
				String url = "http://service10.highway-api.example/tsp-api-jax-ws/SpeedWayServiceImplPort?wsdl";
				Object result = UtilWebservice.getResponse(nameSpace, url,
						method, params[0], params[1], params[2], "", "", "");
				return result;
			}

			@Override
			protected void onPostExecute(Object result) {
				Message msg = mHandler.obtainMessage();
				if (result != null) {
					SoapObject sObj = (SoapObject) result;
					if (sObj.hasProperty("resultList")) {
						List<modelEventInfo> roadEvents = UtilSoapObjectToModel
								.convertSoapObjToRoadEvent(sObj);
						msg.obj = roadEvents;
						msg.what = LOAD_EVENT_SUCCSE;
						mHandler.sendMessage(msg);
					} else {
						msg.what = LOAD_DATA_FAIL;
						mHandler.sendMessage(msg);
					}

				} else {
					msg.what = LOAD_DATA_FAIL;
					mHandler.sendMessage(msg);
				}
			}
		};
		task.execute(PubAuth.getModel(), 1000, 1);
	}

	// 加载附近高速
	private void loadNearByHightway(String longitude, String latitude) {
		// Same request pattern as loadLocationOnHightway, asking getNearByNRoads for the "3"
		// nearest roads around the fix. The reply comes back as LOAD_NEARBY_ROAD_SUCESS.
		String url = ConfigApp.UROAD_SERVER
				+ "/CLWGDE/index.php?/roadpoi/getNearByNRoads";
		try {
			JSONObject jo = null;
			jo = PubAuthOfGaoSu.getPubAuthJsonStr();
			jo.put("lng", longitude);
			jo.put("lat", latitude);
			jo.put("n", "3");
			UtilNetwork.getInstance().request(url, jo,
					new UtilNetwork.OnReceive() {

						@Override
						public void onFail(String error) {
							Message msg = mHandler.obtainMessage();
							msg.what = LOAD_DATA_FAIL;
							mHandler.sendMessage(msg);
						}

						@Override
						public void onSuccess(String response) {
							Message msg = mHandler.obtainMessage();
							msg.obj = response;
							msg.what = LOAD_NEARBY_ROAD_SUCESS;
							mHandler.sendMessage(msg);
						}

					});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	
	/**
	 * Each tab binds a new adapter on its list and turns that tab orange. "All" binds the master
	 * list itself, so later in-place edits of it show up on refresh.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			int id = view.getId();
			if (id == R.id.tvAll) {// 全部
				bindData(modelHightwayforJsons);
				textViewChangeColor(tvAll);
			} else if (id == R.id.tvZsj) {// 珠三角
				bindData(modelHightwayforzsj);
				textViewChangeColor(tvZsj);
			} else if (id == R.id.tvYd) {// 粤东
				bindData(modelHightwayforyd);
				textViewChangeColor(tvYd);
			} else if (id == R.id.tvYx) {// 粤西
				bindData(modelHightwayforyx);
				textViewChangeColor(tvYx);
			} else if (id == R.id.tvYb) {// 粤北
				bindData(modelHightwayforyb);
				textViewChangeColor(tvYb);
			}
		}
	};

	/**
	 * Sorts roads into the four region lists by area code 1 to 4; any other code goes into none.
	 * It appends without clearing, which is why bindAllData calls it only once.
	 */
	private void classifyData(List<modelHightwayforJson> modelHightwayforJsons) {
		for (modelHightwayforJson modelHightwayforJson_temp : modelHightwayforJsons) {
			int region = modelHightwayforJson_temp.getArea();
			if (region == 1) {
				modelHightwayforzsj.add(modelHightwayforJson_temp);
			} else if (region == 2) {
				modelHightwayforyd.add(modelHightwayforJson_temp);
			} else if (region == 3) {
				modelHightwayforyx.add(modelHightwayforJson_temp);
			} else if (region == 4) {
				modelHightwayforyb.add(modelHightwayforJson_temp);
			}
		}
	}

	/**
	 * Keeps roads whose name contains the keyword, then adds those whose last getPic path segment
	 * contains it, skipping roads already kept. The match is case-sensitive. For example, the
	 * keyword "G15" matches the segment "G15.png". With no match, the grid keeps showing the
	 * previous list.
	 */
	private void queryData(String keyWord) {
		List<modelHightwayforJson> queryData = new ArrayList<modelHightwayforJson>();
		for (modelHightwayforJson modelHightwayforJson_temp : modelHightwayforJsons) {
			if (modelHightwayforJson_temp.getRoadName().contains(keyWord)) {
				queryData.add(modelHightwayforJson_temp);
			}
		}
		for (modelHightwayforJson modelHightwayforJson_temp : modelHightwayforJsons) {
			int len;
			String pikchars[] = modelHightwayforJson_temp.getPic().split("/");
			len = pikchars.length;
			if (pikchars[len-1].contains(keyWord) && !queryData.contains(modelHightwayforJson_temp)) {
				queryData.add(modelHightwayforJson_temp);
			}

		}
		if (queryData.size() > 0) {
			bindData(queryData);
		}
	}

	/**
	 * Resets every tab to black, then marks only the chosen one orange.
	 */
	private void textViewChangeColor(TextView textView) {
		tvAll.setTextColor(getResources().getColor(R.color.black));
		tvZsj.setTextColor(getResources().getColor(R.color.black));
		tvYd.setTextColor(getResources().getColor(R.color.black));
		tvYx.setTextColor(getResources().getColor(R.color.black));
		tvYb.setTextColor(getResources().getColor(R.color.black));
		if(textView.equals(tvAll)){
			tvAll.setTextColor(getResources().getColor(R.color.orange));
		}else if (textView.equals(tvZsj)) {
			tvZsj.setTextColor(getResources().getColor(R.color.orange));
		}else if (textView.equals(tvYd)) {
			tvYd.setTextColor(getResources().getColor(R.color.orange));
		}else if (textView.equals(tvYx)) {
			tvYx.setTextColor(getResources().getColor(R.color.orange));
		}else if (textView.equals(tvYb)) {
			tvYb.setTextColor(getResources().getColor(R.color.orange));
		}
	}

	/**
	 * Always builds a new adapter, which resets the scroll position and replaces the adapter that
	 * item clicks, onScroll and searchChar read from.
	 */
	private void bindData(List<modelHightwayforJson> modelHightwayforJsons) {

		 adapter = new AdapterGaoSuLuKuang(
				true,modelHightwayforJsons, mContext);
		mListView.setAdapter(adapter);
	}

	/**
	 * The first call fills the region lists. After that the existing adapter is only told to
	 * refresh, so if a region or search list is on screen, that list stays there rather than the
	 * one passed in.
	 */
	private void bindAllData(List<modelHightwayforJson> modelHightwayforJsons) {
		if (isFirst) {
			classifyData(modelHightwayforJsons);
			isFirst = false;
		}
		if (adapter == null) {
			adapter = new AdapterGaoSuLuKuang(
					true,modelHightwayforJsons, mContext);
			mListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * A SOAP getRoadSeedStatusNew call for one road code. On the UI thread it attaches the status
	 * list to every master-list road with that code and then asks for a redraw. Without a
	 * resultList it sends nothing.
	 */
	private void loadRoadStatus(final String roadCode) {
		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Object doInBackground(Object... params) {
				String url = "http://service10.highway-api.example/tsp-api-jax-ws/SpeedWayServiceImplPort?wsdl";
				String nameSpace = "http://impl.services.biz.vendor.example/";
				String method = "getRoadSeedStatusNew";
				Object result = UtilWebservice.getResponse(nameSpace, url,
						method, params[0], params[1]);
				return result;
			}

			@Override
			protected void onPostExecute(Object result) {
				Message msg = mHandler.obtainMessage();
				if (result != null) {
					SoapObject sObj = (SoapObject) result;
					if (sObj.hasProperty("resultList")) {
						List<ModelRoadStatus> modelRoadStatus = UtilSoapObjectToModel
								.convertSoapObjTomodelRoadStatus(sObj);
						for (modelHightwayforJson hightwayforJson : modelHightwayforJsons) {
							if (hightwayforJson.getRoadCode() == Integer
									.parseInt(roadCode)) {
								hightwayforJson
										.setModelRoadStatus(modelRoadStatus);
								Log.i(TAG, "hightwayforJson"
										+ modelRoadStatus.toString());
							}
						}
						msg.what = LOAD_NEAR_BY_ROADSTATUS_SUCESS;
						mHandler.sendMessage(msg);
					}
				}
			}
		};
		task.execute(PubAuth.getModel(), roadCode);
	}

	/**
	 * 修改搜索框输入大小写
	 */
	@SuppressWarnings("unused")
	private class SearchTextWatcher implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Clearing the search box brings back the full master list; any other text filters it.
			if (TextUtils.isEmpty(s)) {
				bindData(modelHightwayforJsons);
			} else {
				queryData(s.toString());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			try {
				final String text = s.toString();
				// Empty text makes substring(-1, 0) throw, and the catch below absorbs it. For a
				// lowercase ASCII last character (97 to 122, 'a' to 'z'), the whole text is
				// upper-cased after 300 ms and the cursor moves to the end. The setText call
				// triggers this watcher again, but the new last character is uppercase, so it does
				// not loop.
				final String lastText = text.substring(text.length() - 1,
						text.length());
				char[] lastChars = lastText.toCharArray();
				char lastChar = lastChars[0];
				// 末尾为小写字母时转为大写
				if (lastChar >= 97 && lastChar <= 122) {
					Handler mHandler = new Handler();
					mHandler.postDelayed(new Runnable() {
						@SuppressLint("DefaultLocale")
						@Override
						public void run() {
							String current = et_search.getText().toString();
							et_search.setText(current.toUpperCase());
							et_search.setSelection(current.length());
						}
					}, 300);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
