/*
 * Single no-argument callback; implementers put their follow-up work in doAction.
 */
package com.bribevel.toh.widget.map.listener;

/**
 * 首次定位成功回调
 */
public interface OnMyLocationSuccessListener {

	void doAction();
}
