package com.garvatec.ble;

/**
 * The queue already holds as many requests as its limit allows.
 */
public class QueueBeFullError extends BleError {

    /**
     * Carries only a message; the limit itself is held by the queue.
     */
    public QueueBeFullError(String message) {
        super(message);
    }
}
