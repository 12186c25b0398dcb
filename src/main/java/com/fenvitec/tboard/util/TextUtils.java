package com.fenvitec.tboard.util;

/**
 * Text helpers.
 */
public class TextUtils {

    /** The throwable's message, or its class name when it has none. */
    public static String getThrowableMessage(Throwable throwable) {
        // throwable must not be null; getMessage is called on it directly.
        String message = throwable.getMessage();
        return message != null ? message : throwable.getClass().getSimpleName();
    }
}
