/*
 * Login body with the mobile number and password under their Gson keys.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("mobile")
    public String mMobile;
    @SerializedName("password")
    public String mPassword;

}
