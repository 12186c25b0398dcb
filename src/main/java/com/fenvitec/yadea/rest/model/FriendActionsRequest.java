/*
 * Request body naming the acting account, an action type, and a target type and id, plus a
 * free-form action body.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class FriendActionsRequest {
    /**
     * Because this field is declared Object, Gson writes it using the runtime type of whatever
     * value is assigned.
     */
    @SerializedName("actionBody")
    public Object mActionBody;
    @SerializedName("accountId")
    public String mAccountId;
    @SerializedName("actionType")
    public String mActionType;
    @SerializedName("targetType")
    public String mTargetType;
    @SerializedName("targetId")
    public String mTargetId;

}
