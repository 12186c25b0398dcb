package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationClientOption (not served): how an
 * AMapLocationClient delivers, once or at most once an interval, and whether with the address.
 * Which of the phone's providers give the fix is Android's: the client takes every one, so the mode
 * and GPS-first are taken and not kept.
 */
public class AMapLocationClientOption {
    private boolean mOnceLocation;
    private boolean mNeedAddress;
    private long mInterval = 2000;

    public enum AMapLocationMode {
        Battery_Saving, Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        mOnceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        mInterval = interval;
        return this;
    }

    boolean isOnceLocation() {
        return mOnceLocation;
    }

    boolean isNeedAddress() {
        return mNeedAddress;
    }

    long getInterval() {
        return mInterval;
    }
}
