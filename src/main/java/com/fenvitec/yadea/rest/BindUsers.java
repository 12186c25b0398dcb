/*
 * Gson fills each public field from the JSON key named in its annotation, one bound-user entry per
 * object.
 */
package com.fenvitec.yadea.rest;

import com.google.gson.annotations.SerializedName;

public class BindUsers{
    @SerializedName("username")
    public String username;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("allavatarfilename")
    public String allavatarfilename;
    @SerializedName("mobile")
    public String mobile;
}
