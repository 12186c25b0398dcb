/*
 * Wraps the Account returned under the key account.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponseData {
    @SerializedName("account")
    public Account mAccount;

}
