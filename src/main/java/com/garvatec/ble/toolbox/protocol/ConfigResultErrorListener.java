package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.v;

import rx.Subscriber;

/**
 * Passes BLE errors straight to the subscriber as onError.
 */
final class ConfigResultErrorListener implements v {
    private final Subscriber subscriber;

    private ConfigResultErrorListener(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    private static v create(Subscriber subscriber) {
        return new ConfigResultErrorListener(subscriber);
    }

    /**
     * Only public factory; the constructor is private.
     */
    public static v of(Subscriber subscriber) {
        return create(subscriber);
    }

    @Override
    public void onErrorResponse(BleError error) {
        subscriber.onError(error);
    }
}
