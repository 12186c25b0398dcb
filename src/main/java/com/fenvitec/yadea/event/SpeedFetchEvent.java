package com.fenvitec.yadea.event;

/**
 * Carries the vehicle's current speed in km/h.
 */
public class SpeedFetchEvent {
    /**
     * Whole km/h; the int holds no fraction of a km/h.
     */
    public int speed;
}
