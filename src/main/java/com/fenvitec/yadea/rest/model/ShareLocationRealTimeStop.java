/*
 * Same fields and JSON keys as the real-time share, so only the Java type tells a stop apart.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class ShareLocationRealTimeStop {

    @SerializedName("senderInfo")
    public SenderInfo mSenderInfo;

    @SerializedName("location")
    public Location mLocation;
}
