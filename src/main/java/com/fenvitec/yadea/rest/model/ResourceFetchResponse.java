package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

/**
 * The data key maps to ResourceDetail.
 */
public class ResourceFetchResponse {
    @SerializedName("data")
    public ResourceDetail mData;
    @SerializedName("errorCode")
    public String          mErrorCode;

}
