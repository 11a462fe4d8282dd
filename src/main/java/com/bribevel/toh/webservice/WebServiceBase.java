package com.bribevel.toh.webservice;

import com.bribevel.toh.base.common.ServiceURL;

/** Base of the form-POST services: a method path is appended to the API server's address. */
public class WebServiceBase {

	protected String getNewMethodURL(String path) {
		return ServiceURL.SERVER + path;
	}
}
