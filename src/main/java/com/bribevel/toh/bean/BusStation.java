/*
 * Bus stop record holding an id and a uid; only the uid can be read back.
 */
package com.bribevel.toh.bean;

/**
 * 公交站点（按 uid 去重保存）
 */
public class BusStation {

    private int id;

    private String uid;

    public String getUid() {
        return uid;
    }
}
