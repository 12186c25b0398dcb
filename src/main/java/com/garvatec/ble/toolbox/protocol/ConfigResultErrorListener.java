/*
 * Bridges BLE error callbacks to RxJava: an instance wraps one Subscriber, and each BleError
 * delivered to onErrorResponse is passed unchanged to that subscriber's onError, ending its
 * stream.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.ErrorListener;

import rx.Subscriber;

final class ConfigResultErrorListener implements ErrorListener {
    private final Subscriber subscriber;

    private ConfigResultErrorListener(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    private static ErrorListener create(Subscriber subscriber) {
        return new ConfigResultErrorListener(subscriber);
    }

    public static ErrorListener of(Subscriber subscriber) {
        return create(subscriber);
    }

    @Override
    public void onErrorResponse(BleError error) {
        subscriber.onError(error);
    }
}
