/*
 * Bridges BLE response callbacks to RxJava for config results: an instance wraps one Subscriber
 * and hands each response, cast to ConfigResult, with it to Rk410ApiServiceImpl$8.emitResult.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.Listener;

import rx.Subscriber;

final class ConfigResultResponseListener implements Listener {
    private final Subscriber subscriber;

    private ConfigResultResponseListener(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    private static Listener create(Subscriber subscriber) {
        return new ConfigResultResponseListener(subscriber);
    }

    public static Listener of(Subscriber subscriber) {
        return create(subscriber);
    }

    @Override
    public void onResponse(Object response) {
        // A response of any other type makes the cast throw ClassCastException.
        Rk410ApiServiceImpl$8.emitResult(subscriber, (ConfigResult) response);
    }
}
