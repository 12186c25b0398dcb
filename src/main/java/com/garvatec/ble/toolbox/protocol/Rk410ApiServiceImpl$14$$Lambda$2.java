/*
 * Turns a BLE error callback into an Rx error signal for one captured subscriber, which ends that
 * subscriber's stream.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.ErrorListener;

import rx.Subscriber;

final class Rk410ApiServiceImpl$14$$Lambda$2 implements ErrorListener {
    private final Subscriber arg$1;

    private Rk410ApiServiceImpl$14$$Lambda$2(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    public static ErrorListener lambdaFactory$(Subscriber subscriber) {
        return new Rk410ApiServiceImpl$14$$Lambda$2(subscriber);
    }

    @Override
    public void onErrorResponse(BleError bleError) {
        // The BleError itself is passed on as the terminal error, without wrapping.
        this.arg$1.onError(bleError);
    }
}
