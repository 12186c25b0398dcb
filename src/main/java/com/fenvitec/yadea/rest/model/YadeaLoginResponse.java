/*
 * Login reply that carries an Account under the "account" key.
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class YadeaLoginResponse {

    @SerializedName("account")
    public Account account;
}
