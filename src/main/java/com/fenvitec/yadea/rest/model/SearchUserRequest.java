/*
 * Keyword search for accounts, shaped like the mobile search but keyed by "keyword". includeSelf
 * may stay null.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class SearchUserRequest {

    @SerializedName("keyword")
    public String mKeyword;

    @SerializedName("accountId")
    public String mAccountId;

    @SerializedName("includeSelf")
    public Boolean mIncludeSelf;
}
