/*
 * Unannotated request body, so both fields serialize under their field names, with sncpy held as a
 * String.
 */
package com.fenvitec.yadea.rest.model.request;

public class BatteryStatusRequest {
    public String sncpy;
    public String sn;
}
