package com.fenvitec.yadea.beans;

/**
 * Body of the SIM-card query: the account whose vehicles' SIM cards are listed.
 */
public class SimMsgRequest {
    /**
     * Null until the caller sets it before sending.
     */
    public String userid;
}
