/* Stand-in for the Baidu map SDK's stored offline-map package, with its download percentage. */
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public int cityID;
    public String cityName;
    public int ratio;
}
