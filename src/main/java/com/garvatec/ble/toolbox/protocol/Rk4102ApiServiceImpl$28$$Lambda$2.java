package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.v;

import java.lang.invoke.LambdaForm$Hidden;

import rx.Subscriber;

/**
 * Error listener for the $28 request. It relays BLE errors to the subscriber.
 */
final /* synthetic */ class Rk4102ApiServiceImpl$28$$Lambda$2 implements v {
    private final Subscriber arg$1;

    private Rk4102ApiServiceImpl$28$$Lambda$2(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    private static v get$Lambda(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$28$$Lambda$2(subscriber);
    }

    public static v lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$28$$Lambda$2(subscriber);
    }

    @Override
    @LambdaForm$Hidden
    public void onErrorResponse(BleError error) {
        // BleError is cast to Throwable and passed through unwrapped.
        this.arg$1.onError((Throwable) error);
    }
}
