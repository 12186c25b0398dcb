package com.fenvitec.yadea.event;

/**
 * Posted when the first tab of the main screen is shown or hidden.
 */
public class FirstTabShowEvent {
    /**
     * True when the first tab became visible, false when hidden.
     */
    public boolean isShow;
}
