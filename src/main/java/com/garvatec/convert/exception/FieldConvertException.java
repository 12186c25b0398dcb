/*
 * Checked exception holding only a message, so callers must catch or declare it.
 */
package com.garvatec.convert.exception;

public class FieldConvertException extends Exception {

    public FieldConvertException(String msg) {
        super(msg);
    }

}
