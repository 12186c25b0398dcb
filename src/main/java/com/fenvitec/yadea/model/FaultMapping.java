/*
 * Copies per-component fault codes from either a REST response or a BLE protocol fault record into
 * the shared static DeviceFaultModel entries, turning each code into a boolean status. Both
 * overloads write the same entries in the same order, so the model ends up the same whichever
 * source supplied the data. A status is true only when its code equals RIKY_GOOD. The GPS, GSM, CC
 * and BC communication entries are set to true without reading any input.
 */
package com.fenvitec.yadea.model;

import com.fenvitec.yadea.rest.model.response.VehicleYadeaFaultResponse;
import com.garvatec.ble.toolbox.protocol.model.YadeaFault;

public class FaultMapping {

    /**
     * Only this value is compared against, so RIKY_BAD, any other non-zero code and any unexpected
     * value all produce a status of false.
     */
    private static final int RIKY_GOOD = 0;
    private static final int RIKY_BAD = 1;

    /**
     * Reads the response's public fields directly. A null response throws a NullPointerException
     * on the first field read, before any entry is written. For example, electric = 0 sets
     * FaultMotor to true, while electric = 1 or 7 sets it to false.
     */
    public static void mapping(VehicleYadeaFaultResponse response) {
        DeviceFaultModel.FaultMotor.setStatus(response.electric == RIKY_GOOD);
        DeviceFaultModel.FaultDrvController.setStatus(response.controller == RIKY_GOOD);
        DeviceFaultModel.FaultDrvBrakeHandle.setStatus(response.brakeHandle == RIKY_GOOD);
        DeviceFaultModel.FaultDrvSpeedHandle.setStatus(response.turnedHandle == RIKY_GOOD);
        DeviceFaultModel.FaultLightEmotionLight.setStatus(response.atmosphereLamp == RIKY_GOOD);
        DeviceFaultModel.FaultLightNearLight.setStatus(response.nearLight == RIKY_GOOD);
        DeviceFaultModel.FaultLightFarLight.setStatus(response.beam == RIKY_GOOD);
        DeviceFaultModel.FaultLightDayLight.setStatus(response.drivingLamp == RIKY_GOOD);
        DeviceFaultModel.FaultLightBrakeLight.setStatus(response.brakeLight == RIKY_GOOD);
        DeviceFaultModel.FaultSIGLeftTurnLight.setStatus(response.frontLeftTurn == RIKY_GOOD);
        DeviceFaultModel.FaultSIGRightTurnLight.setStatus(response.frontRightTurn == RIKY_GOOD);
        DeviceFaultModel.FaultSIGBackLeftTurnLight.setStatus(response.backLeftTurn == RIKY_GOOD);
        DeviceFaultModel.FaultSIGBackRightTurnLight.setStatus(response.backRightTurn == RIKY_GOOD);
        DeviceFaultModel.FaultSIGSpeaker.setStatus(response.horn == RIKY_GOOD);
        DeviceFaultModel.FaultSIGConvert.setStatus(response.converter == RIKY_GOOD);
        DeviceFaultModel.FaultBatteryOver.setStatus(response.batteryOverCharge == RIKY_GOOD);
        DeviceFaultModel.FaultBatteryHigh.setStatus(response.elecChipHighTemperature == RIKY_GOOD);
        DeviceFaultModel.FaultBatteryLow.setStatus(response.elecChipLowTemperature == RIKY_GOOD);
        DeviceFaultModel.FaultComBT.setStatus(response.btCommunication == RIKY_GOOD);
        // These entries are forced to true on every call, so they never show a fault from this
        // mapping.
        DeviceFaultModel.FaultComGPS.setStatus(true);
        DeviceFaultModel.FaultComGSM.setStatus(true);
        DeviceFaultModel.FaultComRF.setStatus(response.radioFrequencyCommunication == RIKY_GOOD);
        DeviceFaultModel.FaultComCC.setStatus(true);
        DeviceFaultModel.FaultComControl.setStatus(response.controllerCommunication == RIKY_GOOD);
        DeviceFaultModel.FaultComBC.setStatus(true);
        DeviceFaultModel.FaultOtherBMS.setStatus(response.powerManager == RIKY_GOOD);
    }

    /**
     * Mirrors the response overload one-for-one, reading the same codes through getters. A change
     * to one overload should be copied to the other, or the model will differ depending on whether
     * the data came over REST or BLE.
     */
    public static void mapping(YadeaFault fault) {
        DeviceFaultModel.FaultMotor.setStatus(fault.getElectric() == RIKY_GOOD);
        DeviceFaultModel.FaultDrvController.setStatus(fault.getController() == RIKY_GOOD);
        DeviceFaultModel.FaultDrvBrakeHandle.setStatus(fault.getBrakeHandle() == RIKY_GOOD);
        DeviceFaultModel.FaultDrvSpeedHandle.setStatus(fault.getTurnedHandle() == RIKY_GOOD);
        DeviceFaultModel.FaultLightEmotionLight.setStatus(fault.getAtmosphereLamp() == RIKY_GOOD);
        DeviceFaultModel.FaultLightNearLight.setStatus(fault.getNearLight() == RIKY_GOOD);
        DeviceFaultModel.FaultLightFarLight.setStatus(fault.getBeam() == RIKY_GOOD);
        DeviceFaultModel.FaultLightDayLight.setStatus(fault.getDrivingLamp() == RIKY_GOOD);
        DeviceFaultModel.FaultLightBrakeLight.setStatus(fault.getBrakeLight() == RIKY_GOOD);
        DeviceFaultModel.FaultSIGLeftTurnLight.setStatus(fault.getFrontLeftTurn() == RIKY_GOOD);
        DeviceFaultModel.FaultSIGRightTurnLight.setStatus(fault.getFrontRightTurn() == RIKY_GOOD);
        DeviceFaultModel.FaultSIGBackLeftTurnLight.setStatus(fault.getBackLeftTurn() == RIKY_GOOD);
        DeviceFaultModel.FaultSIGBackRightTurnLight.setStatus(fault.getBackRightTurn() == RIKY_GOOD);
        DeviceFaultModel.FaultSIGSpeaker.setStatus(fault.getHorn() == RIKY_GOOD);
        DeviceFaultModel.FaultSIGConvert.setStatus(fault.getConverter() == RIKY_GOOD);
        DeviceFaultModel.FaultBatteryOver.setStatus(fault.getBatteryOverCharge() == RIKY_GOOD);
        DeviceFaultModel.FaultBatteryHigh.setStatus(fault.getElecChipHighTemperature() == RIKY_GOOD);
        DeviceFaultModel.FaultBatteryLow.setStatus(fault.getElecChipLowTemperature() == RIKY_GOOD);
        DeviceFaultModel.FaultComBT.setStatus(fault.getBtCommunication() == RIKY_GOOD);
        // As in the response overload, GPS, GSM, CC and BC are set to true regardless of the fault
        // record.
        DeviceFaultModel.FaultComGPS.setStatus(true);
        DeviceFaultModel.FaultComGSM.setStatus(true);
        DeviceFaultModel.FaultComRF.setStatus(fault.getRadioFrequencyCommunication() == RIKY_GOOD);
        DeviceFaultModel.FaultComCC.setStatus(true);
        DeviceFaultModel.FaultComControl.setStatus(fault.getControllerCommunication() == RIKY_GOOD);
        DeviceFaultModel.FaultComBC.setStatus(true);
        DeviceFaultModel.FaultOtherBMS.setStatus(fault.getPowerManager() == RIKY_GOOD);
    }
}
