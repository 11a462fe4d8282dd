/*
 * Sends a GET through a new FinalHttp client on each call, and the callback receives the body as
 * text.
 */
package com.bribevel.toh.base.manager;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 查询请求Manager
 */
public class FinalHttpManager {
	/** GET 请求，结果以文本交给回调 */
	public static void FinalHttpForGet(String url, AjaxCallBack<String> callBack) {
		new FinalHttp().get(url, callBack);
	}
}
