/*
 * Vehicle part status codes and a dotime value. With no name annotations, a field-name based JSON
 * mapper binds keys spelled exactly like these fields.
 */
package com.fenvitec.yadea.rest.model.response;

public class VehicleStatusResponse {
    public int turn_status;

    public int controller_status;

    public int motor_status;

    public int bms_status;

    public int communication_status;

    public int headlight_status;

    public int rearlight_status;

    public int speaker_status;

    public int converter_status;

    public int gps_status;

    public int voltage_status;

    public long dotime;

}
