/*
 * Route upload body: account id, creation date string, begin and destination text, the list of
 * Location points and the total distance.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouteNewRequest {
    @SerializedName("accountId")
    public String        mAccountId;
    @SerializedName("createDate")
    public String        mCreateDate;
    @SerializedName("begin")
    public String        mBegin;
    @SerializedName("destination")
    public String        mDestination;
    @SerializedName("locations")
    public List<Location> mLocations;
    /**
     * A boxed Double, so the distance may be left null, and unboxing it without a check would
     * throw.
     */
    @SerializedName("distance")
    public Double        mDistance;

}
