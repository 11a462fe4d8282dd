/*
 * XmlUtil.xmlJSON turns XML text into a JSON string, and data() parses that string and descends to
 * root.data. The tests show a lone element mapping to an object, repeated siblings mapping to an
 * array, and non-XML input mapping to an empty object.
 */
package com.bribevel.toh.base.util;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmlUtilTest {

    private static JSONObject data(String xml) throws Exception {
        // Throws when the JSON has no root.data object, so data() only suits well-formed input.
        return new JSONObject(XmlUtil.xmlJSON(xml)).getJSONObject("root").getJSONObject("data");
    }

    @Test
    public void oneRecordIsAnObjectAndSeveralAreAnArray() throws Exception {
        // A single JiaXiao becomes a JSONObject, and the empty DiZhi element becomes an empty
        // string.
        JSONObject one = data("<root><data><CountTotal>1</CountTotal>"
                + "<JiaXiao><YeHuMingCheng>东区驾校</YeHuMingCheng><DiZhi></DiZhi></JiaXiao></data></root>");
        // JsonUtil.GetInt reads the text 1 back as the number 1.
        assertEquals(1, JsonUtil.GetInt(one, "CountTotal"));
        assertEquals("东区驾校", JsonUtil.GetString(one.getJSONObject("JiaXiao"), "YeHuMingCheng"));
        assertEquals("", one.getJSONObject("JiaXiao").getString("DiZhi"));

        // A leading XML declaration is accepted, and the two JiaXiao siblings become a JSONArray
        // under JiaXiaos.
        JSONObject two = data("<?xml version=\"1.0\" encoding=\"utf-8\"?><root><data><CountTotal>2</CountTotal><JiaXiaos>"
                + "<JiaXiao><YeHuMingCheng>东区驾校</YeHuMingCheng></JiaXiao>"
                + "<JiaXiao><YeHuMingCheng>南区 &amp; 西区驾校</YeHuMingCheng></JiaXiao></JiaXiaos></data></root>");
        assertEquals(2, two.getInt("CountTotal"));
        JSONArray array = two.getJSONObject("JiaXiaos").getJSONArray("JiaXiao");
        // The &amp; entity comes out decoded as a plain &.
        assertEquals("南区 & 西区驾校", array.getJSONObject(1).getString("YeHuMingCheng"));
    }

    @Test
    public void textThatIsNotXmlGivesAnEmptyObject() {
        // Text that is not XML gives "{}" rather than an exception.
        assertEquals("{}", XmlUtil.xmlJSON("服务繁忙"));
    }
}
