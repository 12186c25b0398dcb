/*
 * bytes2entity walks the entity's declared fields and validates each annotation with check. For a
 * number field it builds a long from the field's bytes and narrows it with setNumber; for a byte[]
 * it copies the bytes. entity2bytes sizes a zero-filled array from the annotations, then writes
 * each field back through getNumber. Only the class's own fields are read, not inherited ones.
 */
package com.garvatec.convert;

import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Bytes to and from entities whose fields carry {@link RkField}. Numbers are big-endian; a field
 * with a bitPosition holds bitLength bits of its big-endian word, counted from the lowest bit.
 * Fields of type int, short, byte, char and byte[] are supported; fields without RkField are left
 * alone.
 */
public class RkFieldConverter {

    public static <T> T bytes2entity(T entity, byte[] data)
            throws IllegalAccessException, RkFieldException, FieldConvertException {
        for (Field field : entity.getClass().getDeclaredFields()) {
            RkField rkField = field.getAnnotation(RkField.class);
            if (rkField == null) {
                continue;
            }
            check(field, rkField);
            // A field at position 6 with length 1 needs at least 7 bytes. Null data fails on the
            // first annotated field, and a failure part way leaves earlier fields already set.
            if (data == null || rkField.position() + rkField.length() > data.length) {
                throw new RkFieldException(field.getName() + ": data too short");
            }
            field.setAccessible(true);
            if (field.getType() == byte[].class) {
                field.set(entity, Arrays.copyOfRange(data, rkField.position(), rkField.position() + rkField.length()));
                continue;
            }
            long word = 0;
            for (int k = 0; k < rkField.length(); k++) {
                // Big-endian: bytes 01 02 give 0x0102 = 258.
                word = (word << 8) | (data[rkField.position() + k] & 0xff);
            }
            if (rkField.bitPosition() >= 0) {
                // For example, byte 0x05 with bitPosition 2 and bitLength 1 gives (5 >> 2) & 1 =
                // 1; a negative bitPosition keeps the whole word.
                word = (word >> rkField.bitPosition()) & ((1L << rkField.bitLength()) - 1);
            }
            // Narrowing keeps the low bits, so a two-byte FF FF becomes -1 in a short field and
            // 65535 in an int field.
            setNumber(field, entity, word);
        }
        return entity;
    }

    /**
     * The bytes run to the end of the last field; fields that share bytes are OR-ed together.
     */
    public static byte[] entity2bytes(Object entity)
            throws IllegalAccessException, RkFieldException, FieldConvertException {
        int size = 0;
        for (Field field : entity.getClass().getDeclaredFields()) {
            RkField rkField = field.getAnnotation(RkField.class);
            if (rkField != null) {
                size = Math.max(size, rkField.position() + rkField.length());
            }
        }
        byte[] data = new byte[size];
        for (Field field : entity.getClass().getDeclaredFields()) {
            RkField rkField = field.getAnnotation(RkField.class);
            if (rkField == null) {
                continue;
            }
            check(field, rkField);
            field.setAccessible(true);
            if (field.getType() == byte[].class) {
                byte[] value = (byte[]) field.get(entity);
                if (value != null) {
                    System.arraycopy(value, 0, data, rkField.position(), Math.min(value.length, rkField.length()));
                }
                continue;
            }
            long word = getNumber(field, entity);
            if (rkField.bitPosition() >= 0) {
                // Masked before shifting, so 3 in a one-bit field writes 1 and cannot spill into
                // neighbouring bits.
                word = (word & ((1L << rkField.bitLength()) - 1)) << rkField.bitPosition();
            }
            // Written from the last byte back, lowest 8 bits first; the OR keeps bits other fields
            // already set.
            for (int k = rkField.length() - 1; k >= 0; k--) {
                data[rkField.position() + k] |= (byte) word;
                word >>= 8;
            }
        }
        return data;
    }

    private static void check(Field field, RkField rkField) throws RkFieldException {
        // Numbers are limited to 4 bytes, and bits must fit in the field's bytes, so length 1 with
        // bitPosition 7 and bitLength 2 is rejected (9 > 8).
        if (rkField.position() < 0 || rkField.length() <= 0
                || (rkField.length() > 4 && field.getType() != byte[].class)
                || (rkField.bitPosition() >= 0 && rkField.bitPosition() + rkField.bitLength() > rkField.length() * 8)) {
            throw new RkFieldException(field.getName() + ": bad position, length or bits");
        }
    }

    private static void setNumber(Field field, Object entity, long word)
            throws IllegalAccessException, FieldConvertException {
        Class<?> type = field.getType();
        if (type == int.class) {
            field.setInt(entity, (int) word);
        } else if (type == short.class) {
            field.setShort(entity, (short) word);
        } else if (type == byte.class) {
            field.setByte(entity, (byte) word);
        } else if (type == char.class) {
            field.setChar(entity, (char) word);
        } else {
            throw new FieldConvertException(field.getName() + ": unsupported type " + type);
        }
    }

    /**
     * byte and short are sign-extended, so -1 in a one-byte field still writes FF; char is
     * unsigned.
     */
    private static long getNumber(Field field, Object entity)
            throws IllegalAccessException, FieldConvertException {
        Class<?> type = field.getType();
        if (type == int.class) {
            return field.getInt(entity);
        } else if (type == short.class) {
            return field.getShort(entity);
        } else if (type == byte.class) {
            return field.getByte(entity);
        } else if (type == char.class) {
            return field.getChar(entity);
        }
        throw new FieldConvertException(field.getName() + ": unsupported type " + type);
    }
}
