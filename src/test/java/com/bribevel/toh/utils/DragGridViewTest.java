/*
 * Drives a three-column DragGridView of six labels with synthetic touch events and records each
 * reported move. A quick tap must report nothing. A press held for a second of looper time, moved
 * onto another cell and released, must report exactly one change from index 1 to index 4. Events
 * aim at the centres of laid-out children, so the grid is set as content view and the looper idled
 * before any touch.
 */
package com.bribevel.toh.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DragGridViewTest {

    /**
     * Each onChange call appends its (from, to) pair.
     */
    private final List<int[]> changes = new ArrayList<int[]>();

    /**
     * Aims at the centre of over, whose left and top are relative to the grid. For example, a
     * child at left 120 with width 120 gives x 180. Down time and event time are both now, and the
     * event is recycled after dispatch.
     */
    private static void touch(View view, int action, View over) {
        float x = over.getLeft() + over.getWidth() / 2f;
        float y = over.getTop() + over.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aLongPressDraggedOntoAnotherItemReportsFromAndTo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragGridView grid = new DragGridView(activity);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[] {"公交", "出租车", "自行车", "市区路况", "城际出行", "高速路况"}));
        grid.setOnChangeListener(new DragGridView.OnChanageListener() {
            public void onChange(int from, int to) {
                changes.add(new int[] {from, to});
            }
        });
        activity.setContentView(grid);
        // Lets layout run so getChildAt returns positioned children to aim at.
        shadowOf(Looper.getMainLooper()).idle();

        // A tap moves nothing.
        touch(grid, MotionEvent.ACTION_DOWN, grid.getChildAt(1));
        touch(grid, MotionEvent.ACTION_UP, grid.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Long press on item 1, then lift over item 4.
        touch(grid, MotionEvent.ACTION_DOWN, grid.getChildAt(1));
        // Holding the press while the looper clock advances one second makes it a long press. With
        // three columns, index 4 is the middle cell of the second row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(grid, MotionEvent.ACTION_MOVE, grid.getChildAt(4));
        touch(grid, MotionEvent.ACTION_UP, grid.getChildAt(4));

        // The earlier tap must add nothing, so there is exactly one entry.
        assertEquals(1, changes.size());
        assertEquals(1, changes.get(0)[0]);
        assertEquals(4, changes.get(0)[1]);
    }
}
