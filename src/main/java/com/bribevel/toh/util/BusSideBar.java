package com.bribevel.toh.util;

import android.content.Context;
import android.util.AttributeSet;

/** The index bar of the all-lines list, whose groups are the first digit of a line's name and "#". */
public class BusSideBar extends SideBar {
	private static final String[] DIGITS = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "#" };

	public BusSideBar(Context context) {
		super(context);
	}

	public BusSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected String[] letters() {
		return DIGITS;
	}
}
