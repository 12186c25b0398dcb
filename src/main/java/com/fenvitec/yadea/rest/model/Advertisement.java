/*
 * Gson model of one advertisement: a numeric id, picture and target URLs, and a play count that is
 * kept as text rather than a number.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class Advertisement {
    @SerializedName("id")
    public long id;
    @SerializedName("picurl")
    public String picurl;
    @SerializedName("adurl")
    public String adurl;
    @SerializedName("playcount")
    public String playcount;
}
