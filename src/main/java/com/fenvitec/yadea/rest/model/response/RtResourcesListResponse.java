/*
 * Gson model for a reply whose "data" key maps to mData, a list of resources, on top of Reply.
 */
package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.fenvitec.yadea.rest.model.RtResource;

import java.util.List;

public class RtResourcesListResponse extends Reply {
    public RtResourcesListResponse() {
    }

    @SerializedName("data")
    public  List<RtResource> mData;
}
