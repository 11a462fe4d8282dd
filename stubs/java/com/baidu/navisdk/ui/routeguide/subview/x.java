/*
 * Stand-in for the Baidu navigation SDK's pick-point map observer (obfuscated name kept). The
 * tap handler of u is private, so this observer cannot hand it the map's events; it ignores them.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;

class x implements BNMapObserver {

    x(u view) {
    }

    @Override
    public void update(Object subject, int type, int event, Object arg) {
    }
}
