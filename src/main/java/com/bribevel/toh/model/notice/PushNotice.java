/*
 * Plain record for the push_notice table, mapped by the afinal SQLite annotations: data and
 * clientID are stored in the columns data and clientId, and each setter returns the same object so
 * calls can be chained.
 */
package com.bribevel.toh.model.notice;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name="push_notice")
public class PushNotice {

	/**
	 * Carries no column annotation, unlike the other two fields.
	 */
	private int id;
    @Property(column = "data")
	private  String data;
    @Property(column = "clientId")
	private String clientID;
	public int getId() {
		return id;
	}
	public PushNotice setId(int id) {
		this.id = id;
		return this;
	}
	public String getData() {
		return data;
	}
	public PushNotice setData(String data) {
		this.data = data;
		return this;
	}
	public String getClientID() {
		return clientID;
	}
	public PushNotice setClientID(String clientID) {
		this.clientID = clientID;
		return this;
	}	
}
