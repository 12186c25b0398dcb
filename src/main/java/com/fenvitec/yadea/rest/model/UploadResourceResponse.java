/*
 * Upload result with an error code string and the returned resource id under "data".
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class UploadResourceResponse {
    @SerializedName("errorCode")
    public String mErrorCode;

    @SerializedName("data")
    public ResourceID mData;
}
