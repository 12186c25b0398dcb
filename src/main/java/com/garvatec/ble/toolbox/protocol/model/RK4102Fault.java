/*
 * Only RkFieldConverter.bytes2entity fills this class, through reflection, since it has getters
 * but no setters. Byte 0 goes whole into status, and bytes 1 to 6 are split into one-bit flags.
 * The furthest field ends at byte 6, so decoding needs at least 7 bytes and throws
 * RkFieldException on shorter data. For example, data 00 05 80 00 00 00 00 gives status 0. Byte 1
 * sets electric 1 and mos 1, bit 7 of byte 2 sets scBeam 1, and every other flag is 0.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.convert.RkField;

/**
 * RK4102 fault data: the vehicle's state in byte 0, then one bit per fault (1 = fault), eight to a
 * byte from byte 1 on, lowest bit first (cb = open circuit, sc = short circuit).
 */
public class RK4102Fault {

    /**
     * The whole byte, read unsigned, so 0 to 255.
     */
    @RkField(position = 0, length = 1)
    private int status;

    /**
     * Every bit field is read as (byte >> bitPosition) & 1, so each flag is 0 or 1.
     */
    @RkField(position = 1, length = 1, bitPosition = 0, bitLength = 1)
    private int electric;

    /**
     * Bit 1 of byte 1; the bits run in declaration order from bit 0 up to bit 7 before moving to
     * the next byte.
     */
    @RkField(position = 1, length = 1, bitPosition = 1, bitLength = 1)
    private int hall;

    @RkField(position = 1, length = 1, bitPosition = 2, bitLength = 1)
    private int mos;

    @RkField(position = 1, length = 1, bitPosition = 3, bitLength = 1)
    private int phase;

    @RkField(position = 1, length = 1, bitPosition = 4, bitLength = 1)
    private int turnedHandle;

    @RkField(position = 1, length = 1, bitPosition = 5, bitLength = 1)
    private int brakeHandle;

    /**
     * The open circuit flags of the three background lights cross the byte boundary: cb 1 and 2
     * are bits 6 and 7 of byte 1, and cb 3 is bit 0 of byte 2.
     */
    @RkField(position = 1, length = 1, bitPosition = 6, bitLength = 1)
    private int cbBackgroundLight1;

    @RkField(position = 1, length = 1, bitPosition = 7, bitLength = 1)
    private int cbBackgroundLight2;

    @RkField(position = 2, length = 1, bitPosition = 0, bitLength = 1)
    private int cbBackgroundLight3;

    /**
     * The short circuit flags sc 1 to 3 take bits 1 to 3 of byte 2.
     */
    @RkField(position = 2, length = 1, bitPosition = 1, bitLength = 1)
    private int scBackgroundLight1;

    @RkField(position = 2, length = 1, bitPosition = 2, bitLength = 1)
    private int scBackgroundLight2;

    @RkField(position = 2, length = 1, bitPosition = 3, bitLength = 1)
    private int scBackgroundLight3;

    /**
     * From here each lamp has an adjacent pair, open circuit on the even bit and short circuit on
     * the odd bit after it.
     */
    @RkField(position = 2, length = 1, bitPosition = 4, bitLength = 1)
    private int cbNearLight;

    @RkField(position = 2, length = 1, bitPosition = 5, bitLength = 1)
    private int scNearLight;

    @RkField(position = 2, length = 1, bitPosition = 6, bitLength = 1)
    private int cbBeam;

    @RkField(position = 2, length = 1, bitPosition = 7, bitLength = 1)
    private int scBeam;

    /**
     * Byte 3 holds four such pairs; a value of 0x0C sets cbBrakeLight and scBrakeLight only.
     */
    @RkField(position = 3, length = 1, bitPosition = 0, bitLength = 1)
    private int cbTaillight;

    @RkField(position = 3, length = 1, bitPosition = 1, bitLength = 1)
    private int scTaillight;

