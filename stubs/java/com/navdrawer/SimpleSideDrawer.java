/*
 * Stand-in for SimpleSideDrawer (com.navdrawer): takes the activity's window content and slides it
 * left over a right-hand drawer. The slide is animated, so isClosed() still tells the old state
 * right after a toggle and the new one once the animation has run.
 */
package com.navdrawer;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SimpleSideDrawer extends FrameLayout {

    private final Activity activity;
    private final FrameLayout behind;
    private final FrameLayout above;
    private View right;
    private ValueAnimator animator;
    private boolean opening;

    public SimpleSideDrawer(Activity activity) {
        super(activity);
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        if (content.getBackground() == null) {
            Drawable window = decor.getBackground();
            if (window != null && window.getConstantState() != null) {
                content.setBackground(window.getConstantState().newDrawable());
            } else {
                content.setBackgroundColor(Color.WHITE);
            }
        }
        behind = new FrameLayout(activity);
        behind.setVisibility(INVISIBLE);
        above = new FrameLayout(activity) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return !isClosed() && event.getX() < getWidth() - getScrollX();
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (isClosed() || event.getX() >= getWidth() - getScrollX()) {
                    return false;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    close();
                }
                return true;
            }
        };
        above.addView(content);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Moved views lay out again in their new place (a list re-attached waits for a layout before it takes touches).
        relayout(content);
    }

    private static void relayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                relayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Puts the layout in the drawer, at its own width or four fifths of the screen. */
    public View setRightBehindContentView(int layout) {
        right = activity.getLayoutInflater().inflate(layout, behind, false);
        ViewGroup.LayoutParams given = right.getLayoutParams();
        int width = given != null && given.width > 0 ? given.width
                : getResources().getDisplayMetrics().widthPixels * 4 / 5;
        behind.removeAllViews();
        behind.addView(right, new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.END));
        return right;
    }

    public void toggleRightDrawer() {
        slide(!opening);
    }

    public void close() {
        slide(false);
    }

    /** True while the content covers the drawer; it stays true until an opening slide has begun to move. */
    public boolean isClosed() {
        return above.getScrollX() == 0;
    }

    private void slide(boolean open) {
        if (right == null) {
            return;
        }
        opening = open;
        if (animator != null) {
            animator.cancel();
        }
        if (open) {
            behind.setVisibility(VISIBLE);
        }
        animator = ValueAnimator.ofInt(above.getScrollX(), open ? right.getLayoutParams().width : 0);
        animator.setDuration(250);
        animator.addUpdateListener(animation -> {
            int x = (Integer) animation.getAnimatedValue();
            above.scrollTo(x, 0);
            if (x == 0 && !opening) {
                behind.setVisibility(INVISIBLE);
            }
        });
        animator.start();
    }
}
