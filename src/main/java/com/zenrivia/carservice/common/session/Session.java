package com.zenrivia.carservice.common.session;

/**
 * The sign-in state of the company's companion app. This app offers no sign-in, so no one is
 * ever signed in.
 */
public class Session {

	public static boolean isLogined() {
		return false;
	}
}
