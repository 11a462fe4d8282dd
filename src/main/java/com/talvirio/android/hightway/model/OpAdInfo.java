/*
 * Holds one advertisement as three strings: a picture URL, a description and a type, filled by
 * setters or through the SOAP mapper's getAdInfo.
 */
package com.talvirio.android.hightway.model;

/** 广告 */
public class OpAdInfo {
	private String picUrl;
	private String description;
	private String type;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
