/*
 * Changes an account's nickname, naming the account by its id under "accountId".
 */
package com.fenvitec.yadea.rest.model;

import com.google.gson.annotations.SerializedName;

public class UpdateAccountParams {
    @SerializedName("nickName")
    public String mNickName;

    @SerializedName("accountId")
    public String mAccountId;
}
