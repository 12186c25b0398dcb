/*
 * Serializable wrapper holding one Account under the key account, with no errorCode because it
 * does not extend Reply.
 */
package com.fenvitec.yadea.rest.model.response;

import com.fenvitec.yadea.rest.model.Account;

import java.io.Serializable;

public class AccountResponse implements Serializable {

    public Account account;
}
