/* Stand-in for the Baidu navigation map's observer. */
package com.baidu.navisdk.comapi.mapcontrol;

public interface BNMapObserver {
    void update(Object subject, int type, int event, Object arg);
}
