package com.garvatec.upgrade.utils;

/**
 * The package check code of the firmware upgrade: CRC-16/MODBUS (polynomial 0x8005 reflected,
 * start 0xFFFF).
 */
public class CRC16 {

    public static short GetCrc16(byte[] data) {
        int crc = 0xffff;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xa001 : crc >>> 1;
            }
        }
        // The cast keeps all 16 bits, so a CRC above 0x7FFF comes back negative.
        return (short) crc;
    }
}
