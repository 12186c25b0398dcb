/*
 * Request body carrying only an account id string, serialized under its field name.
 */
package com.fenvitec.yadea.rest.model.request;

public class GetRtResourceCountRequest {
    public String accountId;
}
