/*
 * Turns yyyy-MM-dd HH:mm:ss text into relative or shortened Chinese labels, and offers small
 * helpers for JSON reads, masking a phone number, testing for an integer and splitting on commas.
 * The time methods parse through toDate, and both static formatters are shared by every call; the
 * day-only one cuts a time to local midnight or compares calendar days.
 */
package com.bribevel.toh.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {

    /**
     * Every parse in this class goes through it via toDate; parse reads a leading match and
     * ignores trailing text.
     */
    private static final SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static final SimpleDateFormat dateFormater2 = new SimpleDateFormat("yyyy-MM-dd");

    /***
     * 判断字符串是否是GB2312
     */
    public static boolean isGB2312(CharSequence pstr) {
        // True when the default-charset byte count differs from the char count, as when any
        // character takes several bytes; plain ASCII gives false.
        return pstr != null && pstr.toString().getBytes().length != pstr.length();
    }

    /***
     * 将字符串转为日期类型
     *
     * @param sdate
     * @return
     */
    public static Date toDate(String sdate) {
        // Unparsable text gives null instead of throwing; both callers test for it.
        Date time = null;
        try {
            time = dateFormater.parse(sdate);
        } catch (ParseException e) {
        }

        return time;
    }

    /***
     * 以友好的方式显示时间
     */
    public static String iphoneTime(String sdate) {
        String ret = sdate;
        Date time = toDate(sdate);
        if (time == null) {
            return ret;
        }
        Calendar now = new GregorianCalendar();
        Calendar current = new GregorianCalendar();
        now.setTime(new Date());
        current.setTime(time);
        try {
            long stime = current.getTime().getTime();
            // Formatting to day-only text and parsing back drops the time of day, giving today's
            // local midnight.
            long ctime = dateFormater2.parse(dateFormater2.format(now.getTime())).getTime();
            // Boundaries are yesterday's midnight, yesterday's noon and today's noon, each 12
            // hours apart.
            long yestertime = ctime - 24 * 60 * 60 * 1000;
            long yestermoontime = ctime - 12 * 60 * 60 * 1000;
            long premoontime = ctime + 12 * 60 * 60 * 1000;
            // Strict comparisons send a time exactly on a boundary, such as midnight, to the dated
            // form; anything after today's noon, later days included, gets the today-afternoon
            // label.
            if (stime > yestertime && stime < yestermoontime) {
                ret = "昨天  上午  ";
            } else if (stime > yestermoontime && stime < ctime) {
                ret = "昨天  下午  ";
            } else if (stime > ctime && stime < premoontime) {
                ret = "今天  上午  ";
            } else if (stime > premoontime) {
                ret = "今天  下午  ";
            } else {
                ret = dateFormater2.format(current.getTime()) + " ";
            }

            // Pads hour and minute to two digits, so 9:05 gives 09:05.
            if (current.get(Calendar.HOUR_OF_DAY) < 10) {
                ret += "0" + current.get(Calendar.HOUR_OF_DAY);
            } else {
                ret += current.get(Calendar.HOUR_OF_DAY);
            }

            if (current.get(Calendar.MINUTE) < 10) {
                ret += ":0" + current.get(Calendar.MINUTE);
            } else {
                ret += ":" + current.get(Calendar.MINUTE);
            }
        } catch (ParseException e) {
        }

        return ret;
    }

    /***
     * 以友好的方式来显示时间
     *
     * @param sdate
     * @return
     */
    public static String friendly_time(String sdate) {
        // Input must contain a space, as the time part is read before the parse check; its HH and
        // mm text is reused in the labels.
        String[] dateAndTime = sdate.split(" ");
        String timeParts[] = dateAndTime[1].split(":");
        Date time = toDate(sdate);
        if (time == null) {
            return "Unknown";
        }
        String ftime = "";
        Calendar cal = Calendar.getInstance();

        // 判断是否是同一天
        String curDate = dateFormater2.format(cal.getTime());
        String paramDate = dateFormater2.format(time);
        if (curDate.equals(paramDate)) {
            // Whole hours, truncated: 2h 50m gives 2; under an hour shows minutes with a floor of
            // 1, so 20 seconds reads as 1 minute.
            int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / 3600000);
            if (hour == 0) {
                ftime = Math.max((cal.getTimeInMillis() - time.getTime()) / 60000, 1) + "分钟前";
            } else {
                ftime = hour + "小时前";
            }
            return ftime;
        }
        // Day numbers are counted from epoch millis shifted by the local zone offset, so they follow local days.
        // Negative days match no branch and give "".
        TimeZone tz = TimeZone.getDefault();
        long lt = (time.getTime() + tz.getOffset(time.getTime())) / 86400000;
        long ct = (cal.getTimeInMillis() + tz.getOffset(cal.getTimeInMillis())) / 86400000;
        int days = (int) (ct - lt);


        if (days == 0) {
            int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / 3600000);
            if (hour == 0) {
                ftime = Math.max((cal.getTimeInMillis() - time.getTime()) / 60000, 1) + "分钟前";
            } else {
                ftime = hour + "小时前";
            }

        } else if (days == 1) {
            // Uses the input's own text, so a time of 08:05:00 becomes 昨天 08:05.
            ftime = "昨天 " + timeParts[0] + ":" + timeParts[1];
        } else if (days == 2) {
            ftime = "前天 " + timeParts[0] + ":" + timeParts[1];
        } else if (days > 2 && days <= 10) {
            ftime = days + "天前 " + timeParts[0] + ":" + timeParts[1];
        } else if (days > 10) {
            ftime = dateFormater2.format(time);
        }
        return ftime;
    }

    /**
     * Same null-text rule as JsonUtil.GetJsonString, and likewise needs non-null input.
     */
    public static String GetJsonString(String val) {
        String reString = "";
        if (!val.toLowerCase().equals("null")) {
            reString = val;
        }
        return reString;
    }

    public static String GetString(JSONObject obj, String key) {
        String val = "";
        try {
            val = GetJsonString(obj.getString(key));
        } catch (JSONException e) {
        }
        return val;
    }

    /**
     * Expects date and time split by a space and the date split by hyphens; gives month and day,
     * each followed by the two fixed escaped characters, then the first five time characters.
     */
    public static String FormatDateTime(String date) {

        String[] tmp = date.split(" ");

        //组合新日期字符串
        String[] strday = tmp[0].split("-");

        String strdate = strday[1] + "\ufffd\ufffd" + strday[2] + "\ufffd\ufffd";
        // 格式化时间
        String strTime = tmp[1].substring(0, 5);
        return strdate + " " + strTime;
    }

    public static boolean GetJsonStatu(JSONObject jsonObject) {
        boolean blnok = false;
        try {
            String status = jsonObject.getString("status");
            if (status.equalsIgnoreCase("ok"))
                blnok = true;
        } catch (JSONException e) {
            blnok = false;
        }
        return blnok;
    }

    /**
     * Stars all but the first and last three characters, so 12345678901 gives 123*****901; six
     * characters or fewer come back unchanged.
     */
    public static String codeMobile(String mobile) {
        String code="";
        if(!mobile.equals("")){
            char[] chararray = mobile.toCharArray();
            for(int i = 3; i < chararray.length-3; i++) {
                chararray[i]='*';
            }
            StringBuilder sb=new StringBuilder();
            for(int i=0;i<chararray.length;i++){
                sb.append(chararray[i]);
            }
            code=sb.toString();
        }
        return code;
    }

    /**
     * Accepts what Long.parseLong accepts, an optional sign and digits within long range, so 3.5,
     * an empty string, null or twenty digits give false.
     */
    public static boolean isNumber(String s) {
        boolean isNumber = false;
        try {
            long d = Long.parseLong(s);
            isNumber = true;
        } catch (Exception e) {
            isNumber = false;
        }
        return isNumber;
    }

    public static String[] convertStrToArray(String str) {
        // split drops trailing empty pieces: a,b,, gives two elements, while an empty string gives
        // one empty element.
        return str.split(",");//用逗号分割
    }
}
