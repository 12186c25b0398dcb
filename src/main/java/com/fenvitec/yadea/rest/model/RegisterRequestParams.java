/*
 * Registration body with mobile, password, nickname and a Location. Its key is lowercase nickname,
 * unlike nickName in RegisterResponseData.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class RegisterRequestParams {
    @SerializedName("mobile")
    public String mMobile;
    @SerializedName("password")
    public String mPassword;
    @SerializedName("nickname")
    public String mNickname;
    @SerializedName("location")
    public Location mLocation;
}
