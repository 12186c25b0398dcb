package com.fenvitec.yadea.rest.model.request;

/**
 * Deletes one of the account's resources.
 */
public class RtDelResourceRequest {
    public String accountId;
    public String resourceId;
}
