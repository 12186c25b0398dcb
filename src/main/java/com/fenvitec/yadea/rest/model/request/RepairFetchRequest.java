/*
 * Gson request body with a lat/lng point as doubles, an int distance, a long sncpy and sn.
 */
package com.fenvitec.yadea.rest.model.request;

import com.google.gson.annotations.SerializedName;

public class RepairFetchRequest{

    @SerializedName("lat")
    public double lat;
    @SerializedName("lng")
    public double lng;
    /**
     * The Java field distance is sent under the key kilometer.
     */
    @SerializedName("kilometer")
    public int distance;
    @SerializedName("sncpy")
    public long sncpy;
    /**
     * The Java field sn is sent under the key snid.
     */
    @SerializedName("snid")
    public String sn;

}
