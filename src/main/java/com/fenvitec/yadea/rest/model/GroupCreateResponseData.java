/*
 * Typed variant of the group-creation reply, holding the same keys as GroupCreateResponse.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupCreateResponseData {
    @SerializedName("groupId")
    public String mGroupId;
    @SerializedName("name")
    public String mName;
    /**
     * Declared boolean here, so Gson parses both JSON true and the string "true" as true, and a
     * missing key gives false.
     */
    @SerializedName("public")
    public boolean mPublic;
    @SerializedName("imGroupId")
    public String mImGroupId;
    @SerializedName("owner")
    public Account mOwner;
    /**
     * Unlike GroupCreateResponse, admins here are typed as a list of Account.
     */
    @SerializedName("admins")
    public List<Account> mAdmins;
    @SerializedName("members")
    public List<Account> mMember;
}
