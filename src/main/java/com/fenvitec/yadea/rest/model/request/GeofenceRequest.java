/*
 * Request body with sncpy, snid, a lat/lng point, the int set and a distance, keyed alike for Gson
 * and fastjson.
 */
package com.fenvitec.yadea.rest.model.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class GeofenceRequest {

    /**
     * An int here, while SetGeoFenceRequest sends the same key as a long.
     */
    @SerializedName("sncpy")
    @JSONField(name = "sncpy")
    public int sncpy;
    @SerializedName("snid")
    @JSONField(name = "snid")
    public String snid;
    @SerializedName("lat")
    @JSONField(name = "lat")
    public double lat;
    @SerializedName("lng")
    @JSONField(name = "lng")
    public double lng;
    /**
     * The Java field set is sent under the key isweilan.
     */
    @SerializedName("isweilan")
    @JSONField(name = "isweilan")
    public int set;
    @SerializedName("distance")
    @JSONField(name = "distance")
    public int distance;



}
