package com.garvatec.convert.util;

/**
 * Numbers to and from big-endian bytes (index 0 holds the highest byte).
 */
public class ByteConvert {

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static int bytesToInt(byte[] bytes) {
        // The & 0xff masks keep a negative byte from filling the higher bits. For example, {0, 0,
        // 1, 0xFF} gives 511.
        return (bytes[0] & 0xff) << 24 | (bytes[1] & 0xff) << 16 | (bytes[2] & 0xff) << 8 | (bytes[3] & 0xff);
    }

    public static short bytesToShort(byte[] bytes) {
        return (short) ((bytes[0] & 0xff) << 8 | (bytes[1] & 0xff));
    }
}
