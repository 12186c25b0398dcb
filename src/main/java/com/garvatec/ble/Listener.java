/*
 * Callback that receives a request's successful, parsed result of type T.
 */
package com.garvatec.ble;

public interface Listener<T> {

	void onResponse(T response);
}
