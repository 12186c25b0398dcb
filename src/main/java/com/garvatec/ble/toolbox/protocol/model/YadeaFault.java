/*
 * A plain mutable holder: every field is an int with a getter and a setter, and nothing is derived
 * or checked. It has no RkField annotations, so RkFieldConverter skips all its fields: it decodes
 * nothing into it and would encode it as an empty array. Values can only come in through the
 * setters. Unlike RK4102Fault, it keeps one flag per lamp, with no open and short circuit split.
 * It does not override equals or hashCode, so two objects with the same values are not equal.
 */
package com.garvatec.ble.toolbox.protocol.model;

/**
 * The vehicle's faults as the app shows them, one flag per part: 0 good, 1 fault.
 */
public class YadeaFault {

    /**
     * Every field starts at 0, so a new object reads as no faults until setters run; nothing here
     * limits status or any flag to 0 or 1.
     */
    private int status;
    private int electric;
    /**
     * controller sits between electric and turnedHandle and, like them, is set only through its
     * setter.
     */
    private int controller;
    private int turnedHandle;
    private int brakeHandle;
    /**
     * A single flag; nothing splits it by lamp or by kind of fault.
     */
    private int atmosphereLamp;
    /**
     * The lamp, turn signal and horn fields from here to horn each hold one value, with no open or
     * short circuit split.
     */
    private int nearLight;
    private int beam;
    private int drivingLamp;
    private int brakeLight;
    private int frontLeftTurn;
    private int frontRightTurn;
    private int backLeftTurn;
    private int backRightTurn;
    private int horn;
    private int converter;
    private int batteryOverCharge;
    /**
     * High and low chip temperature are separate flags, so both can be 1 at once.
     */
    private int elecChipHighTemperature;
    private int elecChipLowTemperature;
    /**
     * btCommunication through batteryCommunication are seven fields, each holding a plain int.
     */
    private int btCommunication;
    private int centerControllerCommunication;
    private int gpsCommunication;
    private int gsmNet;
    private int radioFrequencyCommunication;
    private int controllerCommunication;
    private int batteryCommunication;
    /**
     * powerManager ends the list and is the last field toString prints.
     */
    private int powerManager;

