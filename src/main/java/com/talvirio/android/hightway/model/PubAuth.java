/*
 * Builds a pubAuth SOAP object with an empty namespace whose single projectCode property comes
 * from ConfigApp.
 */
package com.talvirio.android.hightway.model;

import com.talvirio.android.hightway.config.ConfigApp;

import org.ksoap2.serialization.SoapObject;

/** 每个 SOAP 调用的第一个参数：调用方的项目编号 */
public class PubAuth {
	public static Object getModel() {
		return new SoapObject("", "pubAuth").addProperty("projectCode",
				ConfigApp.PROJECTCODE);
	}
}
