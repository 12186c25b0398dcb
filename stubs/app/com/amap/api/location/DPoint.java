package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's DPoint (not served): a latitude/longitude pair in degrees.
 */
public class DPoint {
    private double latitude;
    private double longitude;

    public DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
