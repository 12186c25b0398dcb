package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.v;

import java.lang.invoke.LambdaForm$Hidden;

import rx.Subscriber;

/**
 * Error listener that holds one subscriber and reports each BLE error to it.
 */
final class Rk410ApiServiceImpl$16$$Lambda$2 implements v {
    private final Subscriber arg$1;

    private Rk410ApiServiceImpl$16$$Lambda$2(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    private static v get$Lambda(Subscriber subscriber) {
        return new Rk410ApiServiceImpl$16$$Lambda$2(subscriber);
    }

    public static v lambdaFactory$(Subscriber subscriber) {
        return new Rk410ApiServiceImpl$16$$Lambda$2(subscriber);
    }

    @Override
    @LambdaForm$Hidden
    public void onErrorResponse(BleError bleError) {
        // The cast to Throwable is needed because onError takes a Throwable; the BleError is
        // passed through unchanged.
        this.arg$1.onError((Throwable) bleError);
    }
}
