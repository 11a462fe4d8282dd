/*
 * Callback for a data request: the result on success, or the error and its code and message on
 * failure.
 */
package com.bribevel.toh.base.listener;

/** 数据请求回调 */
public interface DataListener<T> {
	void onSuccess(T t);

	void onFailure(Throwable throwable, int errorNo, String strMsg);
}
