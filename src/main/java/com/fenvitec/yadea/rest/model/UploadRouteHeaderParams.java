/*
 * Summary sent with a route upload. It holds start and end points as latitude and longitude
 * doubles, start and end times and mileage as longs, a float top speed, and a long rpm peak.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class UploadRouteHeaderParams {

    @SerializedName("description")
    public String mDescription;

    @SerializedName("startLat")
    public double mStartLat;

    @SerializedName("startLong")
    public double mStartLong;

    @SerializedName("startTime")
    public long mStartTime;

    @SerializedName("endLat")
    public double mEndLat;

    @SerializedName("endLong")
    public double mEndLong;

    @SerializedName("endTime")
    public long mEndTime;

    @SerializedName("mileage")
    public long mMileage;

    @SerializedName("maxSpeed")
    public float mMaxSpeed;

    @SerializedName("maxRpm")
    public long mMaxRpm;
}
