package com.garvatec.ble;

/**
 * RK4102 command frames: the RK410 frames (see {@link f}); the RK4102 differs in its command and
 * block ids only.
 */
public class o extends f {
}
