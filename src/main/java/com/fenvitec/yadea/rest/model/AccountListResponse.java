/*
 * Holds a JSON reply that carries an error code and a list of Account objects, mapped by Gson.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountListResponse {
    @SerializedName("data")
    public List<Account> mData;
    @SerializedName("errorCode")
    public String mErrorCode;
}
