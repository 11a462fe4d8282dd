/*
 * The outer envelope of a reply, read-only here. toString prints status and data on one line for
 * logs.
 */
package com.bribevel.toh.bean;

/**
 * 接口返回的外层：status 与 data（data 为 XML 文本）
 */
public class BaseJsonDataBean {
    private String status;
    private String data;

    public String getStatus() {
        return status;
    }
    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseJsonDataBean [status=" + status + ", data=" + data + "]";
    }
}
