/*
 * Adapts an ErrorListener callback so that a BLE error terminates the captured RxJava subscriber
 * through onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.ErrorListener;


import rx.Subscriber;

final class Rk410ApiServiceImpl$16$$Lambda$2 implements ErrorListener {
    private final Subscriber arg$1;

    private Rk410ApiServiceImpl$16$$Lambda$2(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    private static ErrorListener get$Lambda(Subscriber subscriber) {
        return new Rk410ApiServiceImpl$16$$Lambda$2(subscriber);
    }

    /**
     * Returns a fresh adapter on every call, tied to the given subscriber.
     */
    public static ErrorListener lambdaFactory$(Subscriber subscriber) {
        return new Rk410ApiServiceImpl$16$$Lambda$2(subscriber);
    }

    @Override
    public void onErrorResponse(BleError bleError) {
        // The cast needs the BleError to be a Throwable at run time. Otherwise ClassCastException
        // is thrown from this callback and the subscriber is never signalled.
        this.arg$1.onError((Throwable) bleError);
    }
}
