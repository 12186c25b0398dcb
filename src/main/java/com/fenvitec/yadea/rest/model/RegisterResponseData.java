/*
 * Reply for a registration: token, im id and im password, mobile, nickname, gender, avatar and
 * account id.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class RegisterResponseData {
    @SerializedName("token")
    public String mToken;
    @SerializedName("imId")
    public String mImId;
    @SerializedName("imPwd")
    public String mImPwd;
    @SerializedName("mobile")
    public String mMobile;
    /**
     * The key is nickName here, while the registration request sends nickname.
     */
    @SerializedName("nickName")
    public String mNickName;
    /**
     * Gender is a primitive int, so a missing key reads as 0.
     */
    @SerializedName("gender")
    public int    mGender;
    @SerializedName("avatar")
    public String mAvatar;
    @SerializedName("accountId")
    public String mAccountId;
}
