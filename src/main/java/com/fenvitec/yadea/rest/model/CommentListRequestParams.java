/*
 * Request body that pairs a resource id with an account id.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class CommentListRequestParams {
    @SerializedName("resId")
    public String mResId;
    @SerializedName("accountId")
    public String mAccountId;
}
