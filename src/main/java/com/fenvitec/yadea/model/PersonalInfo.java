package com.fenvitec.yadea.model;

/**
 * The user's personal information, handed to PersonalInfoListener.
 */
public class PersonalInfo {
}
