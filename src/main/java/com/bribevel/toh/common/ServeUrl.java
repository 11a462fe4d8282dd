/*
 * Holds the server base addresses and the endpoint URLs built from them as compile-time constants.
 * Bus endpoints hang off the private HUI_BUS_DOMAIN; the rest join API_IP with the private API
 * path prefix, so changing either base moves every URL built on it.
 */
package com.bribevel.toh.common;

/**
 * 全局服务类api
 */
public class ServeUrl {
    //服务器区段
    private static final String HUI_BUS_DOMAIN = "https://bus.transit.example:6443";
    public static final String ELSE_LINEID_BYSTATION = HUI_BUS_DOMAIN+"/api/v2/bus/GetAllStationByLineId";
    /**
     * 公交查询附近站点
     */
    public static final String HUI_ZHOU_BUS_NEARBY = HUI_BUS_DOMAIN+"/api/v2/bus/GetNearStations";
    /**
     * 查询站点线路
     */
    public static final String ELSE_CITY_STATIONBY_LINES = HUI_BUS_DOMAIN+"/api/v2/bus/GetLinesByStation";
    public static final String QUERY_LINES_ANDSTATIONS = HUI_BUS_DOMAIN+"/api/v2/bus/QueryLinesAndStations";
    public static final String GET_BUS_ALL_REACHTIME = HUI_BUS_DOMAIN +"/api/v2/bus/GetBusAllReachtime";
    public static final String GET_BUS_MIN_REACHTIME = HUI_BUS_DOMAIN +"/api/v2/bus/GetBusMinReachtime";
    /**
     * API服务器区段
     */
    public static final String API_IP = "https://api.transit.example:10009";
    /**
     * API_V1 carries no host or leading slash, unlike the full URLs here, so a caller must join it
     * to a base itself.
     */
    public static final String API_V1 = "api/v2/bus/";
    /**
     * API starts with a slash and API_IP has none at its end, so joining them yields one slash:
     * API_IP + API + "/bus/GetAllLines" gives the host followed by /api/v2/bus/GetAllLines.
     */
    private static final String API = "/api/v2";
    //高速行-根据汽车站查询线路
    public static final String GET_LINE_BYSTATION = API_IP + API +"/bus/getLineByStation";
    //高速行-根据城市，汽车站查询线路
    public static final String GET_STATION_BYLINE=API_IP + API+"/bus/getStationByLine";
    //高速行实时信息
    public static final String GET_XBUS_ALL_REACHTIME=API_IP + API+"/bus/getXbusAllReachtime";
    //高速行实时信息
    public static final String GET_XBUS_MIN_REACHTIME=API_IP + API+"/bus/getXbusMinReachtime";
    //获取所有线路（公交）
    public static final String GET_ALL_LINES = API_IP + API+"/bus/GetAllLines";
    //根据线路获取站点（公交）
    public static final String GET_STARTION_BYlINE= API_IP + API+"/bus/getStationsByLine";

    // 根据关键词查询公交线路
    public static final String GET_LINE_BYQUERY = API_IP + API+"/bus/getLineByQuery";
    // 根据关键词查询公交站点
    public static final String GET_STATIONBY_QUERY = API_IP + API+"/bus/getStationByQuery";
    /**
     * 通过关键字搜索公交站点
     */
    public static final String SEARCH_BUS_STATION = API_IP + API + "/bus/searchBusStation";
}
