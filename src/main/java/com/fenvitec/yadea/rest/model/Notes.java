/*
 * One note: the message text, its author as a Person under the key account, and a long creation
 * time.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class Notes {
    @SerializedName("message")
    public String mMessage;
    @SerializedName("account")
    public Person mPerson;
    @SerializedName("createTime")
    public long mCreateTime;

}
