/*
 * Row model for the web_cache SQLite table, mapped through the afinal Table annotation, holding a
 * URL, its content and an integer id; each setter returns this, so calls can be chained.
 */
package com.bribevel.toh.roadstate.model;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name="web_cache")
public class WebCache {

	private String url;
	private String content;
	private int id;

	public WebCache setContent(String content) {
		this.content = content;
		return this;
	}

	public String getContent() {
		return content;
	}

	public WebCache setId(int id) {
		this.id = id;
		return this;
	}

	public int getId() {
		return id;
	}

	public WebCache setUrl(String url) {
		this.url = url;
		return this;
	}

	public String getUrl() {
		return url;
	}
}
