/*
 * Holds GATT service and characteristic UUIDs as strings, each a 16-bit identifier inserted into
 * the Bluetooth base UUID.
 */
package com.garvatec.ble.toolbox.protocol;

public class CGGattAttributes {
    /**
     * 0x180A is the Bluetooth SIG's assigned Device Information service.
     */
    public static String SERVICE_DEVICE_INFO = "0000180a-0000-1000-8000-00805f9b34fb";
    public static String SERVICE_SPIRIT_SYNC_DATA = "00009900-0000-1000-8000-00805f9b34fb";
    public static String SERVICE_BT_KEY_CONFIG = "00009800-0000-1000-8000-00805f9b34fb";

    /**
     * These characteristic identifiers, 0x9901 to 0x9909, share the 0x99 high byte with
     * SERVICE_SPIRIT_SYNC_DATA.
     */
    public static String SPIRIT_AUTH_CODE = "00009901-0000-1000-8000-00805f9b34fb";
    public static String SPIRIT_SYNCDATA = "00009902-0000-1000-8000-00805f9b34fb";
    public static String SPIRIT_FAULTDATA = "00009903-0000-1000-8000-00805f9b34fb";
    public static String SPIRIT_WRT_PARAM = "00009904-0000-1000-8000-00805f9b34fb";
    public static String SPIRIT_PARAM_RST = "00009905-0000-1000-8000-00805f9b34fb";
    public static String SPIRIT_KEYFUNC = "00009906-0000-1000-8000-00805f9b34fb";
    public static String SPIRIT_KEYPRESS = "00009907-0000-1000-8000-00805f9b34fb";
    public static String SPIRIT_UEUPGRADE = "00009908-0000-1000-8000-00805f9b34fb";
    public static String SPIRIT_UEUPGRADE_DATA = "00009909-0000-1000-8000-00805f9b34fb";

    /**
     * 0x9801 shares the 0x98 high byte with SERVICE_BT_KEY_CONFIG.
     */
    public static String SPIRIT_SET_PARAM = "00009801-0000-1000-8000-00805f9b34fb";
}
