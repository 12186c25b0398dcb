/*
 * Search result holding an error code string and the matching accounts under "data".
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResponse {
    @SerializedName("errorCode")
    public String mErrorCode;

    @SerializedName("data")
    public List<Account> mData;
}
