/*
 * Callback that receives the BleError when a request fails.
 */
package com.garvatec.ble;

public interface ErrorListener {
	
	void onErrorResponse(BleError error);
}
