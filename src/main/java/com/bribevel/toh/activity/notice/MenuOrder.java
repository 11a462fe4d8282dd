/*
 * Holds one saved home-menu ordering: names, image ids and order numbers, each kept as a single
 * comma-joined string, plus a time value and the menu items, which are not persisted. id has no
 * accessors here and appears only in toString.
 */
package com.bribevel.toh.activity.notice;

import java.util.List;
import java.util.Map;

/**
 * 首页菜单排序：名称、图标和编号各以逗号连接保存
 */
public class MenuOrder {

	private int id;
	private String names;
	private String imageId;
	private String orders;
	private long time;
	// 菜单项，不存入数据库
	private List<Map<String, Object>> maps;

	public String getNames() {
		return names;
	}

	public void setNames(String names) {
		this.names = names;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getOrders() {
		return orders;
	}

	public void setOrders(String orders) {
		this.orders = orders;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public List<Map<String, Object>> getMaps() {
		return maps;
	}

	public void setMaps(List<Map<String, Object>> maps) {
		this.maps = maps;
	}

	/**
	 * Leaves out maps, so only the stored fields are printed.
	 */
	@Override
	public String toString() {
		return "MenuOrder [id=" + id + ", names=" + names + ", imageId=" + imageId + ", orders="
				+ orders + ", time=" + time + "]";
	}
}
