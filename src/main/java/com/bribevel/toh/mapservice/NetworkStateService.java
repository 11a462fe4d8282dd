/*
 * Background service that downloads the Baidu offline map package for the city in
 * MyLocationController.offlinecity once Wi-Fi is available. onCreate initialises the offline map
 * engine, looks up the city's ID, checks for an existing local package, then listens for
 * connectivity changes. On a Wi-Fi connection it posts a progress notification and starts the
 * download. Progress callbacks from the map engine are forwarded as Handler messages that update
 * or cancel the notification with id 0.
 */
package com.bribevel.toh.mapservice;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.bribevel.toh.R;
import com.bribevel.toh.utils.IsWifiConnectedutil;
import com.bribevel.toh.widget.map.controller.MyLocationController;

import java.util.ArrayList;

public class NetworkStateService extends Service {
  static ProgressDialog progress;
  MyHandler myHandler;
  private MKOfflineMap mOffline = null;
  private Notification notif;
  private NotificationManager manager;
  private static final String tag = "tag";

  String cityID;
  /**
   * Cleared when a local package for the city already exists or when connectivity is lost. Once
   * false, later connections never start a download.
   */
  boolean isLoad = true;
  /**
   * Read once when the service object is created, so later changes to offlinecity are not picked
   * up.
   */
  private String city = MyLocationController.offlinecity;
  private ConnectivityManager connectivityManager;
  private NetworkInfo info;
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override public void onCreate() {
    super.onCreate();
    try {
      // Created on the thread running onCreate, the main thread, so handleMessage runs there and
      // can update the notification.
      myHandler = new MyHandler();

      // 初始化mOffline
      mOffline = new MKOfflineMap();
      mOffline.init(new MKOfflineMapListener() {
        @Override public void onGetOfflineMapState(int type, int state) {
          switch (type) {
            case MKOfflineMap.TYPE_DOWNLOAD_UPDATE:
              MKOLUpdateElement update = mOffline.getUpdateInfo(state);
              if (update != null) {
                final Message msg = new Message();
                // what 1 carries the download percentage. At 100, what 2 is sent as well, so the
                // bar shows 100% just before the notification is removed.
                msg.what = 1;
                msg.obj = update.ratio;
                myHandler.sendMessage(msg);
              }
              if (update != null && update.ratio == 100) {
                final Message msg = new Message();
                msg.what = 2;
                msg.obj = update.ratio;
                myHandler.sendMessage(msg);
              }
              break;
            case MKOfflineMap.TYPE_NEW_OFFLINE:
              break;
            case MKOfflineMap.TYPE_VER_UPDATE:
              break;
          }
        }
      });

      initView();
      IntentFilter mFilter = new IntentFilter();
      mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      registerReceiver(mReceiver, mFilter);
    } catch (Exception e) {
      Log.e(tag, "offline map init failed", e);
      // registerReceiver is the last call in the try, so the receiver was not registered.
      mReceiver = null;
      stopSelf();
    }
  }

  class MyHandler extends Handler {
    @SuppressLint("HandlerLeak") public MyHandler() {
    }

    @Override public void handleMessage(Message msg) {
      Log.d("MyHandler", "handleMessage......");
      super.handleMessage(msg);
      switch (msg.what) {
        case 1: {
          // msg.obj is the boxed int ratio. This case relies on start() having created notif and
          // manager before progress arrives.
          int len = (Integer) msg.obj;
          // len是文件下载了的百分比
          notif.contentView.setTextViewText(R.id.content_view_text1, len + "%");
          notif.contentView.setProgressBar(R.id.content_view_progress, 100, len, false);
          manager.notify(0, notif);
        }
        break;
        case 2:
          manager.cancel(0);
          break;
      }
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();

    if (mReceiver != null) {
      unregisterReceiver(mReceiver);
    }
    if (mOffline != null) {
      mOffline.destroy();
    }
    if (manager != null) {
      manager.cancel(0);
    }
    this.stopSelf();
  }

  @Override @Deprecated public void onStart(Intent intent, int startId) {
    super.onStart(intent, startId);
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    return super.onStartCommand(intent, flags, startId);
  }

  /**
   * Below 1 MiB it shows whole kilobytes, truncated: 512000 gives "500K". Otherwise it shows
   * megabytes to one decimal: 1572864 gives "1.5M".
   */
  public String formatDataSize(int size) {
    String ret = "";
    if (size < (1024 * 1024)) {
      ret = String.format("%dK", size / 1024);
    } else {
      ret = String.format("%.1fM", size / (1024 * 1024.0));
    }
    return ret;
  }

  public void remove(String id) {
    // Throws NumberFormatException for a non-numeric id.
    int cityid = Integer.parseInt(id);
    mOffline.remove(cityid);
  }

  /**
   * Does nothing until search has set cityID. Integer.parseInt throws if it is not numeric.
   */
  public void start() {
    if (cityID == null) {
      Log.w(tag, "no unique city id for " + city);
      return;
    }
    Intent intent = new Intent();
    PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
    // 创建一个Notification

    manager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    notif = new Notification();
    notif.icon = R.drawable.icon;
    notif.tickerText = "地图离线包下载";
    // The custom layout holds the text and progress bar that MyHandler updates.
    notif.contentView = new RemoteViews(getPackageName(), R.layout.content_view);
    // 设定notification的intent
    notif.contentIntent = pIntent;
    // Posts the empty notification first, under the id 0 shared with MyHandler and onDestroy.
    manager.notify(0, notif);
    int cityid = Integer.parseInt(cityID);
    mOffline.start(cityid);

  }

  public void search(String cityname) {
    ArrayList<MKOLSearchRecord> records = mOffline.searchCity(cityname);
    // Sets cityID only on a single exact match. Zero or several matches leave the previous value
    // (null at first), so start() then does nothing.
    if (records != null && records.size() == 1) {
      cityID = String.valueOf(records.get(0).cityID);
    }
  }

  private BroadcastReceiver mReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
        Log.d(tag, "网络状态已经改变");
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        info = connectivityManager.getActiveNetworkInfo();
        // A download starts on every change to an available Wi-Fi network while isLoad holds. Any
        // change with no available network clears isLoad.
        if (info != null && info.isAvailable()) {
          if (IsWifiConnectedutil.isWifiConnected(context)) {
            if (isLoad) {
              start();
            }
          }
        } else {
          isLoad = false;
        }
      }
    }
  };

  private ArrayList<MKOLUpdateElement> localMapList = null;

  private void initView() {
    // Locally known packages; null is treated as none.
    localMapList = mOffline.getAllUpdateInfo();

    if (localMapList == null) {
      localMapList = new ArrayList<MKOLUpdateElement>();
    }
    // Resolves cityID before the receiver is registered, so the first Wi-Fi broadcast can already
    // start the download.
    search(city);
    // 本地已有该城市的离线包时不再下载
    for (MKOLUpdateElement element : localMapList) {
      String cityName = element.cityName;
      if (city.equals(cityName)) {
        isLoad = false;
      }
    }
  }

  public String searchID(String cityname) {
    // Same single-match rule as search, but returns the ID, or an empty string when there is no
    // unique match.
    ArrayList<MKOLSearchRecord> records = mOffline.searchCity(cityname);
    if (records != null && records.size() == 1) {
      cityID = String.valueOf(records.get(0).cityID);
      return cityID;
    } else {
      return "";
    }
  }
}
