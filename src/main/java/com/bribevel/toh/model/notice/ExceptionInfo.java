package com.bribevel.toh.model.notice;

/**
 * A system notice from getSysInfo, shown on the home screen.
 */
public class ExceptionInfo {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
