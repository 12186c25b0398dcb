package com.fenvitec.tboard.ui.event;

/**
 * Posted when the user picks another date; from names the screen it was picked on.
 */
public class DateSelectedChangeEvent {
    public final String from;

    /**
     * from is stored as given, null included.
     */
    public DateSelectedChangeEvent(String from) {
        this.from = from;
    }
}
