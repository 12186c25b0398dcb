/*
 * Reply model that carries only an error code, so Gson ignores other keys.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class ResourceCommentResponse {
    @SerializedName("errorCode")
    public String     mErrorCode;

}
