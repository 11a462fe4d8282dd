package com.bribevel.toh.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A grid whose items move by drag: a long press picks an item up (it fades), and where the finger
 * is lifted over another item the listener is told onChange(from, to). The owner moves the data.
 */
public class DragGridView extends GridView {

	public interface OnChanageListener {
		void onChange(int from, int to);
	}

	private OnChanageListener onChanageListener;
	private int dragPosition = INVALID_POSITION;
	private View dragView;

	public DragGridView(Context context) {
		this(context, null);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				dragPosition = position;
				dragView = view;
				view.setAlpha(0.5f);
				return true;
			}
		});
	}

	public void setOnChangeListener(OnChanageListener onChanageListener) {
		this.onChanageListener = onChanageListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			int from = dragPosition;
			int to = pointToPosition((int) ev.getX(), (int) ev.getY());
			dragPosition = INVALID_POSITION;
			dragView.setAlpha(1f);
			dragView = null;
			if (action == MotionEvent.ACTION_UP && to != INVALID_POSITION && to != from
					&& onChanageListener != null) {
				onChanageListener.onChange(from, to);
			}
		}
		return true;
	}
}
