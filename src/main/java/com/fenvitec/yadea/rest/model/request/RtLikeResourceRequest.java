/*
 * Carries the same two id fields as RtDeLikeResourceRequest, under the same field-name keys.
 */
package com.fenvitec.yadea.rest.model.request;

public class RtLikeResourceRequest {
    public String accountId;

    public String resourceId;
}
