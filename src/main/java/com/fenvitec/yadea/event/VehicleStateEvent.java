package com.fenvitec.yadea.event;

/**
 * Carries the vehicle's state as the BLE service reports it.
 */
public class VehicleStateEvent {
    /**
     * Raw state value from the BLE service; this class defines no codes.
     */
    public int State;
}
