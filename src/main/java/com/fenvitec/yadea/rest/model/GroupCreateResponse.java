/*
 * Reply for a created group: ids, name, a public flag kept as text, the owner Account and member
 * list, with admins left untyped.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupCreateResponse {
    @SerializedName("groupId")
    public String mGroupId;
    @SerializedName("name")
    public String mName;
    /**
     * Declared String here but boolean in GroupCreateResponseData, so Gson turns a JSON true into
     * the text "true" for this field.
     */
    @SerializedName("public")
    public String mPublic;
    @SerializedName("imGroupId")
    public String mImGroupId;
    @SerializedName("owner")
    public Account mOwner;
    /**
     * Declared as Object, so Gson parses admins into generic maps and lists rather than Account
     * objects.
     */
    @SerializedName("admins")
    public Object mAdmins;
    @SerializedName("members")
    public List<Account> mMembers;

}
