/*
 * Stand-in for the uroad PullToRefreshBase (com.uroad.pulltorefresh): wraps a scrolling view; a
 * drag down from its top asks the listener to refresh, a drag up from its end asks for the next
 * page. setRefreshing shows the refreshing state without calling the listener.
 */
package com.uroad.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView, int pageIndex);
    }

    protected final T refreshableView;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    private int pageIndex;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its first row at the top (a drag down then refreshes). */
    protected abstract boolean isReadyForPullDown();

    /** Whether the view shows its last row at the bottom (a drag up then loads the next page). */
    protected abstract boolean isReadyForPullUp();

    /** Shows the state: pulled past the threshold, refreshing, or idle. */
    protected abstract void showState(boolean pulled, boolean refreshing);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing() {
        refreshing = true;
        showState(false, true);
    }

    public void onRefreshComplete() {
        refreshing = false;
        showState(false, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float threshold = 60 * getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing) {
                    showState(event.getY() - downY > threshold && isReadyForPullDown(), false);
                }
                break;
            case MotionEvent.ACTION_UP:
                float distance = event.getY() - downY;
                if (!refreshing && distance > threshold && isReadyForPullDown()) {
                    setRefreshing();
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    } else if (onRefreshListener2 != null) {
                        onRefreshListener2.onPullDownToRefresh(this);
                    }
                } else if (!refreshing && -distance > threshold && onRefreshListener2 != null && isReadyForPullUp()) {
                    setRefreshing();
                    onRefreshListener2.onPullUpToRefresh(this, ++pageIndex);
                } else if (!refreshing) {
                    showState(false, false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
