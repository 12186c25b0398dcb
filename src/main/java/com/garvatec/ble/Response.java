/*
 * Holds either a result or a BleError, never both, built only through the two factories; isSuccess
 * just tests for a null error.
 */
package com.garvatec.ble;

public class Response {

	public final Object result;

	public final BleError error;

	public boolean intermediate = false;

	private Response(Object o) {
		this.result = o;
		this.error = null;
	}

	private Response(BleError error) {
		this.result = null;
		this.error = error;
	}

	public static Response errorResponse(BleError error) {
		return new Response(error);
	}

	public static Response successResponse(Object o) {
		return new Response(o);
	}

	public boolean isSuccess() {
		return error == null;
	}
}
