/*
 * Serializable position with latitude and longitude held as strings, plus nullable type, province,
 * city and time. None of the fields has a SerializedName, so Gson uses the field names as keys.
 */
package com.fenvitec.yadea.rest.model;

import android.support.annotation.Nullable;

import java.io.Serializable;

public class Location implements Serializable{
    public String latitude;
    public String longitude;
    @Nullable
    public String locType;
    @Nullable
    public String province;
    @Nullable
    public String city;
    @Nullable
    public String time;
}
