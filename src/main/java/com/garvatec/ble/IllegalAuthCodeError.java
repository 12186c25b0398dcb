package com.garvatec.ble;

/**
 * The auth code text is neither Base64 of the code nor its RSA ciphertext.
 */
public class IllegalAuthCodeError extends BleError {

    /**
     * Carries a message only, with no cause.
     */
    public IllegalAuthCodeError(String message) {
        super(message);
    }
}
