package com.garvatec.ble;

/**
 * The reply could not be turned into the result type.
 */
public class ParseError extends BleError {

    /**
     * The converter's exception is kept as the cause.
     */
    public ParseError(Throwable cause) {
        super(cause);
    }
}
