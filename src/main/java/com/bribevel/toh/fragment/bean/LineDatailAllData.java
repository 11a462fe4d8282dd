package com.bribevel.toh.fragment.bean;

import com.bribevel.toh.bean.Line;
import com.bribevel.toh.bean.LineDetailItem;

import java.util.List;

/**
 * A line's header and its stops with the gaps between them, as the line detail screen shows them.
 */
public class LineDatailAllData {
	private Line line;
	private List<LineDetailItem> items;

	public Line getLine() {
		return line;
	}

	public void setLine(Line line) {
		this.line = line;
	}

	public List<LineDetailItem> getItems() {
		return items;
	}

	public void setItems(List<LineDetailItem> items) {
		this.items = items;
	}
}
