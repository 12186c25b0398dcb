/*
 * Gson pair of a track name and its link.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class AudioMusic {
    @SerializedName("name")
    public String mName;
    @SerializedName("link")
    public String mLink;
}
