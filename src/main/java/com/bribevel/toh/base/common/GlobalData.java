/*
 * Process-wide static fields shared by any code that imports this class. They hold device and app
 * info strings, path and search defaults, preference key names, mutable caches, and Chinese
 * category labels used as constants. The maps and list are plain HashMap and ArrayList instances
 * with no locking around them.
 */
package com.bribevel.toh.base.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 全局共享 */
public class GlobalData {

	/** SharedPreferences 名字 */
	public static final String PREFERENCE_NAME = "zhongshan";

	/**
	 * These info strings start as null, and nothing in this class sets them.
	 */
	public static String appname;
	public static String appversion;
	public static String devicemodel;
	public static String deviceversion;
	public static String imei;

	/** 图片缓存路径 */
	public static String FilePath = "/mnt/sdcard/yxw/"; // SD卡路径
	/** 异常日志保存路径 */
	public static String CrashLogDir = "/zsjt/crashLog/"; // 日志存储路径
	/** 地图初始化缩放比例 */
	public static int InitMapZoom = 2;

	/** 附近监控查询半径 */
	public static String poiSearchDis = "1000"; // 搜索半径
	/** 默认显示多少条附近POI */
	public static int DefaultDisplayPOINum = 3;

	/** 当前定位地址 */
	public static String locationAddr;
	/** 查询附近POI存储 */
	public static List<Map<String, Object>> Points = new ArrayList<Map<String, Object>>();
	// 服务器配置参数
	public static final String SERVER_VERSION = "server_version";
	/**
	 * Each key constant's value equals its own name, for example dbVersion is "dbVersion".
	 */
	public static final String dbVersion = "dbVersion";
	public static final String IsUpdateDB = "IsUpdateDB";
	public static final String AppVersion = "AppVersion"; //apk 版本
	// 每次获取停车券快照的map
	public static Map<String, String> getTicketMap = new HashMap<String, String>();
	/**
	 * Starts at 0, paired with isSubmit false and rate 1.0 as the initial state.
	 */
	public static long getTicketTime = 0;
	public static boolean isSubmit = false;
	public static double rate = 1.0;

	// 高清大图的缓存
	public static Map<String, String> omnivorouslyPhotoCache = new HashMap<String, String>();
	
	/**
	 * Holds the default nearby category "bus" and can be reassigned, since it is not final.
	 */
	public static String NearName = "bus";

	/** 地铁站 */
	public static final String METRO = "地铁站";
	/** 路边停车 */
	public static final String BERTH = "路边停车";
	/** 停车场 */
	public static final String DEPOT = "停车场";
	/** 加油站 */
	public static final String GAS_STATION = "加油站";
	/** 汽车站 */
	public static final String MOTOR_STATION = "汽车站";
	/** 维修厂 */
	public static final String REPAIR = "维修厂";
	/** 驾驶员培训学校 */
	public static final String DRIVE_TRAIN = "驾驶培训";
	/** 自行车租赁 */
	public static final String BICYCLE_RENTAL_POINTS = "自行车租赁点";
	/** 汽车维修 */
	public static final String INSPECTION = "汽车维修";

}
