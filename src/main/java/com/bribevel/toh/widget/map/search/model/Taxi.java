package com.bribevel.toh.widget.map.search.model;

import java.io.Serializable;

import com.baidu.mapapi.model.LatLng;

/**
 * 出租车: its position, plate, driver, phone and distance in metres. Markers carry it in their
 * extra info as a Serializable.
 */
public class Taxi implements Serializable {
	private static final long serialVersionUID = 1L;

	public LatLng location;
	private String LicencePlateNumber;
	private String DriverName;
	private String Tele;
	private double distince;

	public String getLicencePlateNumber() {
		return LicencePlateNumber;
	}

	public void setLicencePlateNumber(String licencePlateNumber) {
		LicencePlateNumber = licencePlateNumber;
	}

	public String getDriverName() {
		return DriverName;
	}

	public void setDriverName(String driverName) {
		DriverName = driverName;
	}

	public String getTele() {
		return Tele;
	}

	public void setTele(String tele) {
		Tele = tele;
	}

	public double getDistince() {
		return distince;
	}

	public void setDistince(double distince) {
		this.distince = distince;
	}
}
