/*
 * Robolectric tests of u, each built on a plain FrameLayout container. One test checks the title
 * text colour left by a(true) and by a(false); the other checks the first child's visibility after
 * e, d and c.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickPointViewTest {

    @Test
    public void themeSwitchesTheTitleColourBetweenDayAndNight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        u view = new u(activity, container, null);
        // The title is looked up in the container, so constructing u is expected to add its layout
        // there.
        TextView title = (TextView) container.findViewById(R.id.pickpoint_title_tv);

        view.a(true);
        assertEquals(-13421773, title.getCurrentTextColor());
        view.a(false);
        assertEquals(-5063231, title.getCurrentTextColor());
    }

    @Test
    public void showHideAndRemoveTheLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        u view = new u(activity, container, null);
        View layout = container.getChildAt(0);

        view.e();
        assertEquals(View.INVISIBLE, layout.getVisibility());
        view.d();
        assertEquals(View.VISIBLE, layout.getVisibility());

        // After c the title layout is expected to be gone from the container. A later e then
        // leaves the detached layout's visibility at VISIBLE, unlike the first e.
        view.c();
        assertNull(container.findViewById(R.id.pickpoint_title_layout));
        view.e();
        assertEquals(View.VISIBLE, layout.getVisibility());
    }
}
