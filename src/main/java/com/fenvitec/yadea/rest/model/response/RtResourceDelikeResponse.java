/*
 * A Reply carrying one RtResourceDelike object under data beside errorCode.
 */
package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.fenvitec.yadea.rest.model.RtResourceDelike;

public class RtResourceDelikeResponse extends Reply {

    @SerializedName("data")
    public RtResourceDelike data;
}
