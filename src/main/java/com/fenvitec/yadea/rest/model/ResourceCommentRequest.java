/*
 * Comment body with the message text, the target resource id and the posting account id.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class ResourceCommentRequest {
    @SerializedName("message")
    public String mMessage;
    @SerializedName("resId")
    public String mResId;
    @SerializedName("accountId")
    public String mAccountId;

}
