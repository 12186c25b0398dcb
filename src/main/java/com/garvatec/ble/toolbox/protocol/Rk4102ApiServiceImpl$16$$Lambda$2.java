package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.v;

import java.lang.invoke.LambdaForm$Hidden;

import rx.Subscriber;

/**
 * Sends a BleError from the motor-parameter write to its subscriber unchanged, ending the stream.
 */
final class Rk4102ApiServiceImpl$16$$Lambda$2 implements v {
    private final Subscriber subscriber;

    private Rk4102ApiServiceImpl$16$$Lambda$2(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    private static v get$Lambda(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$16$$Lambda$2(subscriber);
    }

    public static v lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$16$$Lambda$2(subscriber);
    }

    @Override
    @LambdaForm$Hidden
    public void onErrorResponse(BleError error) {
        this.subscriber.onError(error);
    }
}
