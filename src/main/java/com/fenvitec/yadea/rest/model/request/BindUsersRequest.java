/*
 * Serializable request body carrying sn and a long sncpy, with Gson and fastjson annotations
 * giving both libraries the same keys.
 */
package com.fenvitec.yadea.rest.model.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BindUsersRequest implements Serializable {
    @SerializedName("sn")
    @JSONField(name = "sn")
    public String sn;

    /**
     * The Java name snCpy goes out as sncpy under either library.
     */
    @SerializedName("sncpy")
    @JSONField(name = "sncpy")
    public long snCpy;
}
