package com.fenvitec.yadea.event;

/**
 * Posted by VehicleUtils.fetchMode when the vehicle's gear mode changes.
 */
public class ModeFetchEvent {
    /**
     * Gear mode as VehicleUtils.fetchMode read it; no range is checked here.
     */
    public int mode;

    public ModeFetchEvent(int mode) {
        this.mode = mode;
    }
}
