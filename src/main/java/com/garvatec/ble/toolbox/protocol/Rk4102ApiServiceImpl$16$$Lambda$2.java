/*
 * Adapts a Subscriber into an ErrorListener. The BleError from onErrorResponse goes unwrapped to
 * that subscriber's onError, ending the electric-machine write stream.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.ErrorListener;


import rx.Subscriber;

final class Rk4102ApiServiceImpl$16$$Lambda$2 implements ErrorListener {
    private final Subscriber subscriber;

    private Rk4102ApiServiceImpl$16$$Lambda$2(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    private static ErrorListener get$Lambda(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$16$$Lambda$2(subscriber);
    }

    /**
     * Each call creates a new instance bound to the given subscriber.
     */
    public static ErrorListener lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$16$$Lambda$2(subscriber);
    }

    @Override
    public void onErrorResponse(BleError error) {
        this.subscriber.onError(error);
    }
}
