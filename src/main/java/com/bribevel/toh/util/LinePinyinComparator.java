package com.bribevel.toh.util;

import java.util.Comparator;

import com.bribevel.toh.bean.Line;

/** Orders the bus lines by their sort letter (the first digit of the name), with the "#" group last. */
public class LinePinyinComparator implements Comparator<Line> {

	@Override
	public int compare(Line o1, Line o2) {
		return PinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
	}
}
