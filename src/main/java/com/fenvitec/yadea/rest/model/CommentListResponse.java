/*
 * Reply holding an error code and a DynamicDetail, whose notes list carries the entries.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class CommentListResponse {

    @SerializedName("errorCode")
    public String     mErrorCode;
    @SerializedName("data")
    public DynamicDetail mData;

}
