/*
 * Formats a millisecond timestamp with the given pattern in the device locale, using a new
 * formatter on each call.
 */
package com.fenvitec.tboard.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates for the screens' headers.
 */
public class DateUtils {
    public static final String YYYYMM = "yyyy-MM";

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
