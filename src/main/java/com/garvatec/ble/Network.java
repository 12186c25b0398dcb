package com.garvatec.ble;

/**
 * Carries out one request on the vehicle and returns its reply.
 */
public interface Network {

    /**
     * Called on NetworkDispatcher's thread, which waits for it to return. Failures arrive as
     * BleError.
     */
    BleResponse performRequest(Request request) throws BleError;
}
