/*
 * Gson model of per-part vehicle fault codes plus the time they were taken, mapped from snake_case
 * keys. isOk folds the part codes into one pass or fail answer.
 */
package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class VehicleFaultResponse {

    @SerializedName("brake_status")
    public int brakeStatus;

    @SerializedName("turn_status")
    public int turnStatus;

    @SerializedName("controller_status")
    public int controllerStatus;

    @SerializedName("motor_status")
    public int motorStatus;

    @SerializedName("bms_status")
    public int bmsStatus;

    @SerializedName("communication_status")
    public int commStatus;

    @SerializedName("headlight_status")
    public int headlightStatus;

    @SerializedName("rearlight_status")
    public int rearlightStatus;

    @SerializedName("speaker_status")
    public int speakerStatus;

    @SerializedName("converter_status")
    public int converterStatus;

    @SerializedName("controlcenter_status")
    public int ecuStatus;

    @SerializedName("gps_status")
    public int gpsStatus;

    @SerializedName("dotime")
    public long timestamp;

    /**
     * Adds the twelve part codes and passes only when the sum is zero, and timestamp is left out.
     * For example, all zeros gives true, while brakeStatus 1 with the rest 0 sums to 1 and gives
     * false.
     */
    public boolean isOk() {
        return (brakeStatus + turnStatus + controllerStatus + motorStatus + bmsStatus
                + commStatus + headlightStatus + rearlightStatus + speakerStatus
                + converterStatus + ecuStatus + gpsStatus) == 0;
    }

}
