/*
 * Checked base type of the SDK's failures, such as ParseError and AuthFailureError; its
 * constructors mirror those of Exception.
 */
package com.garvatec.ble;

/**
 * Any failure of a BLE request.
 */
public class BleError extends Exception {

    public BleError() {
    }

    public BleError(String message) {
        super(message);
    }

    public BleError(Throwable cause) {
        super(cause);
    }

    public BleError(String message, Throwable cause) {
        super(message, cause);
    }
}
