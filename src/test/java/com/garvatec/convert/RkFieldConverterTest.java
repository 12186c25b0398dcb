/*
 * Tests RkFieldConverter's mapping between annotated model objects and byte arrays: multi-byte
 * fields in big-endian order, bit fields packed into a shared byte, and refusal of a field type
 * the converter cannot hold.
 */
package com.garvatec.convert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.garvatec.ble.toolbox.protocol.model.CallAndMsgParameter;
import com.garvatec.ble.toolbox.protocol.model.CustParameter;
import com.garvatec.ble.toolbox.protocol.model.VehicleStatus;
import com.garvatec.convert.exception.FieldConvertException;

import org.junit.Test;

public class RkFieldConverterTest {

    @Test
    public void entityToBytesAndBackKeepsEveryFieldBigEndian() throws Exception {
        CustParameter parameter = new CustParameter();
        parameter.setThreeColorLampSupport(0x00ff00);
        parameter.setTimingOpenTime(0x081e1105);
        parameter.setGearsType(2);
        byte[] bytes = RkFieldConverter.entity2bytes(parameter);
        // 0x00ff00 as four big-endian bytes is 00 00 ff 00, and 0x081e1105 is 8, 30, 17, 5; both
        // appear in that order, with gearsType 2 last.
        assertArrayEquals(new byte[]{0, 0, 0, 0, 0, (byte) 0xff, 0, 0, 8, 30, 17, 5, 2}, bytes);
        CustParameter back = RkFieldConverter.bytes2entity(new CustParameter(), bytes);
        assertEquals(0x00ff00, back.getThreeColorLampSupport());
        assertEquals(0x081e1105, back.getTimingOpenTime());
        assertEquals(2, back.getGearsType());
    }

    @Test
    public void bitFieldsShareTheirByte() throws Exception {
        CallAndMsgParameter parameter = new CallAndMsgParameter();
        parameter.setCallPrompt(1);
        parameter.setMsgPrompt(1);
        // callPrompt and msgPrompt share one byte as the values 1 and 2, giving 1 + 2 = 3.
        assertArrayEquals(new byte[]{3}, RkFieldConverter.entity2bytes(parameter));
        VehicleStatus status = RkFieldConverter.bytes2entity(new VehicleStatus(),
                new byte[]{0, 48, 0, 0, 0, 25, 0, 0, 0, 0, 4, (byte) 210, (byte) 0x88, 0x01, 80, 40});
        assertEquals(1, status.getCarStatus());
        assertEquals(1, status.getKsistatus());
        assertEquals(1, status.getFaultIndication());
        assertEquals(0, status.getHorn());
        assertEquals(1234, status.getTotalMileage());
    }

    /**
     * A long field with a one-byte RkField, which bytes2entity is expected to refuse with
     * FieldConvertException.
     */
    static class Unsupported {
        @RkField(position = 0, length = 1)
        private long value;
    }

    @Test(expected = FieldConvertException.class)
    public void fieldTypeItCannotHoldIsRefused() throws Exception {
        RkFieldConverter.bytes2entity(new Unsupported(), new byte[1]);
    }
}
