/*
 * Request body naming an account and a resource by id, both plain strings under their field names.
 */
package com.fenvitec.yadea.rest.model.request;

public class RtDeLikeResourceRequest {
    public String accountId;

    public String resourceId;
}