    @RkField(position = 3, length = 1, bitPosition = 2, bitLength = 1)
    private int cbBrakeLight;

    @RkField(position = 3, length = 1, bitPosition = 3, bitLength = 1)
    private int scBrakeLight;

    @RkField(position = 3, length = 1, bitPosition = 4, bitLength = 1)
    private int cbFrontLeftTurn;

    @RkField(position = 3, length = 1, bitPosition = 5, bitLength = 1)
    private int scFrontLeftTurn;

    @RkField(position = 3, length = 1, bitPosition = 6, bitLength = 1)
    private int cbFrontRightTurn;

    @RkField(position = 3, length = 1, bitPosition = 7, bitLength = 1)
    private int scFrontRightTurn;

    /**
     * Byte 4 starts with the two back turn signal pairs at bits 0 to 3.
     */
    @RkField(position = 4, length = 1, bitPosition = 0, bitLength = 1)
    private int cbBackLeftTurn;

    @RkField(position = 4, length = 1, bitPosition = 1, bitLength = 1)
    private int scBackLeftTurn;

    @RkField(position = 4, length = 1, bitPosition = 2, bitLength = 1)
    private int cbBackRightTurn;

    @RkField(position = 4, length = 1, bitPosition = 3, bitLength = 1)
    private int scBackRightTurn;

    @RkField(position = 4, length = 1, bitPosition = 4, bitLength = 1)
    private int cbHornFault;

    @RkField(position = 4, length = 1, bitPosition = 5, bitLength = 1)
    private int scHornFault;

    /**
     * The pairs end with the horn; bits 6 and 7 of byte 4 and the whole of byte 5 are single
     * flags.
     */
    @RkField(position = 4, length = 1, bitPosition = 6, bitLength = 1)
    private int dcEnableControl;

    @RkField(position = 4, length = 1, bitPosition = 7, bitLength = 1)
    private int dcOutputOverVoltage;

    /**
     * Byte 5 carries eight single flags, from dcOutputUnderVoltage at bit 0 to gsmSignalAnomaly at
     * bit 7; 0x30, for example, sets ble and gpsCommunication.
     */
    @RkField(position = 5, length = 1, bitPosition = 0, bitLength = 1)
    private int dcOutputUnderVoltage;

    @RkField(position = 5, length = 1, bitPosition = 1, bitLength = 1)
    private int overCharge;

    @RkField(position = 5, length = 1, bitPosition = 2, bitLength = 1)
    private int elecChipHighTemperature;

    @RkField(position = 5, length = 1, bitPosition = 3, bitLength = 1)
    private int elecChipLowTemperature;

    @RkField(position = 5, length = 1, bitPosition = 4, bitLength = 1)
    private int ble;

    @RkField(position = 5, length = 1, bitPosition = 5, bitLength = 1)
    private int gpsCommunication;

    @RkField(position = 5, length = 1, bitPosition = 6, bitLength = 1)
    private int gpsSignalAnomaly;

    @RkField(position = 5, length = 1, bitPosition = 7, bitLength = 1)
    private int gsmSignalAnomaly;

    /**
     * Byte 6 maps only bits 0 to 5, so bits 6 and 7 are never read; 0x0A here, for example, sets
     * ecuCommunication and shortCircuit.
     */
    @RkField(position = 6, length = 1, bitPosition = 0, bitLength = 1)
    private int rcAnomaly;

    @RkField(position = 6, length = 1, bitPosition = 1, bitLength = 1)
    private int ecuCommunication;

    @RkField(position = 6, length = 1, bitPosition = 2, bitLength = 1)
    private int bmsCommunication;

    @RkField(position = 6, length = 1, bitPosition = 3, bitLength = 1)
    private int shortCircuit;

    @RkField(position = 6, length = 1, bitPosition = 4, bitLength = 1)
    private int hardwareFault;

