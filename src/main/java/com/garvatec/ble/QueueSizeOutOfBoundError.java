package com.garvatec.ble;

/**
 * A queue limit outside 1 to 5 was asked for.
 */
public class QueueSizeOutOfBoundError extends BleError {

    /**
     * Carries no message; valid limits are 1 to 5 inclusive.
     */
    public QueueSizeOutOfBoundError() {
    }
}
