/*
 * Unannotated request body of three strings, each sent under its own field name.
 */
package com.fenvitec.yadea.rest.model.request;

public class ResStatisticsRequest {
    public String resourceId;
    public String type;
    public String accountId;
}
