package com.garvatec.ble;

import java.util.Arrays;

/**
 * RK410 command frames (README: "The wire protocol").
 * <ul>
 * <li>key function: one byte, the command;</li>
 * <li>parameter block: operation (0 read, 1 write), block id, then the block's bytes;</li>
 * <li>upgrade step: step id, then the step's bytes.</li>
 * </ul>
 * A parameter reply repeats operation and block id before the block's bytes.
 */
public class Rk410Frames {

    /**
     * Only the low 8 bits are sent: 1 gives {0x01}, 257 also gives {0x01}.
     */
    public static byte[] command(int command) {
        return new byte[]{(byte) command};
    }

    public static byte flag(boolean on) {
        return (byte) (on ? 1 : 0);
    }

    public static byte[] bytes(byte value) {
        return new byte[]{value};
    }

    /**
     * parameter(1, 5, {0x0A}) gives {0x01, 0x05, 0x0A}. Operation and block keep their low 8 bits.
     */
    public static byte[] parameter(int operation, int block, byte[] payload) {
        return join(new byte[]{(byte) operation, (byte) block}, payload);
    }

    public static byte[] upgradeStep(int step, byte[] body) {
        return join(new byte[]{(byte) step}, body);
    }

    /**
     * The block's bytes of a parameter reply.
     */
    public static byte[] parameterBlock(byte[] reply) {
        // Drops the two echoed bytes. A reply shorter than two bytes throws
        // IllegalArgumentException.
        return Arrays.copyOfRange(reply, 2, reply.length);
    }

    private static byte[] join(byte[] head, byte[] body) {
        // A null body yields the head alone. A parameter frame is then two bytes.
        if (body == null) {
            return head;
        }
        byte[] frame = Arrays.copyOf(head, head.length + body.length);
        System.arraycopy(body, 0, frame, head.length, body.length);
        return frame;
    }
}
