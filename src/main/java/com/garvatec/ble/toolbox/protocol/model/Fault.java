/*
 * Decodes eighteen fault flags, each one bit wide, from four regions of a status payload described
 * by @RkField. The two-byte field at offset 0 holds eight motor and controller flags in bits 0 to
 * 7. Offset 2 holds three radio and sensor flags in bits 2 to 4, offset 3 three handle and voltage
 * flags in bits 0 to 2, and offset 4 four communication flags in bits 0 to 3. Per the field
 * comments, 0 means normal and 1 means faulty. Fields are declared out of bit order, and toString
 * lists them sorted by offset, then bit.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

/**
 * 故障
 **/
public class Fault {

    // 功放故障 0：正常，1：有故障
    @RkField(position = 0, length = 2, bitPosition = 1, bitLength = 1)
    private int amplifier;

    // MOS故障 0：正常，1：有故障
    @RkField(position = 0, length = 2, bitPosition = 0, bitLength = 1)
    private int mos;

    // BLE 运行状态故障 0：正常，1：有故障
    @RkField(position = 2, length = 1, bitPosition = 3, bitLength = 1)
    private int ble;

    // 刹把故障 0：正常，1：有故障
    @RkField(position = 3, length = 1, bitPosition = 1, bitLength = 1)
    private int brakeHandle;

    // 电机相线故障 0：正常，1：有故障
    @RkField(position = 0, length = 2, bitPosition = 2, bitLength = 1)
    private int phase;

    // EDR 运行状态故障 0：正常，1：有故障
    @RkField(position = 2, length = 1, bitPosition = 2, bitLength = 1)
    private int edr;

    // 电机堵转故障 0：正常，1：有故障
    @RkField(position = 0, length = 2, bitPosition = 4, bitLength = 1)
    private int blockedTorque;

    // GPS无反馈，定位故障 0：正常，1：有故障
    @RkField(position = 4, length = 1, bitPosition = 3, bitLength = 1)
    private int gpsNoResponse;

    // 母线故障 0：正常，1：有故障
    @RkField(position = 0, length = 2, bitPosition = 5, bitLength = 1)
    private int bus;

    // 加速度故障 0：正常，1：有故障
    @RkField(position = 2, length = 1, bitPosition = 4, bitLength = 1)
    private int gsensor;

    // 霍尔故障 0：正常，1：有故障
    @RkField(position = 0, length = 2, bitPosition = 3, bitLength = 1)
    private int hall;

    // 转把故障 0：正常，1：有故障
    @RkField(position = 3, length = 1, bitPosition = 0, bitLength = 1)
    private int turnedHandle;

    // 电机短路保护 0：正常，1：有故障
    @RkField(position = 0, length = 2, bitPosition = 6, bitLength = 1)
    private int shortCircuited;

    // 过流故障 0：正常，1：有故障
    @RkField(position = 0, length = 2, bitPosition = 7, bitLength = 1)
    private int overCurrent;

    // 蓝牙错，读错故障 0：正常，1：有故障
    @RkField(position = 4, length = 1, bitPosition = 0, bitLength = 1)
    private int recErrorCode;

    // 蓝牙错，发丢故障 0：正常，1：有故障
    @RkField(position = 4, length = 1, bitPosition = 1, bitLength = 1)
    private int sendNoResponse;

    // 电压过低故障 0：正常，1：有故障
    @RkField(position = 3, length = 1, bitPosition = 2, bitLength = 1)
    private int voltageOverLow;

    // 遥控无反馈，遥控故障 0：正常，1：有故障
    @RkField(position = 4, length = 1, bitPosition = 2, bitLength = 1)
    private int remoteControlNoResponse;

    /**
     * Bit 1 of the two-byte field at offset 0.
     */
    public int getAmplifier() {
        return amplifier;
    }

    public int getBle() {
        return ble;
    }

    public int getBlockedTorque() {
        return blockedTorque;
    }

    public int getBrakeHandle() {
        return brakeHandle;
    }

    public int getBus() {
        return bus;
    }

    /**
     * Bit 2 of the byte at offset 2, the lowest of the three flags in that byte.
     */
    public int getEdr() {
        return edr;
    }

