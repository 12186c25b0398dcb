/*
 * Gson request body that pairs an account id with a contact id.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class AddRequest {
    @SerializedName("accountId")
    public String mAccountId;
    @SerializedName("contactId")
    public String mContactId;
}
