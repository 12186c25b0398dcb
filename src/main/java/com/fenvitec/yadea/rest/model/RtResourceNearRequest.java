/*
 * Request for resources near a location, paged by number and size. toString renders it as JSON
 * through a new Gson that writes null fields as explicit nulls instead of dropping them.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class RtResourceNearRequest {
    @SerializedName("accountId")
    public String mAccountId;

    @SerializedName("location")
    public Location mLocation;

    @SerializedName("pageNumber")
    public String mPageNumber;

    @SerializedName("pageSize")
    public String mPageSize;

    @SerializedName("endDate")
    public long mEndDate;

    @Override
    public String toString() {
        return new GsonBuilder().serializeNulls().create().toJson(this);
    }
}
