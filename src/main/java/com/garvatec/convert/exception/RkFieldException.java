/*
 * Checked exception holding only a message, so callers must catch or declare it.
 */
package com.garvatec.convert.exception;

public class RkFieldException extends Exception {

    public RkFieldException(String msg) {
        super(msg);
    }

}
