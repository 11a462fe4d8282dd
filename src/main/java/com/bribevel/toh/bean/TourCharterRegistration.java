/*
 * Holds eleven String values describing one registered charter vehicle. They are set either
 * together through the full constructor or one by one through setters after the empty constructor.
 * Every accessor only stores or returns its field, so dates and colors stay free text and null
 * means unset. Unlike TourCharterOperators, this class does not implement Serializable.
 */
package com.bribevel.toh.bean;

/**
 * 旅游包车登记
 */
public class TourCharterRegistration {
    private String name;// 名称
    private String vehicleType;// 车辆类型
    private String licensePlateColor;// 车牌颜色
    private String carColor;// 车辆颜色
    private String equipmentLevel;// 设备等级
    private String roadTransportNumbe;// 道路运输证号
    private String roadTransportLicenseIssuingDate;// 道路运输证签发日期
    private String registrationAddress;// 登记地址
    private String businessScope;// 经营范围
    private String nowTheEstablishmentName;// 现所在单位名称
    private String systemState;// 系统状态

    /**
     * Eleven String parameters are bound by position, so the compiler cannot catch two swapped
     * arguments. For example, swapping carColor and licensePlateColor would store each value in
     * the other's field. Callers must follow the order name, vehicleType, licensePlateColor,
     * carColor, equipmentLevel, roadTransportNumbe, roadTransportLicenseIssuingDate,
     * registrationAddress, businessScope, nowTheEstablishmentName, systemState.
     */
    public TourCharterRegistration(String name, String vehicleType,
                                   String licensePlateColor, String carColor,
                                   String equipmentLevel, String roadTransportNumbe,
                                   String roadTransportLicenseIssuingDate,
                                   String registrationAddress, String businessScope,
                                   String nowTheEstablishmentName, String systemState) {
        this.name = name;
        this.vehicleType = vehicleType;
        this.licensePlateColor = licensePlateColor;
        this.carColor = carColor;
        this.equipmentLevel = equipmentLevel;
        this.roadTransportNumbe = roadTransportNumbe;
        this.roadTransportLicenseIssuingDate = roadTransportLicenseIssuingDate;
        this.registrationAddress = registrationAddress;
        this.businessScope = businessScope;
        this.nowTheEstablishmentName = nowTheEstablishmentName;
        this.systemState = systemState;
    }

    /**
     * The empty constructor leaves all eleven fields null. It has to be declared explicitly
     * because the full constructor suppresses the implicit one.
     */
    public TourCharterRegistration() {

    }

    /**
     * Getters return the stored reference as is, which is null for any field not set by a
     * constructor argument or a setter.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getLicensePlateColor() {
        return licensePlateColor;
    }

    public void setLicensePlateColor(String licensePlateColor) {
        this.licensePlateColor = licensePlateColor;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getEquipmentLevel() {
        return equipmentLevel;
    }

    public void setEquipmentLevel(String equipmentLevel) {
        this.equipmentLevel = equipmentLevel;
    }

    public String getRoadTransportNumbe() {
        return roadTransportNumbe;
    }

    public void setRoadTransportNumbe(String roadTransportNumbe) {
        this.roadTransportNumbe = roadTransportNumbe;
    }

    public String getRoadTransportLicenseIssuingDate() {
        return roadTransportLicenseIssuingDate;
    }

    /**
     * The issue date is taken as a String and stored unchanged, so no format is enforced. Two
     * dates written differently compare as different strings.
     */
    public void setRoadTransportLicenseIssuingDate(
            String roadTransportLicenseIssuingDate) {
        this.roadTransportLicenseIssuingDate = roadTransportLicenseIssuingDate;
    }

    public String getRegistrationAddress() {
        return registrationAddress;
    }

    public void setRegistrationAddress(String registrationAddress) {
        this.registrationAddress = registrationAddress;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getNowTheEstablishmentName() {
        return nowTheEstablishmentName;
    }

    public void setNowTheEstablishmentName(String nowTheEstablishmentName) {
        this.nowTheEstablishmentName = nowTheEstablishmentName;
    }

    public String getSystemState() {
        return systemState;
    }

    public void setSystemState(String systemState) {
        this.systemState = systemState;
    }

}