    /**
     * Getters return the stored value directly; there is no caching or computation.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Setters store the value as given, with no range check, so anything other than 0 or 1 passes
     * through unchanged.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getElectric() {
        return electric;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    public int getController() {
        return controller;
    }

    public void setController(int controller) {
        this.controller = controller;
    }

    public int getTurnedHandle() {
        return turnedHandle;
    }

    public void setTurnedHandle(int turnedHandle) {
        this.turnedHandle = turnedHandle;
    }

    public int getBrakeHandle() {
        return brakeHandle;
    }

    public void setBrakeHandle(int brakeHandle) {
        this.brakeHandle = brakeHandle;
    }

    public int getAtmosphereLamp() {
        return atmosphereLamp;
    }

    public void setAtmosphereLamp(int atmosphereLamp) {
        this.atmosphereLamp = atmosphereLamp;
    }

    public int getNearLight() {
        return nearLight;
    }

    public void setNearLight(int nearLight) {
        this.nearLight = nearLight;
    }

    public int getBeam() {
        return beam;
    }

    public void setBeam(int beam) {
        this.beam = beam;
    }

    public int getDrivingLamp() {
        return drivingLamp;
    }

    public void setDrivingLamp(int drivingLamp) {
        this.drivingLamp = drivingLamp;
    }

    public int getBrakeLight() {
        return brakeLight;
    }

    public void setBrakeLight(int brakeLight) {
        this.brakeLight = brakeLight;
    }

    public int getFrontLeftTurn() {
        return frontLeftTurn;
    }

    public void setFrontLeftTurn(int frontLeftTurn) {
        this.frontLeftTurn = frontLeftTurn;
    }

    public int getFrontRightTurn() {
        return frontRightTurn;
    }

    public void setFrontRightTurn(int frontRightTurn) {
        this.frontRightTurn = frontRightTurn;
    }

    public int getBackLeftTurn() {
        return backLeftTurn;
    }

    public void setBackLeftTurn(int backLeftTurn) {
        this.backLeftTurn = backLeftTurn;
    }

    public int getBackRightTurn() {
        return backRightTurn;
    }

    public void setBackRightTurn(int backRightTurn) {
        this.backRightTurn = backRightTurn;
    }

    public int getHorn() {
        return horn;
    }

    public void setHorn(int horn) {
        this.horn = horn;
    }

    public int getConverter() {
        return converter;
    }

    public void setConverter(int converter) {
        this.converter = converter;
    }

    public int getBatteryOverCharge() {
        return batteryOverCharge;
    }

    public void setBatteryOverCharge(int batteryOverCharge) {
        this.batteryOverCharge = batteryOverCharge;
    }

    public int getElecChipHighTemperature() {
        return elecChipHighTemperature;
    }

    public void setElecChipHighTemperature(int elecChipHighTemperature) {
        this.elecChipHighTemperature = elecChipHighTemperature;
    }

    public int getElecChipLowTemperature() {
        return elecChipLowTemperature;
    }

    public void setElecChipLowTemperature(int elecChipLowTemperature) {
        this.elecChipLowTemperature = elecChipLowTemperature;
    }

    public int getBtCommunication() {
        return btCommunication;
    }

    public void setBtCommunication(int btCommunication) {
        this.btCommunication = btCommunication;
    }

    public int getCenterControllerCommunication() {
        return centerControllerCommunication;
    }

    public void setCenterControllerCommunication(int centerControllerCommunication) {
        this.centerControllerCommunication = centerControllerCommunication;
    }

    public int getGpsCommunication() {
        return gpsCommunication;
    }

    public void setGpsCommunication(int gpsCommunication) {
        this.gpsCommunication = gpsCommunication;
    }

    public int getGsmNet() {
        return gsmNet;
    }

    public void setGsmNet(int gsmNet) {
        this.gsmNet = gsmNet;
    }

    public int getRadioFrequencyCommunication() {
        return radioFrequencyCommunication;
    }

    public void setRadioFrequencyCommunication(int radioFrequencyCommunication) {
        this.radioFrequencyCommunication = radioFrequencyCommunication;
    }

    public int getControllerCommunication() {
        return controllerCommunication;
    }

    public void setControllerCommunication(int controllerCommunication) {
        this.controllerCommunication = controllerCommunication;
    }

    public int getBatteryCommunication() {
        return batteryCommunication;
    }

    public void setBatteryCommunication(int batteryCommunication) {
        this.batteryCommunication = batteryCommunication;
    }

    public int getPowerManager() {
        return powerManager;
    }

    /**
     * The last setter; like the others it returns nothing, so calls cannot be chained.
     */
    public void setPowerManager(int powerManager) {
        this.powerManager = powerManager;
    }

    /**
     * Lists all 27 fields in declaration order; a field added to the class shows up here only if
     * it is added by hand.
     */
    @Override
    public String toString() {
        // Plain string concatenation; a fresh object prints as YadeaFault{status=0, electric=0,
        // ...} with every value 0.
        return "YadeaFault{" +
                "status=" + status +
                ", electric=" + electric +
                ", controller=" + controller +
                ", turnedHandle=" + turnedHandle +
                ", brakeHandle=" + brakeHandle +
                ", atmosphereLamp=" + atmosphereLamp +
                ", nearLight=" + nearLight +
                ", beam=" + beam +
                ", drivingLamp=" + drivingLamp +
                ", brakeLight=" + brakeLight +
                ", frontLeftTurn=" + frontLeftTurn +
                ", frontRightTurn=" + frontRightTurn +
                ", backLeftTurn=" + backLeftTurn +
                ", backRightTurn=" + backRightTurn +
                ", horn=" + horn +
                ", converter=" + converter +
                ", batteryOverCharge=" + batteryOverCharge +
                ", elecChipHighTemperature=" + elecChipHighTemperature +
                ", elecChipLowTemperature=" + elecChipLowTemperature +
                ", btCommunication=" + btCommunication +
                ", centerControllerCommunication=" + centerControllerCommunication +
                ", gpsCommunication=" + gpsCommunication +
                ", gsmNet=" + gsmNet +
                ", radioFrequencyCommunication=" + radioFrequencyCommunication +
                ", controllerCommunication=" + controllerCommunication +
                ", batteryCommunication=" + batteryCommunication +
                ", powerManager=" + powerManager +
                '}';
    }
}
