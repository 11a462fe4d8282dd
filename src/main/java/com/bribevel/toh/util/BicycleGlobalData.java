/*
 * Holds app-wide static values: device and app identity strings, a current location that stays
 * null until something assigns it, and a fixed default map centre.
 */
package com.bribevel.toh.util;

import com.baidu.mapapi.model.LatLng;

/**
 * 该类用于保存全局变量
 *
 */
public class BicycleGlobalData {
    public static String imei; //设备id
    public static String deviceversion; //手机系统版本
    public static String devicemodel; //手机型号
    public static String appname; //应用名称
    public static String appversion; //应用版本
    
    public static LatLng myLocation = null; //坐标
    
    //深圳的默认中心点
    public static LatLng myDefaultLocation = new LatLng(22.548604, 114.064515); //坐标
    

}
