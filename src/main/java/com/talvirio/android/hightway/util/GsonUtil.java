/*
 * Wraps one shared Gson behind a lazily created singleton and parses JSON into a class or into a
 * generic Type such as a list type.
 */
package com.talvirio.android.hightway.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {
	private static GsonUtil instance;
	private final Gson gson = new Gson();

	/**
	 * Synchronized, so two threads cannot both see null and create separate instances.
	 */
	public static synchronized GsonUtil getInstance() {
		if (instance == null) {
			instance = new GsonUtil();
		}
		return instance;
	}

	public <T> T convertJsonStringToObject(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}

	public <T> T convertJsonStringToList(String json, Type type) {
		return gson.fromJson(json, type);
	}
}
