/*
 * Another single-link holder mapped from the JSON key link.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class DynamicPersonPic {
    @SerializedName("link")
    public String mLink;
}
