/*
 * Callback that RequestQueue.finish invokes for each request it stops tracking.
 */
package com.garvatec.ble;

public interface RequestFinishedListener {

	void onRequestFinished(Request request);
}
