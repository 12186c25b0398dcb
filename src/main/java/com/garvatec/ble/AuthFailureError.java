package com.garvatec.ble;

/**
 * The vehicle refused the auth code, or the auth exchange failed.
 */
public class AuthFailureError extends BleError {

    public AuthFailureError(String message) {
        super(message);
    }

    /**
     * Keeps the failure of the auth exchange as the cause.
     */
    public AuthFailureError(String message, Throwable cause) {
        super(message, cause);
    }
}
