/*
 * Registration input with the same two fields and keys as the login params.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class YadeaRegisterParams {
    @SerializedName("mobile")
    public String mMobile;

    @SerializedName("password")
    public String mPassword;
}
