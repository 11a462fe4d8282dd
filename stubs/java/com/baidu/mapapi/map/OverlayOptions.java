/* Stand-in for the Baidu map SDK's base of overlay descriptions. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    /** The overlay that BaiduMap.addOverlay puts on the map. */
    abstract Overlay create();
}
