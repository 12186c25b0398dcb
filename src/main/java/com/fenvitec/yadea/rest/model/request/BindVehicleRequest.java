/*
 * Serializable Gson request body whose four fields go out under snake_case keys such as user_id,
 * sn_cpy and sn_password.
 */
package com.fenvitec.yadea.rest.model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BindVehicleRequest implements Serializable {
    @SerializedName("user_id")
    public long userId;

    @SerializedName("sn_cpy")
    public long snCpy;

    /**
     * Only Gson names are declared in this class; UnbindVehicleRequest gives the same keys to
     * fastjson as well.
     */
    @SerializedName("sn_id")
    public String snId;

    @SerializedName("sn_password")
    public String snPassword;
}
