/*
 * Holds one auto repair business's listing fields as strings, and is Serializable so an item can
 * travel from a list row to its detail page. Economic type and quality credit rating have getters
 * but no setters. Code that fills the object only through setters leaves those two fields null.
 */
package com.bribevel.toh.bean;

import java.io.Serializable;

/**
 * 汽车维修业户：列表行与详情页之间以 Serializable 传递。
 */
public class AutoRepair implements Serializable {
    /**
     * Fixing the version id keeps serialized instances readable after changes to the class that
     * leave this value alone.
     */
    private static final long serialVersionUID = 1L;
    private String name;// 业户名称
    private String addr;// 地址
    private String level;// 资质等级
    private String businessLicenseNumber;// 经营许可证号
    private String businessLicenseStartDate;// 证本发证日期
    private String phone;// 联系电话
    private String businessScope;// 经营范围
    private String economicType;// 经济类型
    private String qualityCreditRating;// 质量信誉等级

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getAddr() {
        return addr;
    }
    public void setAddr(String addr) {
        this.addr = addr;
    }
    public String getLevel() {
        return level;
    }
    public void setLevel(String level) {
        this.level = level;
    }
    public String getBusinessLicenseNumber() {
        return businessLicenseNumber;
    }
    public void setBusinessLicenseNumber(String businessLicenseNumber) {
        this.businessLicenseNumber = businessLicenseNumber;
    }
    public String getBusinessLicenseStartDate() {
        return businessLicenseStartDate;
    }
    public void setBusinessLicenseStartDate(String businessLicenseStartDate) {
        this.businessLicenseStartDate = businessLicenseStartDate;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getBusinessScope() {
        return businessScope;
    }
    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }
    public String getEconomicType() {
        return economicType;
    }
    /**
     * Like getEconomicType, this returns null unless something set the field directly.
     */
    public String getQualityCreditRating() {
        return qualityCreditRating;
    }
}
