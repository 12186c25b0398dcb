/*
 * Like the one-time share, but its sender is a SenderPoiInfo; the JSON keys are the same.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class ShareLocationPOI {

    @SerializedName("senderInfo")
    public SenderPoiInfo mSenderInfo;

    @SerializedName("location")
    public Location mLocation;
}
