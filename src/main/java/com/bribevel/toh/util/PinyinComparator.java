package com.bribevel.toh.util;

import java.util.Comparator;

import com.bribevel.toh.bean.BicyclePoi;

/** Orders the bicycle stations by their sort letter, A to Z, with the "#" group last. */
public class PinyinComparator implements Comparator<BicyclePoi> {

	@Override
	public int compare(BicyclePoi o1, BicyclePoi o2) {
		return compareLetters(o1.getSortLetters(), o2.getSortLetters());
	}

	static int compareLetters(String l1, String l2) {
		if (l1.equals(l2)) {
			return 0;
		}
		if ("#".equals(l1)) {
			return 1;
		}
		if ("#".equals(l2)) {
			return -1;
		}
		return l1.compareTo(l2);
	}
}
