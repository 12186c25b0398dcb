/*
 * Pairs a sender with one location for a single share, under "senderInfo" and "location".
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class ShareLocationOneTime {

    @SerializedName("senderInfo")
    public SenderInfo mSenderInfo;

    @SerializedName("location")
    public Location mLocation;
}
