/* Stand-in for the Baidu location SDK's fix: position, accuracy radius and, if asked for, address. */
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String address;
    private final String city;

    BDLocation(double latitude, double longitude, float radius, String address, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.address = address;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    /** Null unless the option asked for the address. */
    public String getAddrStr() {
        return address;
    }

    /** Null unless the option asked for the address. */
    public String getCity() {
        return city;
    }
}
