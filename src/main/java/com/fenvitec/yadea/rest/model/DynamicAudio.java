/*
 * Single-link holder read from the JSON key link.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class DynamicAudio {
    @SerializedName("link")
    public String mLink;
}
