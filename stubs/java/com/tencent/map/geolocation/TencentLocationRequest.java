/* Stand-in for the Tencent location SDK's request. */
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    private int requestLevel;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /**
     * The level is stored but never read, unlike the Tencent SDK, where it sets how much address
     * detail a fix carries.
     */
    public TencentLocationRequest setRequestLevel(int level) {
        requestLevel = level;
        return this;
    }
}
