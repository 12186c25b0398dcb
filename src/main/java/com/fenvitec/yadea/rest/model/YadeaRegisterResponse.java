/*
 * Adds nothing, so a registration reply is read exactly as account data.
 */
package com.fenvitec.yadea.rest.model;

public class YadeaRegisterResponse extends YadeaAccountData {
}
