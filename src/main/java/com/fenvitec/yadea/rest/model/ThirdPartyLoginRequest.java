/*
 * Login through an outside provider. It carries the provider name, its access token, an account,
 * and an int expire that defaults to 0.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class ThirdPartyLoginRequest {
    @SerializedName("provider")
    public String mProvider;

    @SerializedName("accessToken")
    public String mAccessToken;

    @SerializedName("account")
    public String mAccount;

    @SerializedName("expire")
    public int mExpire;
}
