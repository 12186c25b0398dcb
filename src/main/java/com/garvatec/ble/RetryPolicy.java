/*
 * Supplies a request's current timeout and retry count; retry receives the latest BleError and may
 * throw it.
 */
package com.garvatec.ble;

public interface RetryPolicy {

	int getCurrentTimeout();

	int getCurrentRetryCount();

	void retry(BleError error) throws BleError;
}
