/*
 * Serializable body carrying old and new password strings and the account id they go with.
 */
package com.fenvitec.yadea.rest.model.request;

import java.io.Serializable;

public class UserModifypasswordRequest implements Serializable {
    public String oldPassword;
    public String newPassword;
    public String accountId;
}
