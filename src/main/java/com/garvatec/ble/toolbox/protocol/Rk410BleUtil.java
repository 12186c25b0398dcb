/*
 * Creates and recognizes the common authorization code, sixteen bytes all set to 0xFF, either as
 * raw bytes or as Base64 text.
 */
package com.garvatec.ble.toolbox.protocol;

import android.util.Base64;

import java.util.Arrays;

/**
 * 蓝牙工具类
 */
public class Rk410BleUtil {

    /**
     * 创建一个新的通用授权码
     * @return 通用授权码
     */
    public static byte[] createCommonAuthCode() {
        byte[] code = new byte[16];
        for (int i = 0; i < code.length; i++) {
            code[i] = (byte) 0xFF;
        }
        return code;
    }

    /**
     * 创建一个新的通用授权码
     * @return 通用授权码
     */
    public static String createCommonAuthCodeStr() {
        byte[] code = new byte[16];
        for (int i = 0; i < code.length; i++) {
            code[i] = (byte) 0xFF;
        }
        // With DEFAULT flags the Android encoder ends the text with a line terminator, so string
        // comparisons must allow for it.
        return Base64.encodeToString(code, Base64.DEFAULT);
    }

    /**
     * 判断授权码是否是通用授权码
     * @param authCode 授权码
     * @return 如果是通用授权码，则返回true，否则返回false
     */
    public static boolean isCommonAuthCode(byte[] authCode) {
        // Compares content against a fresh code: null or any length other than 16 gives false.
        return Arrays.equals(authCode, createCommonAuthCode());
    }
}
