/*
 * Stores nine String values of one charter operator. They are set either all at once through the
 * full constructor or one at a time through setters after the no-argument constructor. Getters and
 * setters only store and return values, and nothing is validated, trimmed or parsed, so the
 * license start date stays whatever String was given. Instances are Serializable.
 */
package com.bribevel.toh.bean;

import java.io.Serializable;

/**
 * 旅游包车经营者
 */
public class TourCharterOperators implements Serializable {
    private static final long serialVersionUID = -5133172736688469646L;
    private String name;// 名称
    private String addr;// 地址
    private String businessLicenseNumber;// 经营许可证编号
    private String businessLicenseStartDate;// 经营许可证开始日期
    private String phone;// 电话
    private String businessScope;// 经营范围
    /**
     * The only field without a description. It is filled by the seventh constructor argument and
     * read through getOtherBusinessScope.
     */
    private String otherBusinessScope;
    private String companyOwnedCar;// 公司自有车辆
    private String systemState;// 系统状态

    /**
     * All arguments are Strings and are assigned by position. Swapping two of them, such as phone
     * and businessScope, still compiles and silently stores each value in the other field, so call
     * sites must keep this exact order.
     */
    public TourCharterOperators(String name, String addr,
                                String businessLicenseNumber, String businessLicenseStartDate,
                                String phone, String businessScope, String otherBusinessScope,
                                String companyOwnedCar, String systemState) {
        this.name = name;
        this.addr = addr;
        this.businessLicenseNumber = businessLicenseNumber;
        this.businessLicenseStartDate = businessLicenseStartDate;
        this.phone = phone;
        this.businessScope = businessScope;
        this.otherBusinessScope = otherBusinessScope;
        this.companyOwnedCar = companyOwnedCar;
        this.systemState = systemState;
    }

    /**
     * Leaves every field null. It has to be declared because declaring the full constructor
     * removes Java's implicit no-argument constructor.
     */
    public TourCharterOperators() {

    }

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

    public String getOtherBusinessScope() {
        return otherBusinessScope;
    }

    public void setOtherBusinessScope(String otherBusinessScope) {
        this.otherBusinessScope = otherBusinessScope;
    }

    public String getCompanyOwnedCar() {
        return companyOwnedCar;
    }

    public void setCompanyOwnedCar(String companyOwnedCar) {
        this.companyOwnedCar = companyOwnedCar;
    }

    public String getSystemState() {
        return systemState;
    }

    public void setSystemState(String systemState) {
        this.systemState = systemState;
    }

}
