/*
 * Holds a single public string field with no behaviour of its own.
 */
package com.fenvitec.yadea.model;

public class Orgpicname {
    public String orgpicname;
}
