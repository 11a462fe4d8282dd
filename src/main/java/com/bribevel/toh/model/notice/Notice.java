/*
 * A notice record stored in the "notice" table through afinal's annotations, with three fields
 * mapped to columns under other names. It is Serializable, so an instance can be passed as a
 * whole.
 */
package com.bribevel.toh.model.notice;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 通知公告
 */
@Table(name = "notice")
public class Notice implements Serializable {

	private int id;
	@Property(column = "notice_name")
	private String noticeTitle;
	@Property(column = "notice_context")
	private String noticeContext;
	@Property(column = "notice_time")
	private String noticeTime;
	private String url;

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}

	public String getNoticeContext() {
		return noticeContext;
	}

	public void setNoticeContext(String noticeContext) {
		this.noticeContext = noticeContext;
	}

	public String getNoticeTime() {
		return noticeTime;
	}

	public void setNoticeTime(String noticeTime) {
		this.noticeTime = noticeTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
