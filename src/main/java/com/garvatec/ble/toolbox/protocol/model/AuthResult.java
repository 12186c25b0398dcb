/*
 * Holds the outcome of an authentication exchange: a one-byte result code at offset 0 and a
 * six-byte device address at offset 1 carry @RkField layout, while the auth code, connected device
 * address and success flag are set only in code. The error factory builds a failed result from a
 * colon-separated hex address, and getMacAddress, getResultDesc and isSuccess all derive their
 * output from result and address.
 */
package com.garvatec.ble.toolbox.protocol.model;

import com.garvatec.ble.HexUtils;
import com.garvatec.convert.RkField;

import java.util.Locale;

/**
 * 鉴权结果
 **/
public class AuthResult {

    // 结果：1字节
    @RkField(position = 0, length = 1)
    private int result;

    // MCU 蓝牙地址:6字节
    @RkField(position = 1, length = 6)
    private byte[] address;
    /**
     * Outside the annotated layout; filled by error or setAuthCode.
     */
    private byte[] authCode;
    private String connectedDeviceAddress;
    private boolean success;

    /**
     * Colons are stripped before hex decoding, so "AA:BB:CC:DD:EE:FF" yields six bytes; result 1
     * selects the failure text in getResultDesc.
     */
    public static AuthResult error(String address, byte[] authCode) {
        var authResult = new AuthResult();
        authResult.address = HexUtils.hexToBytes(address.replace(":", ""));
        authResult.result = 1;
        authResult.authCode = authCode;
        return authResult;
    }

    public byte[] getAuthCode() {
        return authCode;
    }

    public String getConnectedDeviceAddress() {
        return connectedDeviceAddress;
    }

    /**
     * Needs at least six address bytes. %02X prints a byte unsigned, so the byte -85 shows as AB.
     */
    public String getMacAddress() {
        if (address != null) {
            return String.format(
                    Locale.US,
                    "%02X:%02X:%02X:%02X:%02X:%02X",
                    address[0],
                    address[1],
                    address[2],
                    address[3],
                    address[4],
                    address[5]
            );
        } else {
            return "";
        }
    }

    public int getResult() {
        return result;
    }

    public String getResultDesc() {
        var resultDesc = "鉴权失败";
        // Codes outside 0 to 3 keep the failure text assigned above.
        switch (result) {
            case 0 -> resultDesc = "鉴权成功";
            case 1 -> resultDesc = "鉴权失败";
            case 2 -> resultDesc = "EDR连接已存在";
            case 3 -> resultDesc = "BLE连接已存在";
        }
        return resultDesc;
    }

    /**
     * Recomputes success from result on each call, so a value stored by setSuccess is replaced
     * here.
     */
    public boolean isSuccess() {
        if (result == 0) {
            success = true;
        } else {
            success = false;
        }
        return success;
    }

    public void setAuthCode(byte[] authCode) {
        this.authCode = authCode;
    }

    public void setConnectedDeviceAddress(String connectedDeviceAddress) {
        this.connectedDeviceAddress = connectedDeviceAddress;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
