/*
 * Serializable holder for one audio link, read from the JSON key link into mUrl.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Audio implements Serializable {
    @SerializedName("link")
    public String mUrl;
}
