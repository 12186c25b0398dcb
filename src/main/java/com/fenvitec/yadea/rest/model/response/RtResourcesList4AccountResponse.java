/*
 * Gson model for a reply whose "data" key maps to mData, a single resource list object, on top of
 * Reply.
 */
package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.fenvitec.yadea.rest.model.RtResourcesList;

public class RtResourcesList4AccountResponse  extends Reply{

    public RtResourcesList4AccountResponse() {
    }

    @SerializedName("data")
    public RtResourcesList mData;
}
