/*
 * Callback that reports either failure or success with a PersonalInfo result.
 */
package com.fenvitec.yadea.model;

public interface PersonalInfoListener {

    void Failed();

    void Success(PersonalInfo info);

}
