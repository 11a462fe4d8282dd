/* Stand-in for the Baidu location SDK's request settings. */
package com.baidu.location;

public class LocationClientOption {

    int scanSpan;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
    }

    /** The stand-in's positions are already in the map's coordinates. */
    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes; under 1000 gives a single fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
