/*
 * Decides whether a yyyy-MM-dd day falls 30 or more whole days after a fixed reference day; text
 * that fails to parse yields false.
 */
package com.bribevel.toh.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	public static boolean expiredDate(String servDate){
		boolean blnExpired=false;
		 SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
		 try{
	        Date d2 = df.parse("2012-07-18 00:00:00");
	        Date d1 = df.parse(servDate + " 00:00:00");
	        long diff = d1.getTime() - d2.getTime();
	        // Division truncates, so 29.9 days counts as 29.
	        long days = diff / (1000 * 60 * 60 * 24);
	        if(days>=30){
	        	blnExpired=true;
	        }
		 }catch(Exception e){
			 
		 }
		return blnExpired;
	}
	

}
