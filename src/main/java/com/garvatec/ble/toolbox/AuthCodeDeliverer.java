package com.garvatec.ble.toolbox;

import com.garvatec.ble.BleError;

/**
 * Reports an auth code for the given mac, together with any BleError.
 */
public interface AuthCodeDeliverer {

    /**
     * 发送鉴权码
     */
	void postAuthCode(String mac, int authCode, BleError error);
}
