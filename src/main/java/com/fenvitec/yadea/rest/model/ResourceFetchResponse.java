package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

/**
 * The data key maps to ResourceDetail2, not ResourceDetail.
 */
public class ResourceFetchResponse {
    @SerializedName("data")
    public ResourceDetail2 mData;
    @SerializedName("errorCode")
    public String          mErrorCode;

}
