/*
 * Holds one message text about an event near a located position, read and written through its
 * single getter and setter pair.
 */
package com.talvirio.android.hightway.model;

/** 定位处附近的事件 */
public class ModelEventForLocation {
	private String messageContent;

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}
}
