package com.bribevel.toh.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {

	public static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	/** Text that is not a whole number gives 0. */
	public static int toInt(String value) {
		return ObjectUtil.Convert2Int(value);
	}

	/** yyyy-MM-dd */
	public static String toShortDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}
}
