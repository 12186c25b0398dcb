package com.fenvitec.yadea.utils;

import java.util.Locale;

/**
 * Formats speeds and durations for the ride screens.
 */
public class FormatUtils {

    public static class TimeHourMinute {
        public int hour;
        public int minute;
    }

    /** A speed in km/h, rounded to whole km/h. */
    public static int formatSpeed(float speed) {
        // Halves round up: 12.5 gives 13, and -12.5 gives -12.
        return Math.round(speed);
    }

    /** A duration in ms as hours:minutes, e.g. "01:05". */
    public static String formatShortTimeHHMM(long ms) {
        // Partial minutes are dropped and hours never wrap: 3,899,000 ms is 64 min, giving
        // "01:04". 100 h gives "100:00".
        long minutes = ms / 1000 / 60;
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /** A duration in ms as minutes:seconds, e.g. "00:42". */
    public static String formatShortTimeMMSS(long ms) {
        // 42,900 ms gives "00:42". Past 99 minutes, the minutes field widens.
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A duration in minutes split into hours and minutes. */
    public static TimeHourMinute formatTimeHourMinute(int minutes) {
        TimeHourMinute time = new TimeHourMinute();
        time.hour = minutes / 60;
        time.minute = minutes % 60;
        return time;
    }
}