    /**
     * Bit 3 of the byte at offset 4, the highest of the four communication flags.
     */
    public int getGpsNoResponse() {
        return gpsNoResponse;
    }

    public int getGsensor() {
        return gsensor;
    }

    public int getHall() {
        return hall;
    }

    /**
     * Bit 0 of the two-byte field at offset 0, so toString prints it first.
     */
    public int getMos() {
        return mos;
    }

    /**
     * Bit 7, the highest bit this class reads from the two-byte field at offset 0.
     */
    public int getOverCurrent() {
        return overCurrent;
    }

    public int getPhase() {
        return phase;
    }

    /**
     * Bit 0 of the byte at offset 4.
     */
    public int getRecErrorCode() {
        return recErrorCode;
    }

    public int getRemoteControlNoResponse() {
        return remoteControlNoResponse;
    }

    public int getSendNoResponse() {
        return sendNoResponse;
    }

    public int getShortCircuited() {
        return shortCircuited;
    }

    /**
     * Bit 0 of the byte at offset 3.
     */
    public int getTurnedHandle() {
        return turnedHandle;
    }

    /**
     * Bit 2 of the byte at offset 3, the highest of the three flags there.
     */
    public int getVoltageOverLow() {
        return voltageOverLow;
    }

    /**
     * Like every setter here, stores the int as given; a value other than 0 or 1 is not reduced to
     * its one-bit field.
     */
    public void setAmplifier(int amplifier) {
        this.amplifier = amplifier;
    }

    public void setBle(int ble) {
        this.ble = ble;
    }

    public void setBlockedTorque(int blockedTorque) {
        this.blockedTorque = blockedTorque;
    }

    public void setBrakeHandle(int brakeHandle) {
        this.brakeHandle = brakeHandle;
    }

    public void setBus(int bus) {
        this.bus = bus;
    }

    public void setEdr(int edr) {
        this.edr = edr;
    }

    public void setGpsNoResponse(int gpsNoResponse) {
        this.gpsNoResponse = gpsNoResponse;
    }

    public void setGsensor(int gsensor) {
        this.gsensor = gsensor;
    }

    public void setHall(int hall) {
        this.hall = hall;
    }

    public void setMos(int mos) {
        this.mos = mos;
    }

    public void setOverCurrent(int overCurrent) {
        this.overCurrent = overCurrent;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public void setRecErrorCode(int recErrorCode) {
        this.recErrorCode = recErrorCode;
    }

    public void setRemoteControlNoResponse(int remoteControlNoResponse) {
        this.remoteControlNoResponse = remoteControlNoResponse;
    }

    public void setSendNoResponse(int sendNoResponse) {
        this.sendNoResponse = sendNoResponse;
    }

    public void setShortCircuited(int shortCircuited) {
        this.shortCircuited = shortCircuited;
    }

    public void setTurnedHandle(int turnedHandle) {
        this.turnedHandle = turnedHandle;
    }

    public void setVoltageOverLow(int voltageOverLow) {
        this.voltageOverLow = voltageOverLow;
    }

    @Override
    public String toString() {
        // Order runs mos, amplifier, phase, hall, blockedTorque, bus, shortCircuited, overCurrent
        // for bits 0 to 7 of offset 0, then each later byte by bit, ending with gpsNoResponse at
        // offset 4 bit 3.
        return "Fault{" + "mos=" + mos + ", amplifier=" + amplifier + ", phase=" + phase + ", hall=" + hall + ", blockedTorque=" + blockedTorque + ", bus=" + bus + ", shortCircuited=" + shortCircuited + ", overCurrent=" + overCurrent + ", edr=" + edr + ", ble=" + ble + ", gsensor=" + gsensor + ", turnedHandle=" + turnedHandle + ", brakeHandle=" + brakeHandle + ", voltageOverLow=" + voltageOverLow + ", recErrorCode=" + recErrorCode + ", sendNoResponse=" + sendNoResponse + ", remoteControlNoResponse=" + remoteControlNoResponse + ", gpsNoResponse=" + gpsNoResponse + '}';
    }
}
