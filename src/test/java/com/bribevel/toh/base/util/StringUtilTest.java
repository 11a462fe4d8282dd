/*
 * Pins the behaviour of StringUtil's masking, number, time and JSON helpers, along with
 * JsonUtils.isStatus, using fixed inputs and times relative to now.
 */
package com.bribevel.toh.base.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.bribevel.toh.util.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void codeMobileMasksAllButTheFirstAndLastThree() {
        // Eleven digits keep the first three and last three, and the middle five become stars.
        assertEquals("138*****678", StringUtil.codeMobile("13812345678"));
        // A six-character input comes back unchanged, and so does an empty one.
        assertEquals("123456", StringUtil.codeMobile("123456"));
        assertEquals("", StringUtil.codeMobile(""));
    }

    @Test
    public void isNumberAcceptsOnlyWholeNumbersThatFitALong() {
        assertTrue(StringUtil.isNumber("-42"));
        assertFalse(StringUtil.isNumber("1.5"));
        assertFalse(StringUtil.isNumber(""));
        // Twenty digits exceed Long.MAX_VALUE, which has nineteen, so this must be false.
        assertFalse(StringUtil.isNumber("12345678901234567890"));
    }

    @Test
    public void friendlyTimeNamesThePastDays() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long day = 24L * 3600 * 1000;
        // Dates are counted back from now, so the test holds on any day; substring(11, 16) of each
        // formatted date is its HH:mm.
        String twoDaysAgo = format.format(new Date(System.currentTimeMillis() - 2 * day));
        String fiveDaysAgo = format.format(new Date(System.currentTimeMillis() - 5 * day));
        String longAgo = format.format(new Date(System.currentTimeMillis() - 30 * day));
        assertEquals("前天 " + twoDaysAgo.substring(11, 16), StringUtil.friendly_time(twoDaysAgo));
        assertEquals("5天前 " + fiveDaysAgo.substring(11, 16), StringUtil.friendly_time(fiveDaysAgo));
        // Thirty days back gives only the date part, yyyy-MM-dd.
        assertEquals(longAgo.substring(0, 10), StringUtil.friendly_time(longAgo));
        // Input that does not match the yyyy-MM-dd HH:mm:ss layout gives "Unknown".
        assertEquals("Unknown", StringUtil.friendly_time("2020/01/01 10:00"));
    }

    @Test
    public void jsonStatusRules() throws Exception {
        assertTrue(StringUtil.GetJsonStatu(new JSONObject("{\"status\":\"ok\"}")));
        // A missing status key counts as false.
        assertFalse(StringUtil.GetJsonStatu(new JSONObject("{\"data\":[]}")));
        // The literal text "NULL" reads as empty, just as a missing key does.
        assertEquals("", StringUtil.GetString(new JSONObject("{\"name\":\"NULL\"}"), "name"));
        assertEquals("", StringUtil.GetString(new JSONObject("{}"), "name"));
        // The util-package twin takes only the exact "OK".
        assertTrue(JsonUtils.isStatus("{\"status\":\"OK\"}"));
        assertFalse(JsonUtils.isStatus("{\"status\":\"ok\"}"));
        assertFalse(JsonUtils.isStatus("not json"));
    }

    @Test
    public void convertStrToArrayDropsTrailingEmptyParts() {
        // String.split drops trailing empty strings, so "a,b,," yields two parts, not four.
        assertArrayEquals(new String[] {"a", "b"}, StringUtil.convertStrToArray("a,b,,"));
    }
}
