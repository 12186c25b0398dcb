package com.fenvitec.yadea.event;

/**
 * Posted when Bluetooth is switched on; the vehicle status screen goes back to its defaults.
 */
public class BlueToothOpenEvent {
}
