/*
 * Request priority levels, declared from least to most urgent.
 */
package com.garvatec.ble;

public enum Priority {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE
}
