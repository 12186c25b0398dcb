/*
 * Looks up accounts by mobile number. includeSelf is a boxed Boolean, so it can be left null
 * rather than false.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class SearchRequest {
    @SerializedName("mobile")
    public String mMobile;

    @SerializedName("accountId")
    public String mAccountId;

    @SerializedName("includeSelf")
    public Boolean mIncludeSelf;
}
