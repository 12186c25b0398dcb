package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.v;

import java.lang.invoke.LambdaForm$Hidden;

import rx.Subscriber;

/**
 * Error listener that ends the subscriber's stream with the BleError it receives.
 */
final class Rk4102ApiServiceImpl$10$$Lambda$2 implements v {
    private final Subscriber arg$1;

    private Rk4102ApiServiceImpl$10$$Lambda$2(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    private static v get$Lambda(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$10$$Lambda$2(subscriber);
    }

    public static v lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$10$$Lambda$2(subscriber);
    }

    @Override
    @LambdaForm$Hidden
    public void onErrorResponse(BleError bleError) {
        this.arg$1.onError(bleError);
    }
}
