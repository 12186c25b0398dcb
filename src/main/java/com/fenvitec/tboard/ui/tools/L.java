package com.fenvitec.tboard.ui.tools;

import android.util.Log;

/**
 * The app's log shortcut, tagged "tboard" unless a tag is given.
 */
public class L {
    private static final String TAG = "tboard";

    /**
     * Only e has a default tag; i always takes the caller's.
     */
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable tr) {
        // String.valueOf turns a missing message into the text "null".
        Log.e(TAG, String.valueOf(tr.getMessage()), tr);
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, String.valueOf(tr.getMessage()), tr);
    }
}
