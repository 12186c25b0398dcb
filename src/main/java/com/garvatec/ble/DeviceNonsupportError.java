package com.garvatec.ble;

/**
 * The phone has no BLE (below API 18).
 */
public class DeviceNonsupportError extends BleError {

    /**
     * Carries no message; the type alone tells the cause.
     */
    public DeviceNonsupportError() {
    }
}
