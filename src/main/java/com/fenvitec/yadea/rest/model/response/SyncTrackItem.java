/*
 * Serializable Gson model of one synced track entry: "id" lands in mTrackId, "detailFile" lands in
 * mTrackFile, and "header" arrives as a plain string rather than a nested object.
 */
package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SyncTrackItem implements Serializable {
    @SerializedName("accountId")
    public String mAccountId;

    @SerializedName("createDate")
    public String mCreateDate;

    @SerializedName("id")
    public String mTrackId;

    @SerializedName("detailFile")
    public String mTrackFile;

    @SerializedName("header")
    public String mHeader;
}
