package com.garvatec.ble;

/**
 * The vehicle's reply to one request, as BasicBle received it.
 */
public class BleResponse {

    /**
     * The reply's bytes.
     */
    public final byte[] data;

    /**
     * Time from the request's start to the reply, reconnects and retries included.
     */
    public final long networkTimeMs;

    /**
     * The array is stored as given, not copied.
     */
    public BleResponse(byte[] data, long networkTimeMs) {
        this.data = data;
        this.networkTimeMs = networkTimeMs;
    }
}
