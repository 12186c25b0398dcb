/*
 * Wraps a single Advertisement in a reply that also carries an error code string.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class AdvertisementResponse {
    @SerializedName("errorCode")
    public String mErrorCode;
    @SerializedName("data")
    public Advertisement mData;
}
