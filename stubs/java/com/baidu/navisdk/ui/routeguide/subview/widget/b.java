/*
 * Stand-in for the Baidu navigation SDK's pick-point popup (obfuscated name kept): a text view
 * that shows the picked point's text and keeps the point until it is hidden.
 */
package com.baidu.navisdk.ui.routeguide.subview.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.map.MapController;

public class b {

    private final TextView popup;
    private MapController mapController;
    private GeoPoint point;
    private boolean shown;

    public b(Activity activity) {
        popup = new TextView(activity);
        popup.setVisibility(View.GONE);
    }

    /** Accepted: the popup has no other mode here. */
    public void a(boolean flag) {
    }

    public void a(MapController mapController) {
        this.mapController = mapController;
    }

    public View d() {
        return popup;
    }

    /** Places the popup on the point with its text; detail and listener may be null, icon 0. */
    public void a(GeoPoint point, String text, String detail, int icon, boolean show,
            View.OnClickListener listener) {
        this.point = point;
        popup.setText(detail == null ? text : text + "\n" + detail);
        popup.setOnClickListener(listener);
        shown = show;
        popup.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean b() {
        return shown;
    }

    public void c() {
        shown = false;
        popup.setVisibility(View.GONE);
    }

    public GeoPoint a() {
        return point;
    }
}
