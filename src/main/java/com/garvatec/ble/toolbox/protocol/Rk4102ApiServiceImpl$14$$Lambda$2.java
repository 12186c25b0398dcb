/*
 * Adapts the ErrorListener callback for Rk4102ApiServiceImpl$14: each BleError goes unchanged to
 * the captured subscriber's onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.ErrorListener;

import rx.Subscriber;

final /* synthetic */ class Rk4102ApiServiceImpl$14$$Lambda$2 implements ErrorListener {
    private final Subscriber subscriber;

    private Rk4102ApiServiceImpl$14$$Lambda$2(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static ErrorListener lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$14$$Lambda$2(subscriber);
    }

    /**
     * The error is forwarded without wrapping, so the subscriber receives the BleError instance
     * itself.
     */
    public void onErrorResponse(BleError bleError) {
        this.subscriber.onError(bleError);
    }
}
