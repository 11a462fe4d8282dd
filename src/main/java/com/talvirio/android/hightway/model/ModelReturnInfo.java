/*
 * Holds the return code of a service call as text, set either through the setter or by the
 * reflective SOAP mapper's getReturnInfo.
 */
package com.talvirio.android.hightway.model;

/** 接口返回码 */
public class ModelReturnInfo {
	private String returnCode;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
}
