/*
 * One saved transfer search, kept as a single record string beside a numeric id.
 */
package com.bribevel.toh.bean;

/**
 * 换乘历史记录
 */
public class TransferRecord {

    private int id;

    private String record;

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
