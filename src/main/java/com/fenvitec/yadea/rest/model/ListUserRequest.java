/*
 * Request body that carries only an account id, under the key accountId.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class ListUserRequest {
    @SerializedName("accountId")
    public String mAccountId;
}
