/*
 * Holds a training institution's name, address, phone and business scope as strings, and toString
 * prints all four.
 */
package com.bribevel.toh.bean;

/**
 * 从业培训机构
 */
public class IntegradtedTrainingInstitutionsInformationQuery {
    private String name;// 业户名称
    private String addr;// 地址
    private String phone;// 联系电话
    private String type;// 经营范围

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    /**
     * The address has a getter but no setter, so only code that writes the field directly can fill
     * it.
     */
    public String getAddr() {
        return addr;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "IntegradtedTrainingInstitutionsInformationQuery [name=" + name + ", addr=" + addr + ", phone=" + phone
                + ", type=" + type + "]";
    }
}
