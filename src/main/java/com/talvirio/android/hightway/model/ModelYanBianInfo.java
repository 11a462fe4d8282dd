/*
 * Holds one station's entry as three strings: its code, its name and a content text, filled by
 * setters or by the reflective SOAP mapper.
 */
package com.talvirio.android.hightway.model;

/** 沿边信息 */
public class ModelYanBianInfo {
	private String stationCode;
	private String stationName;
	private String content;

	public String getStationCode() {
		return stationCode;
	}

	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
