package com.zenrivia.carservice.common.session;

/** Temporary: nobody is logged in. */
public class Session {
	public static boolean isLogined() {
		return false;
	}
}
