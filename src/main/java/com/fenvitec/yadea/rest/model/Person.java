/*
 * Gson model of a person: account id, nickname, gender, avatar, mobile number, and two numeric
 * values, geoTime and distance.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class Person {
    @SerializedName("accountId")
    public String mAccountId;
    @SerializedName("nickName")
    public String mNickName;
    @SerializedName("gender")
    public int mGender;
    @SerializedName("avatar")
    public String mAvatar;
    /**
     * geoTime and distance are primitive doubles, so missing keys read as 0.0, and gender reads as
     * 0 in the same way.
     */
    @SerializedName("geoTime")
    public double mGeoTime;
    @SerializedName("distance")
    public double mDistance;
    @SerializedName("mobile")
    public String mMobile;

}
