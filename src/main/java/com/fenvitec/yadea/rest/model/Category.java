/*
 * Gson model of a category with a string id, a name and a nested Cover.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class Category {
    @SerializedName("id")
    public String mId;
    @SerializedName("name")
    public String mName;
    @SerializedName("cover")
    public Cover mCover;
}
