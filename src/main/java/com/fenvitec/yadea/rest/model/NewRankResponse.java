/*
 * Reply model that carries only an error code, so Gson ignores any data key.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class NewRankResponse {
    @SerializedName("errorCode")
    public String     mErrorCode;

}
