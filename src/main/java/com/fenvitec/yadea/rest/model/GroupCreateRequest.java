/*
 * Gson body for creating a group: description, name, member limit, public and approval flags,
 * member ids and the creating account.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class GroupCreateRequest {
    @SerializedName("description")
    public String mDescription;
    @SerializedName("name")
    public String mName;
    /**
     * The limit and both flags are primitives, so unset ones are sent as 0 and false.
     */
    @SerializedName("maxUsersNumber")
    public int mMaxUsersNumber;
    @SerializedName("isPublic")
    public boolean mIsPublic;
    /**
     * Member ids travel as one string, not a list, so several ids go in joined into a single
     * value.
     */
    @SerializedName("memberIds")
    public String mMemberIds;
    @SerializedName("approval")
    public boolean mApproval;
    @SerializedName("accountId")
    public String mAccountId;
}
