/*
 * Serializable login body of mobile and password strings, each sent under its field name.
 */
package com.fenvitec.yadea.rest.model.request;

import java.io.Serializable;

public class UserLoginRequest implements Serializable {
    public String mobile;
    public String password;
}
