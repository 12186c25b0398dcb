/*
 * Account profile mapped by Gson from camelCase keys. gender is an int that reads as 0 when
 * absent. The register response reuses every field here by inheritance, so a change to this class
 * changes that reply too.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class YadeaAccountData {
    @SerializedName("uniqueId")
    public String mUniqueId;

    @SerializedName("mobile")
    public String mMobile;

    @SerializedName("avatar")
    public String mAvatar;

    @SerializedName("accountId")
    public String mAccountId;

    @SerializedName("signature")
    public String mSignature;

    @SerializedName("gender")
    public int mGender;

    @SerializedName("address")
    public String mAddress;
}
