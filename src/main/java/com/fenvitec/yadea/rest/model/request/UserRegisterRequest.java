/*
 * Serializable registration body of mobile, password and smscode strings under their field names.
 */
package com.fenvitec.yadea.rest.model.request;

import java.io.Serializable;

public class UserRegisterRequest implements Serializable {
    public String mobile;
    public String password;
    public String smscode;
}
