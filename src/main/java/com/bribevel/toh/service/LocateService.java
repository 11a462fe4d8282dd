/*
 * Runs a background service that asks the Tencent location manager for updates when created and
 * stops them when destroyed. Each successful fix is cached in a static field and written to the
 * private "location" SharedPreferences. Each result, success or failure, goes to the single static
 * callback if one is set. An inner receiver, registered in onCreate and unregistered in onDestroy,
 * drops updates when the screen turns off and requests them again when it turns on. The cached fix
 * and the callback are static, so callers reach them through the static methods without binding.
 */
package com.bribevel.toh.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.bribevel.toh.base.util.LogUtil;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * 后台定位服务
 */
public class LocateService extends Service implements TencentLocationListener {
    
    /**
     * 腾讯定位结果
     */
    private static TencentLocation mTencentLocation;
    
    /**
     * 腾讯定位
     */
    private TencentLocationManager mLocationManager;
    
    /**
     * 定位回调
     */
    private static LoactionCallBack mLoactionCallBack;
    
    /**
     * Replaced by a new request on every registerlocation call, so each screen-on event registers
     * with a fresh request.
     */
    private TencentLocationRequest request;
    
    /**
     * Created in onCreate and unregistered in onDestroy, so onDestroy depends on onCreate having
     * run.
     */
    private LocationBroadcast receiver;
    
    private SharedPreferences Mylocation;// 通过SharedPreferences来设置要保存的数据或读取要使用的数据
    
    /**
     * One editor is reused for every result, and the failure branch never clears it, so after a
     * failure the last saved lat, lon and city stay in the file next to status false.
     */
    private SharedPreferences.Editor Loatedit;// 获取编辑器属性
    
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but not bind to it; results reach
        // them through the static callback instead.
        return null;
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i("定位服务启动");
        
        // Updates are already requested in onCreate, so a repeated start only logs.
        return super.onStartCommand(intent, flags, startId);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        // Opened before registerlocation so the editor exists before any location result can
        // arrive.
        Mylocation = getSharedPreferences("location", Context.MODE_PRIVATE);
        Loatedit = Mylocation.edit();// 获取编辑器属性
        
        registerlocation();// 注册定位
        registerBroadcast();
    }
    
    @Override
    public void onDestroy() {
        
        destroylocation();// 取消定位
        unregisterReceiver(receiver);
        super.onDestroy();
    }
    
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        
        // Zero is treated as success; any other code takes the failure branch.
        if (error == 0) {
            mTencentLocation = location;
            if (mLoactionCallBack != null) {
                mLoactionCallBack.onSucceed(mTencentLocation);
            }
            // clear() wipes every key in the file on commit, so only the four keys written below
            // survive each successful fix.
            Loatedit.clear();
            Log.i("TAG", "公交定位：" + location.getLatitude() + "--" + location.getLongitude());
            Loatedit.putBoolean("status", true);// 保存位置状态
            // Narrowing to float keeps about seven significant digits: near a longitude of 114,
            // values step by about 0.0000076 degrees.
            Loatedit.putFloat("lat", (float) location.getLatitude());// 设置要保存的数据(纬度)
            Loatedit.putFloat("lon", (float) location.getLongitude());// 设置要保存的数据(经度)
            Loatedit.putString("city", location.getCity());// 设置要保存的数据
            Loatedit.commit();// 提交数据
            
        } else {
            if (mLoactionCallBack != null) {
                mLoactionCallBack.onFailure();
            }
            Log.i("TAG", "公交定位：" + location.getLatitude() + "--" + location.getLongitude() + "--errer==" + error);
            // Only the status key changes here; nothing is cleared.
            Loatedit.putBoolean("status", false);// 保存位置状态
            Loatedit.commit();// 提交数据
        }
    }
    
    @Override
    public void onStatusUpdate(String arg0, int arg1, String arg2) {
    }
    
    private void destroylocation() {
        // Looks the manager up again rather than using mLocationManager; removeUpdates(this)
        // detaches this service as listener for both onDestroy and the screen-off branch.
        TencentLocationManager locationManager = TencentLocationManager.getInstance(this);
        locationManager.removeUpdates(this);
    }
    
    private void registerlocation() {
        // Runs from onCreate and on every screen-on broadcast, each time creating a request and
        // registering this service as listener again.
        mLocationManager = TencentLocationManager.getInstance(this);
        mLocationManager.setCoordinateType(1);// 坐标类型
        
        request = TencentLocationRequest.create();
        request.setRequestLevel(4);// 请求级别
        
        mLocationManager.requestLocationUpdates(request, this);
    }
    
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("POPUP_DIOAD");
        filter.addAction("android.intent.action.SCREEN_OFF");// 锁屏广播
        filter.addAction("android.intent.action.SCREEN_ON");// 亮屏广播
        
        receiver = new LocationBroadcast();
        registerReceiver(receiver, filter);
    }
    
    /**
     * 设置一个 定位的 回调接口
     * 
     * @param callback
     */
    public static void setLoactionCallback(LoactionCallBack callback) {
        // Only one callback is held; setting another replaces the previous one.
        mLoactionCallBack = callback;
        if (mTencentLocation != null) {
            // A fix cached before registration is delivered at once on the caller's thread, so the
            // new callback doesn't wait for the next update.
            mLoactionCallBack.onSucceed(mTencentLocation);
        }
        
    }
    
    /**
     * 移除定位回调接口
     */
    public static void removeLoactionCallback() {
        // onLocationChanged checks for null, so fixes are still cached and saved after removal.
        mLoactionCallBack = null;
    }
    
    /**
     * 定位回调接口
     * 
     * @see LocateService
     */
    public interface LoactionCallBack {
        /**
         * 定位成功则回调
         */
        public void onSucceed(TencentLocation location);
        
        /**
         * 定位失败时回调
         */
        public void onFailure();
    }
    
    /**
     * An inner class rather than a static one, so onReceive can call the service's destroylocation
     * and registerlocation.
     */
    class LocationBroadcast extends BroadcastReceiver {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                Log.i("TAG", "屏幕关闭");
                destroylocation();
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                Log.i("TAG", "屏幕打开");
                registerlocation();
            }
        }
    }
}
