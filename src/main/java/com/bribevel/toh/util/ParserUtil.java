/*
 * Builds the user-facing Chinese strings for bus arrival, error and distance displays.
 * parseReachtimeInfo turns a stop count and a time in seconds into an arrival hint. The
 * parseArrivingInfo overloads wrap such a hint into a full sentence. parseReachTimeErrorInfo maps
 * server error codes to messages and asks DatabaseManager about the line for code 4. parseDistance
 * formats metres as either metres or kilometres.
 */
package com.bribevel.toh.util;

import com.bribevel.toh.database.DatabaseManager;

public class ParserUtil {
	
	private static final String TEMPORARILY_NO_DATA =  "车辆均已过站";
	private static final String NETWORK_ERROR_PLEASE_CHECK = "网络错误，请检查网络";
	private static final String TEMPORARILY_NO_ALIVE_BUS = "暂无活跃车辆";
	private static final String ALL_BUSES_PASSED = "车辆均已过站";
	private static final String NOW_IS_NOT_IN_SERVICE_TIME = "现在是非营运时间！";
	private static final String NOT_REACHTIME_LINE = "非实时线路，即将开放，敬请期待！";
	
	/**
	 * Created once at class load and shared by every call to parseReachTimeErrorInfo.
	 */
	private static final DatabaseManager dbManager = new DatabaseManager();
	
	public static String parseReachtimeInfo(String staNum, String timeCost) {
		String reachtimeInfo = "";
		// Either value being null gives an empty string; non-numeric text throws
		// NumberFormatException from parseInt.
		if (staNum == null || timeCost == null) {
			return reachtimeInfo;
		}
		
		int staNumInt = Integer.parseInt(staNum);
		int timeCostInt = Integer.parseInt(timeCost);
		
		int min = timeCostInt / 60;
		int sec = timeCostInt % 60;
		boolean zeroMin = min == 0 ? true : false;
		
		
		// under a minute and up to 45 seconds no minute text is built
		if (zeroMin && sec <= 15) {
		} else if (zeroMin && sec >= 16 && sec <= 45) {
		} else if (sec <= 15) {
			String.format("约%s分", min);
		} else if (sec >= 16 && sec <= 45) {
			String.format("约%s分半", min);
		} else {
			String.format("约%s分", min +1);
		}
		
		
		// The stop count decides the hint: 0 stops, or 1 stop under 105 seconds, reads as
		// arriving. For example, ("1", "90") gives 即将到达 and ("1", "120") gives 还有1站. A negative
		// count means every bus has passed.
		if (staNumInt >= 0) {
			if (staNumInt == 1 && timeCostInt < 105) {
				reachtimeInfo = "即将到达";
			} else if (staNumInt == 1 && timeCostInt >= 105) {
				reachtimeInfo = "还有1站";
			} else if (staNumInt == 0) {
				reachtimeInfo = "即将到达";
			} else {
				// Uses the original staNum text, so a leading zero or plus sign accepted by
				// parseInt appears in the message.
				reachtimeInfo = String.format("还有%s站", staNum);
			}
		} else {
			reachtimeInfo = ALL_BUSES_PASSED;
		}
		
		return reachtimeInfo;
	}
	
	public static String parseReachTimeErrorInfo(int errorNo, String lineName) {
		String errorInfo = "";
		
		// -1 is a network error, and 4 depends on whether the line is realtime; every other code,
		// including 1 and 5, gives ALL_BUSES_PASSED.
		if (errorNo == -1) {
			errorInfo = NETWORK_ERROR_PLEASE_CHECK;
		} else if (errorNo == 1) {
			errorInfo = ALL_BUSES_PASSED;
		} else if (errorNo == 4) {
			boolean isRealtime = dbManager.isRealtime(lineName);
			if (isRealtime) {
				errorInfo = ALL_BUSES_PASSED;
			} else {
				errorInfo = NOT_REACHTIME_LINE;
			}
		} else if (errorNo == 5) {
			errorInfo = ALL_BUSES_PASSED;
		}else {
			errorInfo = ALL_BUSES_PASSED;
		}
		return errorInfo;
	}
	
	/**
	 * 该命令为站点到站转换
	 */
	public static String parseArrivingInfo(int staNumInt, String busId, String reachtime, String startStationNameOfLine) {
		String arrivingInfo = "";
		// Compares against the text "null", not a null reference, so a null busId takes the first
		// branch.
		if (!("null".equals(busId))) {
			// 下面是根据到站信息决定提示语句
			if ("即将到达".equals(reachtime)) {
				arrivingInfo = String.format("最近的车即将到达  %s", startStationNameOfLine);
			} else {
				arrivingInfo = String.format("最近的车离 %s %s", startStationNameOfLine,
						reachtime);
			}
		} else {
			arrivingInfo = ALL_BUSES_PASSED;
		}
		
		return arrivingInfo;
	}

	public static String parseArrivingInfo(int staNumInt, String reachtime) {
		String arrivingInfo = "";
		// 下面是根据到站信息决定提示语句
		if ("即将到达".equals(reachtime)) {
			arrivingInfo = "下趟车即将到达";
		} else {
			arrivingInfo = String.format("下趟车%s", reachtime);
		}
		
		return arrivingInfo;
	}

	public static String parseArrivingInfo(String busId, String reachtime) {
		String arrivingInfo = "";
		if (!("null".equals(busId))) {
			if ("即将到达".equals(reachtime)) {
				arrivingInfo = String.format("%s", reachtime);
			} else {
				arrivingInfo = String.format("%s", reachtime);
			}
		} else {
			// A busId of the text "null" gives the waiting-for-departure message.
			arrivingInfo = "等待发车";
		}
		
		return arrivingInfo;
	}

	public static String parseDistance(int distanceInteger) {
		String distanceStr = "";
		// Values below 1000, negatives included, stay in metres. Larger values become kilometres
		// with one truncated decimal, so 2345 gives 2.3公里 and 1999 gives 1.9公里.
		if (distanceInteger < 1000) {
			distanceStr = String.valueOf(distanceInteger);
			distanceStr += "米";
		} else {
			int km = distanceInteger / 1000;
			int tenths = (distanceInteger % 1000) / 100;
			
			distanceStr = km + "." + tenths + "公里";
		}
		return distanceStr;
	}

	public static String parseDistance(String distanceToUserOfBus) {
		// Null or non-numeric text throws NumberFormatException.
		int distanceInteger = Integer.parseInt(distanceToUserOfBus);
		return parseDistance(distanceInteger);
	}

}
