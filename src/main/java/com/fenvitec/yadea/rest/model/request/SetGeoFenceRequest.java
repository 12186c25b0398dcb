/*
 * Uses the same keys as GeofenceRequest, but sncpy is a long and the isweilan value sits in a
 * field named enabled.
 */
package com.fenvitec.yadea.rest.model.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class SetGeoFenceRequest {
    /**
     * The Java field sn is sent under the key snid.
     */
    @SerializedName("snid")
    @JSONField(name = "snid")
    public String sn;

    @SerializedName("sncpy")
    @JSONField(name = "sncpy")
    public long sncpy;

    @SerializedName("lat")
    @JSONField(name = "lat")
    public double lat;

    @SerializedName("lng")
    @JSONField(name = "lng")
    public double lng;

    /**
     * An int, not a boolean, so the value written is whatever number the caller stores.
     */
    @SerializedName("isweilan")
    @JSONField(name = "isweilan")
    public int enabled;

    @SerializedName("distance")
    @JSONField(name = "distance")
    public int distance;

}
