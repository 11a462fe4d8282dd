package com.bribevel.toh.base.util;

import java.util.Date;

/** Turns reply text into values; text that does not parse gives 0, "" or the current time. */
public class ObjectUtil {

	public static int Convert2Int(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static double Convert2Double(String value) {
		try {
			return Double.parseDouble(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** null and a JSON "null" give "". */
	public static String Convert2String(String value) {
		return value == null ? "" : StringUtil.GetJsonString(value);
	}

	/** Reads yyyy-MM-dd HH:mm:ss. */
	public static Date Convert2Date(String value) {
		Date date = value == null ? null : StringUtil.toDate(value);
		return date == null ? new Date() : date;
	}
}
