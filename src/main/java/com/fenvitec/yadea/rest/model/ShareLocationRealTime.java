/*
 * Sender and location for a real-time share, with the same JSON shape as the one-time share.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class ShareLocationRealTime {

    @SerializedName("senderInfo")
    public SenderInfo mSenderInfo;

    @SerializedName("location")
    public Location mLocation;
}
