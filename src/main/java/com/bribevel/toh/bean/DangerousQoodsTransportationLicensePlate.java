/*
 * Flat holder of eight String fields for one vehicle record, filled and read only through its
 * getters and setters. Unlike the Bean types next to it, it has no table annotations, no
 * Serializable marker and no nesting, so an instance stands alone with no enclosing object.
 */
package com.bribevel.toh.bean;

public class DangerousQoodsTransportationLicensePlate {
   
    /**
     * Every field is a String, including the one whose name ends in Date, so no format is checked
     * when a value is set.
     */
    private String      carNum;
    private String      vehicleType;
    private String      licensePlateColor;
    private String      roadTransportNumbe;
    private String      roadTransportLicenseIssuingDate;
    private String      businessScope;
    private String      nowTheEstablishmentName;
    private String      systemState;
    public String getVehicleType() {
        return vehicleType;
    }
    public String getCarNum() {
        return carNum;
    }
    public void setCarNum(String carNum) {
        this.carNum = carNum;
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
     * Stores the value as given. An empty string, null or any text is kept without parsing.
     */
    public void setRoadTransportLicenseIssuingDate(
            String roadTransportLicenseIssuingDate) {
        this.roadTransportLicenseIssuingDate = roadTransportLicenseIssuingDate;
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
