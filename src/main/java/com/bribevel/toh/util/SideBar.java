/*
 * A vertical strip of index entries that splits its height evenly among the entries of letters()
 * and draws the touched one in a highlight colour. Subclasses override letters() to supply other
 * entries. A touch's y position is mapped to an entry and kept in choose. The entry is reported to
 * the listener and shown in the text view only when that index changes, and choose resets to -1 on
 * lift or cancel.
 */
package com.bribevel.toh.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bribevel.toh.R;

/**
 * The index bar beside an A-Z list: touching or sliding over a letter reports it and shows it in
 * the text view set with setTextView; lifting the finger hides that view.
 */
public class SideBar extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * -1 means no letter is touched; any other value indexes letters().
	 */
	private int choose = -1;
	private TextView textDialog;
	private OnTouchingLetterChangedListener listener;

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
	}

	/** The letters from top to bottom. */
	protected String[] letters() {
		return LETTERS;
	}

	public void setTextView(TextView textDialog) {
		this.textDialog = textDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		String[] letters = letters();
		// Each entry gets an equal band: with 27 letters on a 540-pixel view, each band is 20
		// pixels and the baselines sit at 15, 35, 55 and so on.
		float singleHeight = (float) getHeight() / letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(getResources().getColor(i == choose ? R.color.sidebar_touched_base : R.color.sidebar_text_base));
			canvas.drawText(letters[i], getWidth() / 2f, singleHeight * i + singleHeight * 0.75f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		String[] letters = letters();
		// Truncates y over height times the count: with 27 letters and a height of 540, y=100
		// gives 100/540*27 = 5, which is "F". A y just above the view, such as -10, gives -0.5,
		// which the cast truncates to 0, "A".
		int index = (int) (event.getY() / getHeight() * letters.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			choose = -1;
			if (textDialog != null) {
				textDialog.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			// Fires only on a change of index, so sliding within one band doesn't repeat the
			// callback; an out-of-range index is ignored and leaves choose as it was.
			if (index != choose && index >= 0 && index < letters.length) {
				choose = index;
				if (listener != null) {
					listener.onTouchingLetterChanged(letters[index]);
				}
				if (textDialog != null) {
					textDialog.setText(letters[index]);
					textDialog.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
		invalidate();
		// Returning true keeps the view receiving the move and up events of the gesture.
		return true;
	}
}
