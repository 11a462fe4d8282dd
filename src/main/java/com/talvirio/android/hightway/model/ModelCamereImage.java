/*
 * Holds a single snapshot picture's URL, with a plain getter and setter.
 */
package com.talvirio.android.hightway.model;

/** 快拍图片 */
public class ModelCamereImage {
	private String pictureUrl;

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
}
