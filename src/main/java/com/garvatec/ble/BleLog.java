/*
 * One static switch gates all SDK debug output, which is written under a single fixed tag.
 */
package com.garvatec.ble;

import android.util.Log;

/**
 * The SDK's debug log, off until setDEBUG(true).
 */
public class BleLog {

    private static final String TAG = "RkBle";

    private static boolean DEBUG = false;

    public static boolean isDEBUG() {
        return DEBUG;
    }

    public static void setDEBUG(boolean debug) {
        DEBUG = debug;
    }

    /**
     * The message is formatted with String.format only when the switch is on.
     */
    public static void d(String format, Object... args) {
        if (DEBUG) {
            Log.d(TAG, String.format(format, args));
        }
    }
}
