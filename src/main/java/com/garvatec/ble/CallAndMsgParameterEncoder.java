package com.garvatec.ble;

import com.garvatec.convert.RkFieldConverter;

/**
 * Encodes the call and message prompt parameter for the vehicle.
 */
public class CallAndMsgParameterEncoder {

    /**
     * The byte layout comes from RkFieldConverter. Its conversion exceptions pass through to the
     * caller.
     */
    public static byte[] encode(Object parameter) throws Exception {
        return RkFieldConverter.entity2bytes(parameter);
    }
}
