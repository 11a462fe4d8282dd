/*
 * Reports a user action through MobileAgent.onEventRT with an empty second argument. The event
 * name is "UserAction@@" + PROJECTCODE + USERACTIONID + "01" + actionId, so "05" yields
 * "UserAction@@0044070105".
 */
package com.talvirio.android.hightway.config;

import android.content.Context;

import com.chinaMobile.MobileAgent;

/** 用户行为统计：与画面中直接上报的 "UserAction@@" 事件同一格式 */
public class UserActionGa {
	public static void add(Context context, String actionId) {
		MobileAgent.onEventRT(context, "", "UserAction@@" + ConfigApp.PROJECTCODE
				+ ConfigApp.USERACTIONID + "01" + actionId);
	}
}