    /**
     * Position 6 with length 1 is what sets the 7-byte minimum for decoding.
     */
    @RkField(position = 6, length = 1, bitPosition = 5, bitLength = 1)
    private int powerManagerCommunication;

    /**
     * Raw byte 0; this class gives it no further meaning.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Like every flag getter, returns 0 before decoding and the decoded bit after it.
     */
    public int getElectric() {
        return electric;
    }

    public int getHall() {
        return hall;
    }

    public int getMos() {
        return mos;
    }

    public int getPhase() {
        return phase;
    }

    public int getTurnedHandle() {
        return turnedHandle;
    }

    public int getBrakeHandle() {
        return brakeHandle;
    }

    public int getCbBackgroundLight1() {
        return cbBackgroundLight1;
    }

    public int getCbBackgroundLight2() {
        return cbBackgroundLight2;
    }

    public int getCbBackgroundLight3() {
        return cbBackgroundLight3;
    }

    public int getScBackgroundLight1() {
        return scBackgroundLight1;
    }

    public int getScBackgroundLight2() {
        return scBackgroundLight2;
    }

    public int getScBackgroundLight3() {
        return scBackgroundLight3;
    }

    public int getCbNearLight() {
        return cbNearLight;
    }

    public int getScNearLight() {
        return scNearLight;
    }

    public int getCbBeam() {
        return cbBeam;
    }

    public int getScBeam() {
        return scBeam;
    }

    public int getCbTaillight() {
        return cbTaillight;
    }

    public int getScTaillight() {
        return scTaillight;
    }

    public int getCbBrakeLight() {
        return cbBrakeLight;
    }

    public int getScBrakeLight() {
        return scBrakeLight;
    }

    public int getCbFrontLeftTurn() {
        return cbFrontLeftTurn;
    }

    public int getScFrontLeftTurn() {
        return scFrontLeftTurn;
    }

    public int getCbFrontRightTurn() {
        return cbFrontRightTurn;
    }

    public int getScFrontRightTurn() {
        return scFrontRightTurn;
    }

    public int getCbBackLeftTurn() {
        return cbBackLeftTurn;
    }

    public int getScBackLeftTurn() {
        return scBackLeftTurn;
    }

    public int getCbBackRightTurn() {
        return cbBackRightTurn;
    }

    public int getScBackRightTurn() {
        return scBackRightTurn;
    }

    /**
     * Horn is the last cb/sc pair: bit 4 of byte 4 for open circuit, bit 5 for short circuit.
     */
    public int getCbHornFault() {
        return cbHornFault;
    }

    public int getScHornFault() {
        return scHornFault;
    }

    /**
     * Bit 6 of byte 4, a single flag with no cb or sc partner.
     */
    public int getDcEnableControl() {
        return dcEnableControl;
    }

    public int getDcOutputOverVoltage() {
        return dcOutputOverVoltage;
    }

    public int getDcOutputUnderVoltage() {
        return dcOutputUnderVoltage;
    }

    public int getOverCharge() {
        return overCharge;
    }

    public int getElecChipHighTemperature() {
        return elecChipHighTemperature;
    }

    public int getElecChipLowTemperature() {
        return elecChipLowTemperature;
    }

    public int getBle() {
        return ble;
    }

    public int getGpsCommunication() {
        return gpsCommunication;
    }

    public int getGpsSignalAnomaly() {
        return gpsSignalAnomaly;
    }

    public int getGsmSignalAnomaly() {
        return gsmSignalAnomaly;
    }

    public int getRcAnomaly() {
        return rcAnomaly;
    }

    public int getEcuCommunication() {
        return ecuCommunication;
    }

    public int getBmsCommunication() {
        return bmsCommunication;
    }

    public int getShortCircuit() {
        return shortCircuit;
    }

    public int getHardwareFault() {
        return hardwareFault;
    }

    /**
     * Bit 5 of byte 6, the highest bit this class maps.
     */
    public int getPowerManagerCommunication() {
        return powerManagerCommunication;
    }
}
