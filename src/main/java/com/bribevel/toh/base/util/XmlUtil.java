package com.bribevel.toh.base.util;

import java.io.StringReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import android.util.Xml;

/**
 * Turns the XML of a reply into JSON text: each element is a key under its parent (the document
 * element under the top object), an element with only text gives that text as a string, an element
 * with children or attributes gives an object, and siblings of one name give an array. So one
 * record reads as an object and several as an array.
 */
public class XmlUtil {

	/** The JSON text, or "{}" when the XML does not parse. */
	public static String xmlJSON(String xml) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			JSONObject top = new JSONObject();
			int event;
			while ((event = parser.next()) != XmlPullParser.START_TAG) {
				if (event == XmlPullParser.END_DOCUMENT) {
					return "{}";
				}
			}
			put(top, parser.getName(), readElement(parser));
			return top.toString();
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
			return "{}";
		}
	}

	/** Reads from the element's start tag to its end tag. */
	private static Object readElement(XmlPullParser parser) throws Exception {
		JSONObject object = new JSONObject();
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			object.put(parser.getAttributeName(i), parser.getAttributeValue(i));
		}
		StringBuilder text = new StringBuilder();
		int event;
		while ((event = parser.next()) != XmlPullParser.END_TAG) {
			if (event == XmlPullParser.START_TAG) {
				String name = parser.getName();
				put(object, name, readElement(parser));
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			}
		}
		if (object.length() == 0) {
			return text.toString().trim();
		}
		if (text.toString().trim().length() > 0) {
			object.put("content", text.toString().trim());
		}
		return object;
	}

	private static void put(JSONObject object, String name, Object value) throws JSONException {
		Object old = object.opt(name);
		if (old == null) {
			object.put(name, value);
		} else if (old instanceof JSONArray) {
			((JSONArray) old).put(value);
		} else {
			object.put(name, new JSONArray().put(old).put(value));
		}
	}
}
