/*
 * Gson model of an account profile: account id, access token, name, avatar, im id, im password,
 * mobile number and gender.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class HuanXinFrom {
    @SerializedName("accountId")
    public String mAccountId;
    @SerializedName("accessToken")
    public String mAccessToken;
    @SerializedName("name")
    public String mName;
    @SerializedName("avatar")
    public String mAvatar;
    @SerializedName("imId")
    public String mImId;
    @SerializedName("imPwd")
    public String mImPwd;
    @SerializedName("mobile")
    public String mMobile;
    /**
     * Gender is a primitive int, so a missing key reads as 0.
     */
    @SerializedName("gender")
    public int      mGender;

}
