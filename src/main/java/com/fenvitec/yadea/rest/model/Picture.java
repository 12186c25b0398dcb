/*
 * Serializable holder for one picture link, read from the key link into mUrl.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Picture implements Serializable {
    @SerializedName("link")
    public String mUrl;
}
