/*
 * Gson response body for one drive record: a routefile string, a long id, float distance, soc and
 * speed, a lat/lng point, and long begintime and endtime.
 */
package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class FetchVehicleDriveHistoryResponse {
    @SerializedName("routefile")
    public String routefile;

    @SerializedName("distance")
    public float distance;

    @SerializedName("id")
    public long id;

    @SerializedName("soc")
    public float soc;

    /**
     * lat and lng are floats here, while the geofence classes use doubles.
     */
    @SerializedName("lat")
    public float lat;

    @SerializedName("lng")
    public float lng;

    @SerializedName("speed")
    public float speed;

    @SerializedName("endtime")
    public long endtime;

    @SerializedName("begintime")
    public long begintime;
}
