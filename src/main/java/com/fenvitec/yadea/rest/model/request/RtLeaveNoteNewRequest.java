/*
 * Request body of three strings: a resource id, a message and an account id, each under its field
 * name.
 */
package com.fenvitec.yadea.rest.model.request;

public class RtLeaveNoteNewRequest {
    public String resId;

    public String message;

    public String accountId;
}
