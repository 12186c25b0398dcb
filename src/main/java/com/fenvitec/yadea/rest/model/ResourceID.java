/*
 * Holds one resource id under the key resourceId.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class ResourceID {
    @SerializedName("resourceId")
    public String mResourceId;
}
