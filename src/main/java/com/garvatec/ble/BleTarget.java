package com.garvatec.ble;

import java.util.UUID;

/**
 * A request's target: the vehicle's address with the GATT service and characteristic, in one text.
 */
public class BleTarget {

    /**
     * No part may contain "/", or address() and characteristic() return the wrong part.
     */
    private static final String SEPARATOR = "/";

    /**
     * For example, of("AA:BB", "s", "c") gives "AA:BB/s/c".
     */
    public static String of(String address, String service, String characteristic) {
        return address + SEPARATOR + service + SEPARATOR + characteristic;
    }

    /**
     * The vehicle's address.
     */
    public static String address(String target) {
        return target.split(SEPARATOR)[0];
    }

    /**
     * The characteristic, as it was given.
     */
    public static String characteristic(String target) {
        // Index 2 is the third part. A target with fewer parts throws
        // ArrayIndexOutOfBoundsException.
        return target.split(SEPARATOR)[2];
    }

    public static UUID characteristicUuid(String target) {
        // Throws IllegalArgumentException when the characteristic is not UUID text.
        return UUID.fromString(characteristic(target));
    }
}
