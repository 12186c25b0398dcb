/*
 * Minimum gap between ad shows in milliseconds; 86400000 is 24 hours.
 */
package com.fenvitec.tboard.advertisement;

public class AdvertisePolicy {
    public static long INTERVAL = 86400000;
}
