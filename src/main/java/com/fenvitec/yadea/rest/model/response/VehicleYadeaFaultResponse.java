/*
 * Gson model of a vehicle fault report: an overall status code plus one int per part. The parts
 * cover lamps and turn signals, brakes, handles, controller, converter, power, battery, chip
 * temperature, and the Bluetooth, radio, GSM and GPS links. isOk reads only the overall code.
 */
package com.fenvitec.yadea.rest.model.response;

import com.google.gson.annotations.SerializedName;

public class VehicleYadeaFaultResponse {
    /**
     * Only this field decides isOk, and the per-part fields below never change the verdict. A
     * report with status 0 counts as fine even if, say, horn is 1.
     */
    @SerializedName("status")
    public int status;

    @SerializedName("backRightTurn")
    public int backRightTurn;

    @SerializedName("frontRightTurn")
    public int frontRightTurn;

    @SerializedName("drivingLamp")
    public int drivingLamp;

    @SerializedName("atmosphereLamp")
    public int atmosphereLamp;

    @SerializedName("beam")
    public int beam;

    @SerializedName("nearLight")
    public int nearLight;

    @SerializedName("btCommunication")
    public int btCommunication;

    @SerializedName("controller")
    public int controller;

    @SerializedName("horn")
    public int horn;

    @SerializedName("backLeftTurn")
    public int backLeftTurn;

    @SerializedName("radioFrequencyCommunication")
    public int radioFrequencyCommunication;

    @SerializedName("brakeHandle")
    public int brakeHandle;

    @SerializedName("converter")
    public int converter;

    @SerializedName("frontLeftTurn")
    public int frontLeftTurn;

    @SerializedName("brakeLight")
    public int brakeLight;

    @SerializedName("controllerCommunication")
    public int controllerCommunication;

    @SerializedName("powerManager")
    public int powerManager;

    @SerializedName("elecChipHighTemperature")
    public int elecChipHighTemperature;

    @SerializedName("electric")
    public int electric;

    @SerializedName("centerControllerCommunication")
    public int centerControllerCommunication;

    @SerializedName("turnedHandle")
    public int turnedHandle;

    @SerializedName("gsmNet")
    public int gsmNet;

    @SerializedName("elecChipLowTemperature")
    public int elecChipLowTemperature;

    @SerializedName("batteryOverCharge")
    public int batteryOverCharge;

    @SerializedName("batteryCommunication")
    public int batteryCommunication;

    @SerializedName("gpsCommunication")
    public int gpsCommunication;

    /**
     * Passes exactly when status is 0: status 0 gives true and status 2 gives false, whatever the
     * part fields hold.
     */
    public boolean isOk() {
        return this.status == 0;
    }
}
