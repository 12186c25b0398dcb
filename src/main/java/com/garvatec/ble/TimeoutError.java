package com.garvatec.ble;

/**
 * No reply came within the request's timeout.
 */
public class TimeoutError extends BleError {

    /**
     * Carries no message; the timeout that ran out came from the request's retry policy.
     */
    public TimeoutError() {
    }
}
