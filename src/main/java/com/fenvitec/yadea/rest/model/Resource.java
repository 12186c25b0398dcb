/*
 * Resource summary: id, Location, traffic type string and the owning Account.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class Resource {
    @SerializedName("resourceId")
    public String   mResourceId;
    @SerializedName("location")
    public Location mLocation;
    @SerializedName("trafficType")
    public String mTrafficType;
    @SerializedName("account")
    public Account mAccount;
}
