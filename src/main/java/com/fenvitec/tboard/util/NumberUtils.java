package com.fenvitec.tboard.util;

import java.text.DecimalFormat;

/**
 * Formats the figures on the vehicle and ride screens.
 */
public class NumberUtils {

    /** One decimal place, e.g. 12.345 becomes "12.3". */
    public static String formatNumber(float number) {
        // Rounds half-even with the default locale's separator, e.g. 12.25 gives "12.2".
        return new DecimalFormat("0.0").format(number);
    }

    /** A distance in metres as km with one decimal place. */
    public static String getAllMile(long metres) {
        // E.g. 12345 m gives "12.3".
        return formatNumber(metres / 1000f);
    }
}
