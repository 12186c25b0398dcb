/*
 * Adapts the BLE layer's error callback to RxJava by forwarding each BleError to the wrapped
 * subscriber's onError, which ends that subscriber's stream.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.ErrorListener;

import rx.Subscriber;

final class RemoteControlErrorListener implements ErrorListener {
    private final Subscriber subscriber;

    private RemoteControlErrorListener(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    private static ErrorListener newInstance(Subscriber subscriber) {
        return new RemoteControlErrorListener(subscriber);
    }

    /**
     * Public entry point that only delegates to the private factory, so instances are never built
     * any other way.
     */
    public static ErrorListener create(Subscriber subscriber) {
        return newInstance(subscriber);
    }

    @Override
    public void onErrorResponse(BleError error) {
        subscriber.onError(error);
    }
}
