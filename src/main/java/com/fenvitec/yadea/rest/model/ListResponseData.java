/*
 * Reply with an error code and a data list of Category, the same element type that
 * CategoryResponseData uses.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResponseData {
    @SerializedName("errorCode")
    public String         mErrorCode;
    @SerializedName("data")
    public List<Category> mData;

}
