package com.garvatec.ble;

public interface Listener {

	/**
	 * Receives the parsed result. BleRequest skips the call when no listener was given.
	 */
	void onResponse(Object response);
}
