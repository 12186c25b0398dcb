package com.garvatec.ble.toolbox;

import com.garvatec.ble.BleError;

/**
 * Takes the auth code text with the signal strength, or the BleError that kept the code from coming.
 */
public interface AuthCodeDeliverer {

    /**
     * 发送鉴权码
     */
	void postAuthCode(String authCode, int rssi, BleError error);
}
