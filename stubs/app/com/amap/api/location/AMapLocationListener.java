package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationListener (not served): receives the
 * AMapLocations an AMapLocationClient delivers.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
