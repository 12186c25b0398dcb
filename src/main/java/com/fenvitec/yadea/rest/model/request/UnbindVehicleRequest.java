/*
 * Serializable request body with a long user_id, a long sn_cpy and a string sn_id, given the same
 * snake_case keys under Gson and fastjson.
 */
package com.fenvitec.yadea.rest.model.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnbindVehicleRequest implements Serializable {
    /**
     * These are the same keys BindVehicleRequest uses, without sn_password.
     */
    @SerializedName("user_id")
    @JSONField(name = "user_id")
    public long userId;

    @SerializedName("sn_cpy")
    @JSONField(name = "sn_cpy")
    public long snCpy;

    @SerializedName("sn_id")
    @JSONField(name = "sn_id")
    public String snId;
}
