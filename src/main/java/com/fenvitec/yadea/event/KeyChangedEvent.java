package com.fenvitec.yadea.event;

/**
 * Posted when the vehicle's key state changes.
 */
public class KeyChangedEvent {
}
