/*
 * Hands a request's parsed result or its BleError back to its listeners.
 */
package com.garvatec.ble;

public interface ResponseDelivery {
	
	void postResponse(Request request, Response response);
	
	void postError(Request request, BleError error);
}
