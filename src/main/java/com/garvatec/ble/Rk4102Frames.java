package com.garvatec.ble;

/**
 * RK4102 command frames: the RK410 frames (see {@link Rk410Frames}); the RK4102 differs in its command and
 * block ids only.
 */
public class Rk4102Frames extends Rk410Frames {
}
