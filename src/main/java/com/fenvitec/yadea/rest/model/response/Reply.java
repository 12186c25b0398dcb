/*
 * Base for response bodies, holding errorCode as a String; most subclasses shown add their payload
 * under the key data.
 */
package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Reply implements Serializable {
    @SerializedName("errorCode")
    public String errorCode;
}
