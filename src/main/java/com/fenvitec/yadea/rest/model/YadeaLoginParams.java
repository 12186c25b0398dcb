/*
 * Login by mobile number and password, sent as "mobile" and "password".
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class YadeaLoginParams {
    @SerializedName("mobile")
    public String mMobile;

    @SerializedName("password")
    public String mPassword;
}
