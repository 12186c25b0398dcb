/*
 * Holds a format string alongside a data string for a cover.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class Cover {
    @SerializedName("format")
    public String mFormat;
    @SerializedName("data")
    public String mData;
}
