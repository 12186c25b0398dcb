/*
 * Gson model for a reply whose "data" key holds a single resource count object, beside Reply's
 * content.
 */
package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.fenvitec.yadea.rest.model.RtResourceCount;

public class RtResourcesCountResponse extends Reply{

    public RtResourcesCountResponse() {
    }

    @SerializedName("data")
    public RtResourceCount data;
}
