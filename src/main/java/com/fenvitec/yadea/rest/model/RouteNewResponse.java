/*
 * Reply with an error code and an UploadRouteResponseData under the key data.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class RouteNewResponse {
    @SerializedName("errorCode")
    public String                 mErrorCode;
    @SerializedName("data")
    public UploadRouteResponseData mData;

}
