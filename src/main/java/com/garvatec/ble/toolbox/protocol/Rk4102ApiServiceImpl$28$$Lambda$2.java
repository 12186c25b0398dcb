/*
 * An ErrorListener tied to one subscriber that forwards each BleError to onError, ending that
 * subscriber's stream.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.ErrorListener;


import rx.Subscriber;

final /* synthetic */ class Rk4102ApiServiceImpl$28$$Lambda$2 implements ErrorListener {
    private final Subscriber arg$1;

    private Rk4102ApiServiceImpl$28$$Lambda$2(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    private static ErrorListener get$Lambda(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$28$$Lambda$2(subscriber);
    }

    /**
     * A new wrapper is returned on each call. The private constructor leaves this public factory
     * as the only way in from outside the class.
     */
    public static ErrorListener lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$28$$Lambda$2(subscriber);
    }

    @Override
    public void onErrorResponse(BleError error) {
        this.arg$1.onError((Throwable) error);
    }
}
