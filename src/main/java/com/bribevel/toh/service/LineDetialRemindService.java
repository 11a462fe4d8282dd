/*
 * Android service that tracks live bus positions for one saved reminder and alerts the user when a
 * bus is the set number of stations away. onCreate loads the reminder and the line's ordered
 * stations from DatabaseManager. It then starts a timer that polls HttpManager every 10 seconds
 * and a second timer that stops the service after 15 minutes. ReachtimeInfoListener2 maps each
 * reply onto the stations in items and calls Remind. On a match, Remind posts a notification,
 * speaks it through the shared SpeechSynthesizer, cancels both timers and stops. The timers and
 * items are shared by the timer tasks, the reply listener and onDestroy.
 */
package com.bribevel.toh.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.bribevel.toh.R;
import com.bribevel.toh.base.App;
import com.bribevel.toh.base.app.BaseService;
import com.bribevel.toh.base.listener.DataListener;
import com.bribevel.toh.bean.LineDetailItem;
import com.bribevel.toh.bean.RemindBean;
import com.bribevel.toh.database.DatabaseManager;
import com.bribevel.toh.http.HttpManager;
import com.bribevel.toh.util.ParserUtil;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 到站提醒服务
 */
public class LineDetialRemindService extends BaseService implements SynthesizerListener {
	private SpeechSynthesizer speechSynthesizer;
	private HttpManager http = new HttpManager(this);
	private Timer timer;
	private Timer timerOut;
	/**
	 * Stations of the reminded line in order for its direction; the reply listener writes bus
	 * counts, reach times and station counts into these objects in place.
	 */
	private List<LineDetailItem> items;
	private String waitingStation;
	private String lineName;
	/**
	 * Holds a count followed by 站; Remind strips that character and parses the rest as an int.
	 */
	private String arriveTime;
	private int direction;
	private final DatabaseManager busdbManager = new DatabaseManager();
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		speechSynthesizer = App.getInstance().getSpeechSynthesizer();
		// 获取设置提醒数据
		RemindBean remindBean = busdbManager.getRemindBean();
		// Without a saved reminder no timer starts, and the service stays idle until stopped.
		if (remindBean != null) {
			waitingStation = remindBean.getWaitingStation();
			lineName = remindBean.getLineName();
			direction = remindBean.getDirection();
			arriveTime = remindBean.getArriveTime();
			items = busdbManager.getStationsByLine(lineName, direction);
			if (timer == null) {
				timer = new Timer();
				// The first poll runs at once, then every 10,000 ms.
				timer.schedule(new RefreshRealtimeInfoTask(), 0, 10000);
			}
			if (timerOut == null) {
				timerOut = new Timer();
				// 15 * 60 * 1000 = 900,000 ms; TimeOutTask fires once after that.
				timerOut.schedule(new TimeOutTask(), 15 * 60 * 1000);
			}
		}
	}

	protected void loadReachtimeInfo() {

		http.getAllReachtime(waitingStation, lineName, direction, new ReachtimeInfoListener2());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		// Timers exist only if onCreate found a reminder, hence the null checks.
		if (timer != null) {
			timer.cancel();
		}
		if (timerOut != null) {
			timerOut.cancel();
		}
		super.onDestroy();
	}

	private void clearReachtimeInfo() {

		if (items != null) {
			for (LineDetailItem ldItem : items) {
				// Each station is reset so values from the previous poll do not carry over into
				// this one.
				ldItem.setBusCount(0).setReachTime(null).setStationNum(null);
			}
		}
	}

	/**
	 * 获取每个站点对应下标
	 * 
	 * @param stationName
	 * @return
	 */
	private int indexOf(String stationName) {
		int idx = -1;
		int size = items.size();
		for (int i = 0; i < size; i++) {
			LineDetailItem m = items.get(i);
			if (stationName.equals(m.getStationName())) {
				idx = i;
				break;
			}
		}

		// Index of the first station whose name equals stationName, or -1 when none matches.
		return idx;
	}

	// 到站提醒功能
	private void Remind(LineDetailItem ldItem) {
		String arrivingInfo;
		String startInfo = ParserUtil.parseReachtimeInfo(ldItem.getStationNum(), ldItem.getReachTime());
		// getStationNum is parsed as an int here and below, so a non-numeric count throws
		// NumberFormatException.
		arrivingInfo = ParserUtil.parseArrivingInfo(Integer.parseInt(ldItem.getStationNum()), ldItem.getBusId(), startInfo, waitingStation);
		if (arriveTime != null) {
			int checkNum = Integer.parseInt(ldItem.getStationNum());
			// With arriveTime 3站, setStationNum is 3, and a bus reporting staNum 3 triggers the
			// alert.
			int setStationNum = Integer.parseInt(arriveTime.replace("站", ""));
			if (setStationNum == checkNum) {
				showAppNotification(arrivingInfo);
				// Both timers are cancelled so no further poll or timeout runs while the service
				// stops.
				timer.cancel();
				timerOut.cancel();
				stopSelf();
				stopSelf(15);
			}
		}
	}

	/**
	 * 状态栏通知栏
	 * 
	 * @param message
	 */
	void showAppNotification(String message) {
		NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The intent to launch when the user clicks the expanded notification
		CharSequence from = "中山交通提醒您:";
		Intent intent = new Intent();
		// The PendingIntent wraps an empty Intent; FLAG_IMMUTABLE keeps it from being modified by
		// the receiver.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		CharSequence text = getString(R.string.notice_message, message);

		Notification notif = new Notification.Builder(this).setSmallIcon(R.drawable.logo_zhongshan_new_small).setTicker(text)
				.setWhen(System.currentTimeMillis()).setContentTitle(from).setContentText(message).setContentIntent(contentIntent).build();

		// Auto-cancel dismisses the notification on tap; the id R.string.notice_message is reused,
		// so a new alert replaces the previous one.
		notif.flags = notif.flags | Notification.FLAG_AUTO_CANCEL;
		notif.defaults = Notification.DEFAULT_ALL;
		// Send the notification.
		mNM.notify(R.string.notice_message, notif);

		// Digits become spoken numerals; the text is spoken only when message is non-empty, since
		// every character maps to at least one output character.
		String speakText = numberToString(message);
		if (!speakText.isEmpty()) {
			speakText = "中山交通提醒您: " + speakText;
			speechSynthesizer.startSpeaking(speakText, this);
		}
	}

	/**
	 * Replaces each ASCII digit with one Chinese numeral and copies all other characters, so 12站
	 * becomes 一二站; numbers are read digit by digit, not by place value.
	 */
	public static String numberToString(String number) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < number.length(); i++) {
			char number_char = number.charAt(i);
			switch (number_char) {
			case '0':
				sb.append("零");
				break;
			case '1':
				sb.append("一");
				break;
			case '2':
				sb.append("二");
				break;
			case '3':
				sb.append("三");
				break;
			case '4':
				sb.append("四");
				break;
			case '5':
				sb.append("五");
				break;
			case '6':
				sb.append("六");
				break;
			case '7':
				sb.append("七");
				break;
			case '8':
				sb.append("八");
				break;
			case '9':
				sb.append("九");
				break;
			default:
				sb.append(number_char);
			}

		}
		return sb.toString();
	}

	@Override
	public void onBufferProgress(int arg0, int arg1, int arg2, String arg3) {
	}

	@Override
	public void onCompleted(SpeechError arg0) {
	}

	@Override
	public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
	}

	@Override
	public void onSpeakBegin() {
	}

	@Override
	public void onSpeakPaused() {
	}

	@Override
	public void onSpeakProgress(int arg0, int arg1, int arg2) {
	}

	@Override
	public void onSpeakResumed() {
	}

	class ReachtimeInfoListener2 implements DataListener<List<Map<String, String>>> {

		@Override
		public void onSuccess(List<Map<String, String>> data) {

			// Counts are cleared first so each reply is applied to a clean station list.
			clearReachtimeInfo();
			// 获取剩余站数最少的站点
			LineDetailItem minItem = null;
			for (Map<String, String> map : data) {

				String timeCost = map.get("timeCost");
				String staNum = map.get("staNum");
				String curStaName = map.get("curStaName");
				String busId = map.get("busId");

				int idx = 0;
				// A name with > means the bus is between stations, so it is credited to the
				// station after the first name, clamped into range. In a 10-station list, a first
				// name at index 4 gives 5; one at index 9 gives 10, clamped to 9; an unmatched
				// name gives -1 + 1 = 0.
				if (curStaName.contains(">")) {
					String []ar = curStaName.split(">");
					String sta = ar[0];
					idx = indexOf(sta);
					idx++;
					// 限制下标在有效范围内
					if (idx >= items.size()) {
						idx = items.size() - 1;
					}
					if (idx <= 0) {
						idx = 0;
					}
				} else {
					idx = indexOf(curStaName);
				}
				// Only the plain-name branch can yield -1, because the other branch clamps to 0 or
				// more.
				if (idx != -1) {
					// 存在站点
					LineDetailItem item = items.get(idx);
					int busCount = item.getBusCount();
					// If a bus was already counted here, the time is replaced only by a smaller
					// one, so reachTime ends as the minimum: times 120 then 90 keep 90, with the
					// busId of that bus.
					if (busCount > 0) {
						// 每个站点多公交剩余时间,显示最小剩余站点和时间
						if (Integer.parseInt(timeCost) < Integer.parseInt(item.getReachTime())) {
							item.setReachTime(timeCost).setBusId(busId);
						}
					} else {
						item.setReachTime(timeCost).setBusId(busId);
					}
					++busCount;
					// staNum is taken from the latest bus even when its time was not the smallest.
					item.setBusCount(busCount).setStationNum(staNum);

					// Tracks the station with the fewest remaining stations, ignoring counts below
					// 1.
					if (Integer.parseInt(item.getStationNum()) >= 1) {
						if (minItem == null) {
							minItem = item;
						} else if (Integer.parseInt(item.getStationNum()) < Integer.parseInt(minItem.getStationNum())) {
							minItem = item;
						}
					}
					// 调用到站提醒方法
					Remind(item);
				}
			}
			if (minItem != null) {
				String startInfo = ParserUtil.parseReachtimeInfo(minItem.getStationNum(), minItem.getReachTime());
				String arrivingInfo = ParserUtil.parseArrivingInfo(Integer.parseInt(minItem.getStationNum()), minItem.getBusId(), startInfo,
						waitingStation);
			}

		}

		/**
		 * A failed poll changes nothing; the timer keeps running, so the next tick retries.
		 */
		@Override
		public void onFailure(Throwable error, int statusCode, String strMsg) {
		}

	}

	/** 每10秒刷新数据 */
	private class RefreshRealtimeInfoTask extends TimerTask {
		/**
		 * Runs on the Timer's background thread, not the main thread.
		 */
		public void run() {
			loadReachtimeInfo();
		}
	}

	/** 15分钟自动停止 */
	private class TimeOutTask extends TimerTask {
		/**
		 * Stops polling and the service; the cancels repeated in onDestroy are no-ops because
		 * Timer.cancel may be called more than once.
		 */
		public void run() {
			timer.cancel();
			timerOut.cancel();
			stopSelf();
		}
	}
}
