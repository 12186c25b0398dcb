/*
 * A Reply carrying an Account under data, with the same shape as AccountUpdateResponse.
 */
package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.fenvitec.yadea.rest.model.Account;

public class GetAccountResponse extends Reply {

    @SerializedName("data")
    public Account account;
}
