/*
 * Reply with an error code and a list of Rank entries.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankResponse {
    @SerializedName("errorCode")
    public String     mErrorCode;
    @SerializedName("data")
    public List<Rank> mData;

}
