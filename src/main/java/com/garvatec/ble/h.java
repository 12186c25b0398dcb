package com.garvatec.ble;

import java.util.UUID;

/**
 * A request's target: the vehicle's address with the GATT service and characteristic, in one text.
 */
public class h {

    private static final String SEPARATOR = "/";

    public static String a(String address, String service, String characteristic) {
        return address + SEPARATOR + service + SEPARATOR + characteristic;
    }

    /**
     * The vehicle's address.
     */
    public static String a(String target) {
        return target.split(SEPARATOR)[0];
    }

    /**
     * The characteristic, as it was given.
     */
    public static String b(String target) {
        return target.split(SEPARATOR)[2];
    }

    public static UUID c(String target) {
        return UUID.fromString(b(target));
    }
}
